/*
 * Playlist is a named collection of PlaylistItem entries from a source; itemCount falls back to
 * items.size and lastUpdated to construction time when not passed.
 */
package com.beltanex.jeyvisionpro.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Playlist(
    val id: String,
    val name: String,
    val source: PlaylistSource,
    val url: String? = null,
    val items: List<PlaylistItem> = emptyList(),
    val itemCount: Int = items.size,
    val lastUpdated: Long = System.currentTimeMillis(),
    val xtreamServer: XtreamServerInfo? = null
)
