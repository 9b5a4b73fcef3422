/*
 * Robolectric UI tests that drive MainActivity against the IptvPanel server held by the StandIn
 * rule. The rule orders start the server before the activity. The private AppRule helpers chain
 * the real user path: start the trial, fill Home's add dialog with either Xtream credentials or an
 * M3U URL, open the playlist, then a content type, a category and an item. The tests assert on
 * visible text, on the requests the server logged, and on view models taken from the activity's
 * ViewModelProvider.
 */
package com.beltanex.jeyvisionpro

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.beltanex.jeyvisionpro.ui.MainActivity
import com.beltanex.jeyvisionpro.ui.i18n.EN
import com.beltanex.jeyvisionpro.ui.screens.FavoritesViewModel
import com.beltanex.jeyvisionpro.ui.screens.FreeChannelsViewModel
import com.beltanex.jeyvisionpro.ui.screens.PlaylistDetailViewModel
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.IptvPanel

/**
 * Used both to fill the name field and to find the new playlist's tile afterwards.
 */
private const val NAME = "Stub Panel"
/**
 * Contains a space and a '+', which is what the route check in liveShowsTheProgrammeGuide relies
 * on.
 */
private const val SPORT = "Stub Sport+ HD"

/** Starts the trial, adds the panel through Home's add dialog (the trial opens it) and opens the playlist. */
private fun AppRule.openPanelPlaylist(panel: IptvPanel, xtream: Boolean = true) {
    startTrialFromHome()
    waitForText(EN.playlistName)
    // Finds the one editable node whose text includes the label, so each label must match a single
    // field in the dialog.
    fun field(label: String, text: String) = onNode(hasSetTextAction() and hasText(label)).performTextInput(text)
    field(EN.playlistName, NAME)
    // Xtream fills the server URL and credentials after switching to the Xtream login; otherwise
    // only the M3U list URL is entered.
    if (xtream) {
        onNodeWithText(EN.xtreamLogin).performClick()
        field(EN.serverUrl, panel.baseUrl)
        field(EN.username, panel.username)
        field(EN.password, panel.password)
    } else {
        field(EN.playlistUrl, panel.listUrl)
    }
    onNodeWithText(EN.add).performClick()
    openPlaylist(NAME)
}

private fun AppRule.openPlaylist(name: String) {
    // Waits up to 20 seconds for the new playlist's tile to appear before clicking it.
    waitForText(name, timeoutMs = 20_000)
    onNodeWithText(name).performClick()
    // A substring match on the item-count text, which only appears once the content-type tiles are
    // shown.
    waitForText(EN.contentItems, substring = true)
}

/** Taps a content-type tile of the playlist screen (Live TV is also a bottom tab, hence the count). */
private fun AppRule.openType(label: String, count: Int) =
    onNode(hasText(label) and hasText("$count ${EN.contentItems}")).performClick()

private fun AppRule.openCategory(name: String, count: Int) {
    // The name and count must sit on the same merged node, so a tab or title with the same name
    // cannot match.
    val card = hasText(name) and hasText("$count ${EN.contentItems}")
    waitUntil(10_000) { onAllNodes(card).fetchSemanticsNodes().isNotEmpty() }
    onNode(card).performClick()
}

private fun AppRule.openItem(name: String) {
    waitForText(name)
    onNodeWithText(name).performClick()
}

/**
 * True when no node shows the text, which lets waitUntil poll for a screen or item to disappear.
 */
private fun AppRule.gone(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()

@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    // Order 0, so the panel is listening before the activity rule launches MainActivity.
    @get:Rule(order = 0)
    val panel = StandIn { IptvPanel(port = 0) }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun liveCategorySearchShowsEpgNowAndStars() {
        // Taken from the activity's ViewModelProvider before navigating, so waitForFavorite can
        // watch it while the UI stores the star.
        val favorites = ViewModelProvider(rule.activity)[FavoritesViewModel::class.java]
        rule.openPanelPlaylist(panel.server)
        // The count 3 must equal the live items the panel serves, or the tile is not found.
        rule.openType(EN.liveTV, 3)
        rule.openCategory("News", 2)
        rule.waitForText("Morning Headlines")
        rule.onNode(hasSetTextAction()).performTextInput("world")
        // The typed filter must drop the other News channel; the next line then needs the match
        // and its current EPG title on one node.
        rule.waitUntil(5_000) { rule.gone("Stub News 24") }
        rule.onNode(hasText("Stub World") and hasText("World Today")).assertExists()

        rule.onNodeWithContentDescription(EN.favorites).performClick()
        rule.waitForFavorite(favorites)
        // Stored: the Favorites tab lists it.
        rule.onNodeWithText(EN.favorites).performClick()
        // No editable field left means the category screen with its search box has been left.
        rule.waitUntil(5_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        rule.waitForText("Stub World")
    }

    @Test
    fun singleCategoryOpensItsListAndEmptySearch() {
        rule.openPanelPlaylist(panel.server)
        rule.openType(EN.series, 1)
        rule.waitForText("Stub Stories")
        rule.onNodeWithText("Serie TV").assertExists()
        // A query with no match must show the empty-content text, not an empty list.
        rule.onNode(hasSetTextAction()).performTextInput("zzz")
        rule.waitForText(EN.noContentAvailable)

        // The category list took itself off the back stack: Back returns to the content types.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForText(EN.movies)
        // Back skipped the category list, so neither its empty text nor the single category name
        // is still shown.
        assertTrue(rule.gone(EN.noCategoryAvailable) && rule.gone("Serie TV"))
    }
}

@RunWith(RobolectricTestRunner::class)
class ContentDetailTest {
    @get:Rule(order = 0)
    val panel = StandIn { IptvPanel(port = 0) }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun liveShowsTheProgrammeGuide() {
        rule.openPanelPlaylist(panel.server)
        rule.openType(EN.liveTV, 3)
        rule.openCategory("Sport", 1)
        rule.openItem(SPORT)
        rule.waitForText("Match Highlights")
        rule.onNodeWithText("Football Live").assertExists()
        // The detail must have asked the panel for stream 103's short EPG with a limit of 6.
        assertTrue(panel.server.requests.any { "action=get_short_epg&stream_id=103&limit=6" in it })
        // A name with a space and a '+' comes through the routes unchanged: the detail's title, then the player's header.
        rule.waitForText(SPORT)
        rule.onNodeWithText(EN.playLabel).performClick()
        // The play label disappearing marks the move from the detail screen to the player.
        rule.waitUntil(10_000) { rule.gone(EN.playLabel) }
        rule.waitForText(SPORT)
    }

    @Test
    fun movieShowsVodInfoAndPlays() {
        rule.openPanelPlaylist(panel.server)
        rule.openType(EN.movies, 1)
        rule.openItem("The Stub Movie")
        rule.waitForText("A test film about a server that answers every request.")
        rule.onNodeWithText("Carla Proxy").assertExists()
        rule.onNodeWithText(EN.playLabel).performClick()
        // The player hides the bottom bar and asks the panel for the film.
        rule.waitUntil(10_000) { rule.gone(EN.favorites) && "/movie/stubuser/stubpass/201.mp4" in panel.server.requests }
    }

    @Test
    fun movieWithoutInfoShowsTheItemItself() {
        // An M3U playlist has no Xtream info, so the detail must be drawn from the item alone.
        rule.openPanelPlaylist(panel.server, xtream = false)
        rule.openType(EN.movies, 1)
        rule.openItem("The Stub Movie")
        rule.waitForText(EN.playLabel)
        rule.waitForIdle()
        rule.onNodeWithText("Film").assertExists()
        rule.onNode(hasText(EN.playLabel) and hasClickAction()).assertIsEnabled()
        rule.onNodeWithText("Carla Proxy").assertDoesNotExist()
        // No VOD info request may reach the panel on the M3U path.
        assertTrue(panel.server.requests.none { "get_vod_info" in it })
    }

    @Test
    fun seriesShowsSeasonsEpisodesAndProgress() {
        rule.openPanelPlaylist(panel.server)
        rule.openType(EN.series, 1)
        rule.openItem("Stub Stories")
        rule.waitForText("Pilot")
        rule.onNodeWithText("The Second One").assertExists()
        rule.onNodeWithText("S2").performClick()
        rule.waitForText("New Season")
        rule.onNodeWithText("S1").performClick()
        rule.waitForText("Pilot")

        // What the player stores when an episode is left half watched.
        val halfWay = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo(0.5f, 0f..1f))
        // Before any progress is saved, no bar may be at one half.
        assertTrue(rule.onAllNodes(halfWay, useUnmergedTree = true).fetchSemanticsNodes().isEmpty())
        // 1,260,000 out of 2,520,000 is exactly 0.5, which matches halfWay; the id must be one of
        // the listed episodes' ids so that the progress map picks it up.
        ViewModelProvider(rule.activity)[PlaylistDetailViewModel::class.java].saveItemProgress("3011", 1_260_000, 2_520_000)
        // Exactly one bar may reach one half, which shows that the progress flow updated the open
        // screen without navigating.
        rule.waitUntil(5_000) { rule.onAllNodes(halfWay, useUnmergedTree = true).fetchSemanticsNodes().size == 1 }
    }

    @Test
    fun radioPlaysInline() {
        // Radio items come only from a free country's radio list; the panel's list stands in for it.
        rule.waitForText(EN.addPlaylist)
        // Adds a free playlist straight through the view model, giving the panel's list URL both
        // as its one source and as its last argument.
        ViewModelProvider(rule.activity)[FreeChannelsViewModel::class.java]
            .addFreePlaylistAllSources("Stub Radio", listOf(panel.server.listUrl), panel.server.listUrl)
        rule.openPlaylist("Stub Radio")
        // Seven radio items are expected from the panel's list once it is added this way.
        rule.openType(EN.radio, 7)
        // A progressive stream, as radio-browser's are (HLS needs media3-exoplayer-hls, not in the build).
        rule.openItem("The Stub Movie")
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription(EN.playLabel).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription(EN.playLabel).performClick()
        // The inline player must request the stream from the panel.
        rule.waitUntil(10_000) { "/movie/stubuser/stubpass/201.mp4" in panel.server.requests }
        assertTrue(!rule.gone(EN.favorites)) // still on the detail screen, bottom bar shown
    }
}
