/*
 * Compose disposal result that releases the player kept in the SharedPlayerHolder singleton when
 * disposed.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.runtime.DisposableEffectResult

import com.beltanex.jeyvisionpro.player.SharedPlayerHolder

private class PreviewPlayerRelease : DisposableEffectResult {
    override fun dispose() {
        SharedPlayerHolder.release()
    }
}
