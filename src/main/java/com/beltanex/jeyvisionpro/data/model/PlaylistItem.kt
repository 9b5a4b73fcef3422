/*
 * PlaylistItem is one playlist entry that PlaylistItemJsonAdapter reads and writes: id, name and
 * url are required, and the rest default to null, UNKNOWN enum values or an empty map.
 */
package com.beltanex.jeyvisionpro.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistItem(
    val id: String,
    val name: String,
    val url: String,
    val logoUrl: String? = null,
    val groupTitle: String? = null,
    val contentType: ContentType = ContentType.UNKNOWN,
    val streamFormat: StreamFormat = StreamFormat.UNKNOWN,
    val tvgId: String? = null,
    val tvgName: String? = null,
    val catchupSource: String? = null,
    val extras: Map<String, String> = emptyMap()
)
