/*
 * Saves playback progress and records a history entry when the player effect is disposed. It reads
 * the position and duration from the player at that moment. Nothing is written unless history
 * recording is allowed and a content type is known.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer
import com.beltanex.jeyvisionpro.data.model.ContentType

/**
 * Disposable per il DisposableEffectResult che salva il progresso e registra la history.
 */
class PlayerHistoryDisposable(
    private val canRecordHistory: Boolean,
    private val contentType: ContentType?,
    private val exoPlayer: ExoPlayer,
    private val isTrackable: Boolean,
    private val playlistViewModel: PlaylistDetailViewModel,
    private val itemId: String,
    private val playlistId: String,
    private val historyName: String?,
    private val historyLogoUrl: String
) : DisposableEffectResult {
    override fun dispose() {
        if (canRecordHistory && contentType != null) {
            val pos = exoPlayer.currentPosition
            val dur = exoPlayer.duration
            // Trackable items are saved only when both position and duration are positive. For
            // example, a position of 0, or an unknown duration, which ExoPlayer reports as the
            // negative C.TIME_UNSET, records nothing at all.
            if (isTrackable && pos > 0L && dur > 0L) {
                playlistViewModel.saveItemProgress(itemId, pos, dur)
                playlistViewModel.recordHistory(itemId, playlistId, contentType, historyName!!, historyLogoUrl, pos, dur)
            } else if (!isTrackable) {
                // Non-trackable items get a history entry with zero position and duration, and no
                // progress is saved.
                playlistViewModel.recordHistory(itemId, playlistId, contentType, historyName!!, historyLogoUrl, 0L, 0L)
            }
        }
    }
}
