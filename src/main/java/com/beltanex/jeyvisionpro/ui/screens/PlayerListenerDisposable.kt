/*
 * Cancels any pending reconnect job, then detaches the playback listener from the player when the
 * effect is disposed. This stops a queued delayed prepare from firing after the screen is gone.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * Disposable per il DisposableEffectResult del player listener.
 */
class PlayerListenerDisposable(
    private val pendingRetry: Ref.ObjectRef<Job?>,
    private val exoPlayer: ExoPlayer,
    private val listener: PlayerPlaybackListener
) : DisposableEffectResult {
    override fun dispose() {
        pendingRetry.element?.cancel()
        exoPlayer.removeListener(listener)
    }
}
