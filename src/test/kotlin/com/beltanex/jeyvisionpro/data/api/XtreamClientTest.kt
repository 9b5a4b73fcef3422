/*
 * Checks how XtreamClient maps the panel's player_api.php answers into accounts, categories,
 * streams, VOD info and series info. Each test gets an IptvPanel on a free port, started and
 * stopped by StandIn, and logs in with the stub credentials through login. The checks cover the
 * built stream URLs, content types and formats, and group names resolved through a category map.
 * They also cover a password whose reserved characters must stay intact from login to the stream
 * URL, and the error thrown for a failed HTTP status.
 */
package com.beltanex.jeyvisionpro.data.api

import com.beltanex.jeyvisionpro.StandIn
import com.beltanex.jeyvisionpro.data.model.Category
import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.data.model.StreamFormat
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.IptvPanel

/** XtreamClient's mapping of the panel's player_api.php answers (Robolectric for android.util.JsonReader). */
@RunWith(RobolectricTestRunner::class)
class XtreamClientTest {
    @get:Rule
    val panel = StandIn { IptvPanel(port = 0) }

    /**
     * JUnit creates a new test instance for each test, so each test gets its own client.
     */
    private val client = XtreamClient(OkHttpClient())
    /**
     * A getter, so the URL is read from the running server each time instead of touching the lazy
     * server while the test object is being built.
     */
    private val base get() = panel.server.baseUrl

    /**
     * authenticate suspends, so login blocks until the account comes back.
     */
    private fun login() = runBlocking { client.authenticate(base, "stubuser", "stubpass") }

    @Test
    fun authenticatesAndMapsCategoriesAndStreams() = runBlocking {
        val account = login()
        // The server URL, the limit of 2 connections and the 0 active connections come from the
        // panel's data.
        assertEquals(listOf(base, "127.0.0.1", 2, 0),
            listOf(account.url, account.serverUrl, account.maxConnections, account.activeConnections))
        // exp_date is in seconds; the client keeps milliseconds (the panel: 365 days ahead).
        val days = (account.expiryDate!! - System.currentTimeMillis()) / 86_400_000.0
        // The 0.1-day window (about 2.4 h) allows for the panel's whole-second expiry and the time
        // between its answer and this check.
        assertTrue("$days", days in 364.9..365.0)

        val live = client.getLiveCategories(account)
        assertEquals(listOf(Category("1", "News", "0"), Category("2", "Sport", "0")), live)
        // Without the id-to-name map the group could not be named; single fails if stream 103 is
        // missing or appears twice.
        val sport = client.getLiveStreams(account, categoryNames = live.associate { it.id to it.name }).single { it.id == "103" }
        assertEquals(listOf("Stub Sport+ HD", "$base/live/stubuser/stubpass/103.m3u8", "Sport", "stubsport.stub", "$base/logos/103.png"),
            listOf(sport.name, sport.url, sport.groupTitle, sport.tvgId, sport.logoUrl))
        // A .m3u8 live URL maps to LIVE with HLS.
        assertEquals(ContentType.LIVE to StreamFormat.HLS, sport.contentType to sport.streamFormat)
        // A category filter goes to the panel; a category id missing from the map has no name.
        assertEquals(listOf("103" to "Senza categoria"), client.getLiveStreams(account, categoryId = "2").map { it.id to it.groupTitle })

        // The panel serves exactly one VOD item, or single throws.
        val movie = client.getVodStreams(account, categoryNames = client.getVodCategories(account).associate { it.id to it.name }).single()
        assertEquals(listOf("$base/movie/stubuser/stubpass/201.mp4", "Film", ContentType.MOVIE, StreamFormat.MP4),
            listOf(movie.url, movie.groupTitle, movie.contentType, movie.streamFormat))
        val series = client.getSeriesStreams(account, categoryNames = client.getSeriesCategories(account).associate { it.id to it.name }).single()
        // A series entry carries no playable URL; its episodes get URLs from getSeriesInfo.
        assertEquals(listOf("301", "", "Serie TV", ContentType.SERIES), listOf(series.id, series.url, series.groupTitle, series.contentType))
    }

    @Test
    fun mapsVodAndSeriesInfo() = runBlocking {
        val account = login()
        // Each field is mapped from the panel's VOD info; the expected null backdrop shows that a
        // missing backdrop stays null instead of becoming an empty string.
        val vod = client.getVodInfo(account, "201")
        assertEquals(listOf("The Stub Movie", "$base/movie/stubuser/stubpass/201.mp4", "$base/logos/201.png", "Ada Stub, Bob Panel",
            "Carla Proxy", "Drama", "2021-05-04", "01:35:00", "7.2", null),
            listOf(vod.name, vod.url, vod.logo, vod.cast, vod.director, vod.genre, vod.releaseDate, vod.duration, vod.rating, vod.backdropUrl))

        val info = client.getSeriesInfo(account, "301")
        assertEquals(listOf("Stub Stories", "$base/logos/301.png", "Comedy"), listOf(info.name, info.logoUrl, info.genre))
        // Seasons come back in the order 1, 2.
        assertEquals(listOf(1, 2), info.seasons.map { it.seasonNumber })
        val pilot = info.seasons[0].episodes[0]
        // The episode URL keeps the mkv extension from the panel, unlike the movie's mp4.
        assertEquals(listOf("3011", 1, "Pilot", "$base/series/stubuser/stubpass/3011.mkv", "It begins.", "00:42:00"),
            listOf(pilot.id, pilot.episodeNumber, pilot.title, pilot.url, pilot.plot, pilot.duration))
        assertEquals("$base/series/stubuser/stubpass/3021.mp4", info.seasons[1].episodes.single().url)
    }

    @Test
    fun credentialsWithReservedCharactersReachThePanel() = runBlocking {
        // '&', ' ' and '#' would break a URL query or path if sent raw, so they test the client's
        // encoding.
        val password = "p&ss #1"
        val data = File.createTempFile("panel", ".json").apply {
            deleteOnExit()
            // Copies the panel data file, read relative to the working directory, with only the
            // password replaced.
            writeText(JSONObject(File("stubs/iptv-panel.json").readText()).put("password", password).toString())
        }
        // A second server is needed because the rule's panel holds the original password; it is
        // stopped in finally.
        val other = IptvPanel(port = 0, dataFile = data).apply { start() }
        try {
            val account = client.authenticate(other.baseUrl, "stubuser", password)
            assertEquals(listOf("News", "Sport"), client.getLiveCategories(account).map { it.name })
            // The stream path carries the encoded password, and the panel serves it.
            val url = client.getLiveStreams(account).first().url
            // A 200 from the panel proves that the encoded password in the stream path decodes
            // back to the real one.
            assertEquals(200, OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.code })
        } finally {
            other.stop()
        }
    }

    @Test
    fun aFailedRequestThrowsWithTheHttpCode() {
        // The copied account points at a path the panel does not serve, so every request gets a
        // 404.
        val account = login().copy(url = "$base/nowhere")
        // If nothing is thrown the message is empty, so the startsWith check fails.
        val error = runCatching { runBlocking { client.getLiveCategories(account) } }.exceptionOrNull()
        assertTrue(error?.message.orEmpty(), error?.message.orEmpty().startsWith("HTTP 404"))
    }
}
