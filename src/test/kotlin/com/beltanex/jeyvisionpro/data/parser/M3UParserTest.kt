/*
 * Unit-tests M3UParser.parse on in-memory UTF-8 text, with no Android runtime. Three areas are
 * covered: attribute and name extraction from #EXTINF lines, the choice of content type and stream
 * format from each URL and group, and plain URL lists without #EXTINF lines. Item ids are
 * positional in every case.
 */
package com.beltanex.jeyvisionpro.data.parser

import com.beltanex.jeyvisionpro.data.model.ContentType.LIVE
import com.beltanex.jeyvisionpro.data.model.ContentType.MOVIE
import com.beltanex.jeyvisionpro.data.model.ContentType.SERIES
import com.beltanex.jeyvisionpro.data.model.StreamFormat.HLS
import com.beltanex.jeyvisionpro.data.model.StreamFormat.MKV
import com.beltanex.jeyvisionpro.data.model.StreamFormat.MP4
import com.beltanex.jeyvisionpro.data.model.StreamFormat.MPEGTS
import com.beltanex.jeyvisionpro.data.model.StreamFormat.UNKNOWN
import org.junit.Assert.assertEquals
import org.junit.Test

class M3UParserTest {
    private fun parse(text: String) = M3UParser.parse(text.byteInputStream())

    @Test
    fun readsAttributesAndTheNameAfterTheFirstCommaOutsideQuotes() {
        val items = parse(
            "\uFEFF#EXTM3U\n" +
                "#EXTINF:-1 tvg-id=\"rai1.it\" tvg-name=\"Rai 1\" tvg-logo=\"http://l/1.png\" group-title=\"News, Italy\" tvg-chno=5 catchup-source=\"?utc={utc}\",Rai 1 HD\n" +
                "http://h/live/1.m3u8\n" +
                "#EXTINF:-1 tvg-name=\"Only Tvg\",\n#EXTGRP:Kids\nhttp://h/2.ts\n" +
                "#EXTINF:-1,\nhttp://h/3\n"
        )
        val first = items[0]
        assertEquals("Rai 1 HD", first.name)
        assertEquals("rai1.it", first.tvgId)
        assertEquals("Rai 1", first.tvgName)
        assertEquals("http://l/1.png", first.logoUrl)
        assertEquals("News, Italy", first.groupTitle)
        assertEquals("?utc={utc}", first.catchupSource)
        // extras holds only attributes the parser has no field for; tvg-chno is unquoted, and
        // catchup-source is absent because it has its own field.
        assertEquals(mapOf("tvg-chno" to "5"), first.extras)
        // An empty title falls back to tvg-name, then to the URL; #EXTGRP gives the group.
        assertEquals(listOf("Only Tvg", "http://h/3"), items.drop(1).map { it.name })
        assertEquals("Kids", items[1].groupTitle)
        // Ids are the 1-based positions of the entries, as strings.
        assertEquals(listOf("1", "2", "3"), items.map { it.id })
    }

    @Test
    fun decidesContentTypeAndStreamFormat() {
        // Each case is URL, group and expected pair. A /series/ or /movie/ path decides the type
        // whatever the group says. A .m3u8 URL stays LIVE even in the "Movies" group. With no such
        // hint the group decides: "Serie TV" gives SERIES, "VOD Italia" gives MOVIE. An unknown
        // extension gives format UNKNOWN.
        val cases = listOf(
            Triple("http://h/series/u/p/7.mkv", "Anything", SERIES to MKV),
            Triple("http://h/movie/u/p/8.mp4", "", MOVIE to MP4),
            Triple("http://h/action.m3u8?token=1", "Movies", LIVE to HLS),
            Triple("http://h/ch.ts", "Film", LIVE to MPEGTS),
            Triple("http://h/ep1.mkv", "Serie TV", SERIES to MKV),
            Triple("http://h/clip.avi", "Kids", MOVIE to UNKNOWN),
            Triple("http://h/x", "VOD Italia", MOVIE to UNKNOWN),
            Triple("http://h/radio", "Radio", LIVE to UNKNOWN),
        )
        // Builds one #EXTINF entry per case, every one titled N, so only the URL and the group
        // differ.
        val items = parse(cases.joinToString("") { (url, group) -> "#EXTINF:-1 group-title=\"$group\",N\n$url\n" })
        assertEquals(cases.map { it.third }, items.map { it.contentType to it.streamFormat })
    }

    @Test
    fun readsAListWithoutExtinfLines() {
        // The blank line and the "# comment" line yield no items, while the repeated URL becomes a
        // third item instead of being merged.
        val items = parse("#EXTM3U\n\nhttp://a/one.m3u8\n# comment\nhttp://a/two.mp4\nhttp://a/one.m3u8\n")
        assertEquals(listOf("http://a/one.m3u8", "http://a/two.mp4", "http://a/one.m3u8"), items.map { it.name })
        assertEquals(listOf("1", "2", "3"), items.map { it.id })
        // With no group to go on, .m3u8 gives LIVE and .mp4 gives MOVIE.
        assertEquals(listOf(LIVE, MOVIE, LIVE), items.map { it.contentType })
    }
}
