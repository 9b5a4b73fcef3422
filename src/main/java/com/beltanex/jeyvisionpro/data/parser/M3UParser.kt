package com.beltanex.jeyvisionpro.data.parser

import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.data.model.PlaylistItem
import com.beltanex.jeyvisionpro.data.model.StreamFormat
import java.io.InputStream

/**
 * Parses an M3U / M3U8 playlist. The whole stream is read before returning, because callers close
 * it right after. Ids are 1, 2, 3 … in list order, so they are unique within one playlist.
 */
object M3UParser {
    private val ATTRIBUTE = Regex("""([A-Za-z0-9_-]+)\s*=\s*(?:"([^"]*)"|([^\s",]+))""")
    private val VIDEO_EXTENSIONS = setOf("mp4", "mkv", "avi", "mov", "m4v", "wmv", "flv", "webm", "mpg", "mpeg")
    private val SERIES_WORDS = listOf("series", "serie tv", "serietv", "tv show")
    private val MOVIE_WORDS = listOf("movie", "film", "vod")

    fun parse(input: InputStream): List<PlaylistItem> {
        val reader = input.bufferedReader(Charsets.UTF_8)
        val items = mutableListOf<PlaylistItem>()
        var title: String? = null
        var attributes: Map<String, String> = emptyMap()
        var extGroup: String? = null
        while (true) {
            val line = reader.readLine()?.trim()?.removePrefix("\uFEFF") ?: break
            when {
                line.isEmpty() -> {}
                line.startsWith("#EXTINF", ignoreCase = true) -> {
                    val info = line.substringAfter(':', "")
                    // The title starts after the first comma outside quotes; attribute values may
                    // hold commas.
                    var inQuotes = false
                    var comma = -1
                    for (i in info.indices) {
                        if (info[i] == '"') inQuotes = !inQuotes
                        else if (info[i] == ',' && !inQuotes) { comma = i; break }
                    }
                    val head = if (comma >= 0) info.substring(0, comma) else info
                    title = if (comma >= 0) info.substring(comma + 1).trim() else ""
                    attributes = ATTRIBUTE.findAll(head).associate { m ->
                        m.groupValues[1].lowercase() to (m.groups[2]?.value ?: m.groupValues[3]).trim()
                    }
                    extGroup = null
                }
                line.startsWith("#EXTGRP:", ignoreCase = true) -> extGroup = line.substringAfter(':').trim()
                line.startsWith("#") -> {}
                else -> {
                    items += item(items.size + 1, line, title, attributes, extGroup)
                    title = null
                    attributes = emptyMap()
                    extGroup = null
                }
            }
        }
        return items
    }

    private fun item(
        index: Int,
        url: String,
        title: String?,
        attributes: Map<String, String>,
        extGroup: String?
    ): PlaylistItem {
        fun attr(key: String) = attributes[key]?.takeIf { it.isNotEmpty() }
        val tvgName = attr("tvg-name")
        val group = attr("group-title") ?: extGroup?.takeIf { it.isNotEmpty() }
        val path = url.substringBefore('?').substringBefore('#').substringBefore('|')
        val ext = path.substringAfterLast('/').substringAfterLast('.', "").lowercase()
        val format = when (ext) {
            "m3u8" -> StreamFormat.HLS
            "ts" -> StreamFormat.MPEGTS
            "mp4" -> StreamFormat.MP4
            "mkv" -> StreamFormat.MKV
            else -> StreamFormat.UNKNOWN
        }
        return PlaylistItem(
            id = index.toString(),
            name = title?.takeIf { it.isNotEmpty() } ?: tvgName ?: url,
            url = url,
            logoUrl = attr("tvg-logo"),
            groupTitle = group,
            contentType = contentType(path, group, ext, format),
            streamFormat = format,
            tvgId = attr("tvg-id"),
            tvgName = tvgName,
            catchupSource = attr("catchup-source"),
            extras = attributes - setOf("tvg-id", "tvg-name", "tvg-logo", "group-title", "catchup-source")
        )
    }

    /**
     * Xtream-style `/series/` and `/movie/` paths decide first. An HLS or TS stream is live even in
     * a group named like "Movies" (iptv-org groups channels by genre); otherwise the group title,
     * then a video file extension, marks films and series.
     */
    private fun contentType(path: String, group: String?, ext: String, format: StreamFormat): ContentType {
        val segments = path.lowercase().split('/')
        val g = group?.lowercase().orEmpty()
        return when {
            "series" in segments -> ContentType.SERIES
            "movie" in segments || "movies" in segments -> ContentType.MOVIE
            format == StreamFormat.HLS || format == StreamFormat.MPEGTS -> ContentType.LIVE
            SERIES_WORDS.any { it in g } -> ContentType.SERIES
            MOVIE_WORDS.any { it in g } || ext in VIDEO_EXTENSIONS -> ContentType.MOVIE
            else -> ContentType.LIVE
        }
    }
}
