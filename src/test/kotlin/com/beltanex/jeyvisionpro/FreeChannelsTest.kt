package com.beltanex.jeyvisionpro

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.beltanex.jeyvisionpro.ui.MainActivity
import com.beltanex.jeyvisionpro.ui.i18n.EN
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.FreeListsHost
import stubs.TlsFront

/**
 * Free channels from a fresh install (no trial: free lists are open to FIRST_TIME): Home > Free
 * channels > Europe > Italy adds one playlist of the country's radio and TV, fetched from the
 * https hosts that data/FreePlaylists.kt names (FreeListsHost behind TlsFront).
 */
@RunWith(RobolectricTestRunner::class)
class FreeChannelsTest {
    @get:Rule(order = 0)
    val lists = StandIn { FreeListsHost() }

    @get:Rule(order = 1)
    val front = TlsFront(FreeListsHost.HOSTS.associateWith { { lists.server.listeningPort } })

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun addsItalyRadioFirstThenTv() {
        addItaly()
        // Radio-browser's stations by votes, then Free-TV's channels, then iptv-org's new ones (Rai 1 once).
        val items = stored(ITALY)
        assertEquals(listOf("RTL 102.5", "Radio Deejay", "Radio Rai 1", "Rai 1", "Rai 2", "Rai 3", "Rai News 24"),
            items.map { it.getString("name") })
        assertEquals(List(3) { "RADIO" }, items.take(3).map { it.getString("contentType") })
        assertEquals(List(3) { "Radio" }, items.take(3).map { it.getString("groupTitle") })
        // Italy now counts as added: its card no longer starts a download.
        rule.onNodeWithText(EN.countryNames.getValue("it")).assertIsNotEnabled()
    }

    @Test
    fun keepsTheOtherSourcesWhenAHostFails() {
        lists.server.failing += FreeListsHost.FREE_TV
        addItaly()
        // Each TV source is tried on its own: iptv-org's channels stay, and no error banner shows.
        assertEquals(listOf("RTL 102.5", "Radio Deejay", "Radio Rai 1", "Rai 1", "Rai News 24"),
            stored(ITALY).map { it.getString("name") })
        assertEquals(0, rule.onAllNodesWithText(EN.freeDismiss).fetchSemanticsNodes().size)
    }

    private fun addItaly() {
        rule.waitForText(EN.freeChannels)
        rule.onNodeWithText(EN.freeChannels).performClick()
        rule.waitForText(EN.continentNames.getValue("Europa"))
        rule.onNodeWithText(EN.continentNames.getValue("Europa")).performClick()
        rule.waitForText(EN.countryNames.getValue("it"))
        rule.onNodeWithText(EN.countryNames.getValue("it")).performClick()
        rule.waitUntil(10_000) {
            rule.onAllNodesWithContentDescription(EN.freeAlreadyLoaded).fetchSemanticsNodes().isNotEmpty()
        }
    }

    private fun index(): List<JSONObject> =
        JSONArray(File(rule.activity.filesDir, "playlists_index.json").readText()).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    /** The stored items of the playlist called [name] (the index is written after the list shows it). */
    private fun stored(name: String): List<JSONObject> {
        rule.waitUntil(5_000) { runCatching { index().any { it.getString("name") == name } }.getOrDefault(false) }
        val id = index().first { it.getString("name") == name }.getString("id")
        val items = JSONArray(File(rule.activity.filesDir, "playlist_items_$id.json").readText())
        return (0 until items.length()).map { items.getJSONObject(it) }
    }

    private companion object {
        val ITALY = "🇮🇹 ${EN.countryNames.getValue("it")} TV & Radio"
    }
}
