/*
 * Removes a lifecycle observer from its owner when the Compose effect that holds this result is
 * disposed, so the observer stops getting events once the composable leaves.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleEventObserver

/**
 * Disposable per il DisposableEffectResult del lifecycle observer.
 */
class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
