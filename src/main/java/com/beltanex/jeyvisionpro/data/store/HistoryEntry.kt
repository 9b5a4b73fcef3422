/*
 * Holds one watch-history record, serialized by a Moshi-generated JSON adapter, with a derived
 * playback progress fraction.
 */
package com.beltanex.jeyvisionpro.data.store

import com.beltanex.jeyvisionpro.data.model.ContentType
import com.squareup.moshi.JsonClass

/**
 * Watch history entry.
 */
@JsonClass(generateAdapter = true)
data class HistoryEntry(
    val itemId: String,
    val playlistId: String,
    val contentType: ContentType,
    val name: String,
    val logoUrl: String?,
    val position: Long,
    val duration: Long,
    val lastWatched: Long,
    val completed: Boolean,
) {
    /**
     * Position over duration, clamped to 0..1: 30 of 120 gives 0.25, and a zero or negative
     * duration gives 0.
     */
    val fraction: Float
        get() = if (duration > 0) (position.toFloat() / duration.toFloat()).coerceIn(0f, 1f) else 0f
}
