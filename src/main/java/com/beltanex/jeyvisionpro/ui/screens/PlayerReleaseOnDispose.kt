/*
 * Compose disposal result that releases the given ExoPlayer, if there is one, when the effect is
 * disposed.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

private class PlayerReleaseOnDispose(
    private val localPlayer: ExoPlayer?,
) : DisposableEffectResult {
    override fun dispose() {
        localPlayer?.release()
    }
}
