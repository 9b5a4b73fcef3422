/*
 * Compose disposal result that removes the given observer from the preview lifecycle, so the
 * observer gets no further lifecycle events once the effect ends.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

private class PreviewLifecycleDispose(
    private val previewLifecycle: LifecycleOwner,
    private val observer: LifecycleObserver,
) : DisposableEffectResult {
    override fun dispose() {
        previewLifecycle.lifecycle.removeObserver(observer)
    }
}
