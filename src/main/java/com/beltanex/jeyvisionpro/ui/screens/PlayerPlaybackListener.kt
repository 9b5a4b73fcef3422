/*
 * Reacts to ExoPlayer state changes and errors by scheduling delayed reconnects or by flagging a
 * failure in Compose state. Both paths share one retry counter, capped at 20, and one pending-job
 * slot. Each new retry cancels the previous job before launching another in the given scope, and
 * reaching READY resets the counter. The caller owns the Ref holders and the states, so the same
 * job slot is also cancelled by PlayerListenerDisposable on teardown.
 */
package com.beltanex.jeyvisionpro.ui.screens

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Player.Listener: gestisce solo la logica ExoPlayer (retry, stati).
 */
class PlayerPlaybackListener(
    private val exoPlayer: ExoPlayer,
    private val endedRetries: Ref.IntRef,
    private val pendingRetry: Ref.ObjectRef<Job?>,
    private val retryScope: CoroutineScope,
    private val isBuffering: MutableState<Boolean>,
    private val hasError: MutableState<Boolean>,
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // Any ready state restores the full retry budget for later drops.
            Player.STATE_READY -> endedRetries.element = 0
            Player.STATE_ENDED -> {
                // An ended stream without a positive known duration is treated as live. A normal
                // video that finishes has a positive duration and is left in the ended state.
                val isLive = exoPlayer.duration <= 0 || exoPlayer.duration == C.TIME_UNSET
                if (isLive && endedRetries.element < 20) {
                    endedRetries.element++
                    Log.w("PlayerScreen", "STATE_ENDED su live → reconnect #${endedRetries.element} tra 500ms")
                    isBuffering.value = true
                    pendingRetry.element?.cancel()
                    // Re-preparing after 500 ms reopens the source on the same player instance,
                    // without recreating it.
                    pendingRetry.element = retryScope.launch {
                        delay(500L)
                        exoPlayer.prepare()
                    }
                }
            }
        }
    }
    override fun onPlayerError(error: PlaybackException) {
        // Only these I/O codes count as transient. Any other error ends playback straight away,
        // and so does a network error once the budget is spent.
        val networkCodes = setOf(
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
            PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE,
            PlaybackException.ERROR_CODE_IO_UNSPECIFIED,
        )
        // Network errors share the counter with live restarts. For example, 15 ended-state retries
        // leave only 5 network retries before the error state is shown.
        if (error.errorCode in networkCodes && endedRetries.element < 20) {
            endedRetries.element++
            Log.w("PlayerScreen", "onPlayerError network (code=${error.errorCode}) → reconnect #${endedRetries.element} tra 1500ms")
            isBuffering.value = true
            pendingRetry.element?.cancel()
            pendingRetry.element = retryScope.launch {
                delay(1500L)
                exoPlayer.prepare()
            }
            return
        }
        // Final failure: show the error and hide the buffering indicator.
        hasError.value = true
        isBuffering.value = false
    }
}
