package com.beltanex.jeyvisionpro

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.data.store.SeriesProgressStore
import com.beltanex.jeyvisionpro.player.CastProxyController
import com.beltanex.jeyvisionpro.player.DlnaDiscovery
import com.beltanex.jeyvisionpro.player.SharedPlayerHolder
import com.beltanex.jeyvisionpro.ui.MainActivity
import com.beltanex.jeyvisionpro.ui.i18n.EN
import com.beltanex.jeyvisionpro.ui.screens.FreeChannelsViewModel
import com.beltanex.jeyvisionpro.ui.screens.PlayerHistoryDisposable
import com.beltanex.jeyvisionpro.ui.screens.PlaylistDetailViewModel
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Base64
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.DlnaTv
import stubs.IptvPanel

private const val LIST = "Stub list"

private fun IptvPanel.live(id: Int) = "$baseUrl/live/$username/$password/$id.m3u8"


/** From Home through the list, its Live TV tile and the News category to [channel]'s detail screen. */
private fun AppRule.openNewsChannel(channel: String) {
    waitForText(LIST, timeoutMs = 20_000)
    onNodeWithText(LIST).performClick()
    waitForText(EN.contentItems, substring = true)
    onNode(hasText(EN.liveTV) and hasText(EN.contentItems, substring = true)).performClick()
    waitForText("News")
    onNodeWithText("News").performClick()
    waitForText(channel)
    onNodeWithText(channel).performClick()
    waitForText(EN.playLabel)
}

/** Opens [id]'s stream from its detail screen and waits until the shared player loads it. */
private fun AppRule.play(panel: IptvPanel, id: Int) {
    onNodeWithText(EN.playLabel).performClick()
    await { SharedPlayerHolder.currentUrl.value == panel.live(id) }
}

/**
 * Waits, letting the main looper run (the player reports there); with [tick] its clock and the
 * compose clock move on too, so the app's delays run out.
 */
private fun AppRule.await(tick: Boolean = false, timeoutMs: Long = 20_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        if (tick) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            mainClock.advanceTimeBy(250)
        }
        waitForIdle()
        Thread.sleep(20)
    }
}

/**
 * Taps the overlay's [description] button until the player plays [url]: the overlay follows the
 * player's controls, which hide by themselves, and a tap on the video shows them again.
 */
private fun AppRule.switchChannel(description: String, url: String) {
    val end = System.currentTimeMillis() + 20_000
    while (SharedPlayerHolder.currentUrl.value != url) {
        check(System.currentTimeMillis() < end) { "not switched to $url" }
        if (onAllNodesWithContentDescription(description).fetchSemanticsNodes().isEmpty()) onRoot().performClick()
        else onNodeWithContentDescription(description).performClick()
        waitForIdle()
        Thread.sleep(100)
    }
}

private fun AppRule.shown(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

/**
 * Waits until the current stream shows the player's error. The stand-in's segments hold no media, so
 * every stream ends there; a switch made while that error is still on its way is lost: ExoPlayer
 * skips prepare() while it still reports buffering, then stops on the old error with the new item
 * unprepared.
 */
private fun AppRule.failed() = await(tick = true) { shown(EN.retry) }

/** The player: play, previous / next, swipe, picture-in-picture, history, reconnect and error, autoplay. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @get:Rule(order = 0)
    val panel = StandIn { IptvPanel(port = 0) }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule(order = 2)
    val temp = TemporaryFolder()

    private val p get() = panel.server

    @Test
    fun playsSwitchesEntersPipAndRecordsHistory() {
        rule.addPanelList(p, LIST)
        rule.openNewsChannel("Stub World")
        rule.play(p, 102)
        val player = SharedPlayerHolder.peek()!!
        assertEquals(p.live(102), player.currentMediaItem!!.localConfiguration!!.uri.toString())
        rule.await { "/live/stubuser/stubpass/102.m3u8" in p.requests }

        // Next and previous walk the list's live channels, past the category. Each switch waits for
        // the stream before it to fail (see failed).
        rule.failed()
        rule.switchChannel(EN.cdNextChannel, p.live(103))
        rule.await { "/live/stubuser/stubpass/103.m3u8" in p.requests }
        rule.failed()
        rule.switchChannel(EN.cdPreviousChannel, p.live(102))
        rule.failed()
        rule.onRoot().performTouchInput { swipeRight() }
        rule.await { SharedPlayerHolder.currentUrl.value == p.live(101) && "/live/stubuser/stubpass/101.m3u8" in p.requests }
        rule.waitForText("Stub News 24")

        rule.onNodeWithContentDescription(EN.cdPictureInPicture).performClick()
        assertTrue(rule.activity.isInPictureInPictureMode)

        // Leaving each channel records it; Stub Sport+ HD was only reached in the player.
        rule.onNodeWithContentDescription(EN.cdBack).performClick()
        rule.waitForText(EN.playLabel)
        rule.onNodeWithText(EN.history).performClick()
        for (channel in listOf("Stub Sport+ HD", "Stub News 24", "Stub World")) rule.waitForText(channel)
    }

    @Test
    fun reconnectsThenShowsRetryForARefusedStream() {
        rule.addPanelList(p, LIST)
        rule.openNewsChannel("Stub World")
        // The panel goes down, and comes back without Stub World.
        val port = p.listeningPort
        p.stop()
        rule.play(p, 102)
        rule.await(tick = true) { SharedPlayerHolder.peek()?.playerError != null }
        val data = JSONObject(File("stubs/iptv-panel.json").readText())
        val channels = data.getJSONArray("channels")
        data.put("channels", JSONArray((0 until channels.length()).map { channels.getJSONObject(it) }.filter { it.getInt("id") != 102 }))
        val back = IptvPanel(port, temp.newFile().apply { writeText(data.toString()) })
        back.start()
        try {
            // The player's own retry reaches the panel again, which refuses the stream: error state.
            rule.await(tick = true) { rule.shown(EN.retry) }
            val asked = back.requests.count { it == "/live/stubuser/stubpass/102.m3u8" }
            assertTrue(asked > 0)
            rule.onNodeWithText(EN.retry).performClick()
            rule.await(tick = true) { back.requests.count { it == "/live/stubuser/stubpass/102.m3u8" } > asked && rule.shown(EN.retry) }
        } finally {
            back.stop()
        }
    }

    @Test
    fun leavingSavesProgressWhereTheDurationIsKnown() {
        rule.waitForText(EN.addPlaylist)
        val vm = ViewModelProvider(rule.activity)[PlaylistDetailViewModel::class.java]
        // Robolectric decodes no video, so the player's position and duration are stood in for.
        fun leave(id: String, name: String, type: ContentType, durationMs: Long) {
            val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ExoPlayer::class.java)) { _, m, _ ->
                if (m.name == "getDuration") durationMs else 1_260_000L
            } as ExoPlayer
            PlayerHistoryDisposable(true, type, player, type != ContentType.LIVE, vm, id, "pl", name, "").dispose()
        }
        leave("3011", "Pilot", ContentType.SERIES, 2_520_000)
        leave("201", "The Stub Movie", ContentType.MOVIE, C.TIME_UNSET)
        leave("101", "Stub News 24", ContentType.LIVE, C.TIME_UNSET)
        rule.onNodeWithText(EN.history).performClick()
        rule.waitForText("Pilot")
        rule.waitForText("Stub News 24")
        assertFalse(rule.shown("The Stub Movie"))
        val progress = runBlocking { vm.itemProgressMap(listOf("3011", "201", "101")).first() }
        assertEquals(mapOf("3011" to SeriesProgressStore.EpisodeProgress(1_260_000, 2_520_000)), progress)
    }

    @Test
    fun autoplayOffLoadsTheStreamWithoutPlaying() {
        rule.waitForText(EN.addPlaylist)
        rule.onNodeWithText(EN.settings).performClick()
        rule.onNodeWithText(EN.autoplay).performScrollTo().performClick()
        rule.onNodeWithText(EN.home).performClick()
        rule.addPanelList(p, LIST)
        rule.openNewsChannel("Stub World")
        rule.play(p, 102)
        rule.await { "/live/stubuser/stubpass/102.m3u8" in p.requests }
        // The player screen's setting starts as on until the stored "off" reaches it, which then holds the
        // stream.
        rule.await(tick = true) { !SharedPlayerHolder.peek()!!.playWhenReady }
    }
}

/** Casting from the player to the DLNA stand-in TV through the local proxy, and the Pro gate on the cast button. */
@RunWith(RobolectricTestRunner::class)
class CastTest {
    @get:Rule(order = 0)
    val panel = StandIn { IptvPanel(port = 0) }

    @get:Rule(order = 1)
    val tv = StandIn { DlnaTv(ssdpPort = 0) }

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    private val p get() = panel.server
    private val castButton get() = rule.activity.getString(R.string.cast_media_route_title)

    @Test
    fun castsTheChannelToTheTvThroughTheProxyAndStops() {
        DlnaDiscovery.ssdpHost = "127.0.0.1"
        DlnaDiscovery.ssdpPort = tv.server.ssdpPort
        rule.addPanelList(p, LIST)
        rule.openNewsChannel("Stub World")
        rule.play(p, 102)
        rule.await { "/live/stubuser/stubpass/102.m3u8" in p.requests }
        val asked = p.requests.count { it == "/live/stubuser/stubpass/102.m3u8" }

        // Robolectric has no Play services: no Cast context and no Chromecast rows, the TV is still listed.
        assertNull(CastProxyController.castPlayerInstance)
        rule.onNodeWithContentDescription(castButton).performClick()
        rule.waitForText(tv.server.friendlyName)
        rule.onNodeWithText(tv.server.friendlyName).performClick()

        // The TV gets the proxy's URL for the stream, then Play (2 s later), and fetches it through the proxy.
        rule.await(tick = true) { tv.server.fetches.isNotEmpty() }
        val uri = tv.server.actions.first { it.name == "SetAVTransportURI" }.args.getValue("CurrentURI")
        assertTrue(uri, uri.contains("/stream.m3u8?u=") && !uri.startsWith(p.baseUrl))
        val u = uri.substringAfter("?u=").substringBefore('&')
        assertEquals(p.live(102), String(Base64.getUrlDecoder().decode(u)))
        assertEquals(listOf("SetAVTransportURI", "Play"), tv.server.actions.map { it.name })
        val fetch = tv.server.fetches.single()
        assertTrue("$fetch", fetch.url == uri && fetch.status == 200 && fetch.bytes > 0)
        assertTrue(p.requests.count { it == "/live/stubuser/stubpass/102.m3u8" } > asked)
        assertFalse(SharedPlayerHolder.peek()!!.playWhenReady)

        rule.waitForText(EN.stopCasting)
        rule.onNodeWithText(EN.stopCasting).performClick()
        rule.await(tick = true) { tv.server.actions.lastOrNull()?.name == "Stop" }
        rule.await(tick = true) { !rule.shown(EN.stopCasting) }
        assertTrue(SharedPlayerHolder.peek()!!.playWhenReady)
    }

    @Test
    fun castButtonOpensThePaywallBeforeTheTrial() {
        rule.waitForText(EN.addPlaylist)
        // Before the trial only free lists can be added; the panel's list stands in for one.
        val free = ViewModelProvider(rule.activity)[FreeChannelsViewModel::class.java]
        free.addFreePlaylistAllSources(LIST, listOf(p.listUrl), "")
        // Home was seen to keep showing no list for 16 s after the store had saved it, so it is opened
        // again once the store has the list.
        rule.await { p.listUrl in free.loadedPlaylistUrls.value }
        rule.onNodeWithText(EN.settings).performClick()
        rule.onNodeWithText(EN.home).performClick()
        rule.openNewsChannel("Stub World")
        rule.onNodeWithContentDescription(castButton).performClick()
        rule.waitForText(EN.proStartTrial)
        assertFalse(rule.shown(castButton))
    }
}
