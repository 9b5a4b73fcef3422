/*
 * Runs UI tests on the bottom-bar tabs against an IptvPanel server on a free port, after each test
 * adds the panel's M3U list through addPanelList. Private helpers build the shared steps: openNews
 * walks from Home to the News group, play opens and leaves the full-screen player, and back calls
 * the activity's back dispatcher. tab and tabNamed find tabs by text plus the Tab role, so a tab
 * is not mixed up with a card or header that shows the same word. The tests cover starring and
 * unstarring favourites, recording, removing and clearing history, the Settings switch that stops
 * recording, search, and the Live TV screen.
 */
package com.beltanex.jeyvisionpro

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import com.beltanex.jeyvisionpro.ui.MainActivity
import com.beltanex.jeyvisionpro.ui.i18n.EN
import com.beltanex.jeyvisionpro.ui.screens.FavoritesViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.IptvPanel

/** The bottom bar's tabs: favourites, history (with the Settings switch), search and Live TV, on the stand-in's M3U list. */
@RunWith(RobolectricTestRunner::class)
class TabsTest {
    /**
     * order 0 wraps outside the Compose rule, so the panel is running before the activity starts
     * and stops only after the activity is torn down.
     */
    @get:Rule(order = 0)
    val panel = StandIn { IptvPanel(port = 0) }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun favouriteIsStarredOpenedAndRemoved() {
        // The view model is fetched before the star is tapped, as waitForFavorite requires.
        val favorites = ViewModelProvider(rule.activity)[FavoritesViewModel::class.java]
        rule.addPanelList(panel.server, LIST)
        openNews()
        // buttonIn picks the clickable node inside NEWS's card that is not the title, which is the
        // star here.
        rule.onNode(buttonIn(NEWS)).performClick()
        // Waits until the write reaches the view model, because Favorites opened too early can
        // keep the empty list.
        rule.waitForFavorite(favorites)
        tab(EN.favorites)
        rule.waitForText(NEWS)
        rule.onNodeWithText("1 ${EN.contentItems}").assertExists()
        rule.onNodeWithText(NEWS).performClick()
        rule.waitForText(EN.playLabel)
        back()
        rule.waitForText(NEWS)
        // On Favorites the same card button removes the entry, which leaves the empty message.
        rule.onNode(buttonIn(NEWS)).performClick()
        rule.waitForText(EN.noFavorites)
    }

    @Test
    fun historyRecordsOpensRemovesClearsAndStopsWhenSwitchedOff() {
        rule.addPanelList(panel.server, LIST)
        openNews()
        // Each of the two channels is played once, so History should count two items.
        for (name in listOf(NEWS, WORLD)) {
            rule.onNodeWithText(name).performClick()
            play()
            back()
            rule.waitForText(NEWS)
        }
        tab(EN.history)
        rule.waitForText("2 ${EN.contentItems}")
        rule.onNodeWithText(WORLD).performClick()
        rule.waitForText(EN.playLabel)
        back()
        rule.waitForText(NEWS)
        // On History the card button removes NEWS, so the count drops from 2 to 1.
        rule.onNode(buttonIn(NEWS)).performClick()
        rule.waitForText("1 ${EN.contentItems}")
        rule.onNodeWithText(NEWS).assertDoesNotExist()
        // Clearing asks for confirmation first, and nothing is cleared until Confirm is tapped.
        rule.onNodeWithContentDescription(EN.clearHistory).performClick()
        rule.waitForText(EN.confirmClearHistory)
        rule.onNodeWithText(EN.confirm).performClick()
        rule.waitForText(EN.noHistoryItems)

        // Switched off: the disabled state, and a played channel is not recorded.
        switchHistory()
        tab(EN.history)
        rule.waitForText(EN.historyDisabled)
        tab(EN.home)
        openNews()
        // From a screen opened from Home, Home's tab shows Home, with nothing left to go back to.
        tab(EN.home)
        rule.waitForText(EN.addPlaylist)
        rule.waitForText(LIST)
        // With no enabled back callbacks, the Home tab has dropped the list and group screens
        // rather than stacking Home on top of them.
        assertFalse(rule.activity.onBackPressedDispatcher.hasEnabledCallbacks())
        openNews()
        rule.onNodeWithText(WORLD).performClick()
        play()
        // Switching on again is written after any record the player made, so the empty list proves none.
        switchHistory()
        tab(EN.history)
        rule.waitForText(EN.noHistoryItems)
    }

    @Test
    fun searchNeedsTwoCharactersMatchesNameOrGroupAndOpensThePlayer() {
        rule.addPanelList(panel.server, LIST)
        tab(EN.search)
        // The search screen's only node that takes text input is the query field.
        val field = rule.onNode(hasSetTextAction())
        field.performTextInput("S")
        // Waiting for idle lets any results for "S" compose before the test checks that none
        // appeared.
        rule.waitForIdle()
        assertTrue(rule.onAllNodesWithText(WORLD).fetchSemanticsNodes().isEmpty())
        // Case does not matter, and a group name finds its items.
        field.performTextReplacement("FILM")
        rule.waitForText("The Stub Movie")
        field.performTextReplacement("stub world")
        rule.waitForText(WORLD)
        rule.onNodeWithText(WORLD).performClick()
        // The search tab disappears once the full-screen player covers the tabbed screen.
        rule.waitUntil(10_000) { rule.onAllNodes(tabNamed(EN.search)).fetchSemanticsNodes().isEmpty() }
        rule.waitForText(WORLD)
        // The panel's request log shows that the player fetched the live path of item 102.
        rule.waitUntil(10_000) { panel.server.requests.any { it.startsWith("/live/stubuser/stubpass/102") } }
    }

    @Test
    fun liveTvTabOpensItsScreen() {
        tab(EN.liveTV)
        rule.waitForText(EN.noChannelsHomeHint)
    }


    /** From Home: the list > Live TV > News, which holds Stub News 24 and Stub World. */
    private fun openNews() {
        rule.onNodeWithText(LIST).performClick()
        rule.waitForText(EN.movies)
        // Live TV is also a tab label, so the card is matched by its label together with its count
        // of 3 items.
        rule.onNode(hasText(EN.liveTV) and hasText("3 ${EN.contentItems}")).performClick()
        rule.waitForText("News")
        rule.onNodeWithText("News").performClick()
        rule.waitForText(WORLD)
    }

    /** On a detail screen: Play, wait for the full-screen player, and leave it. */
    private fun play() {
        rule.waitForText(EN.playLabel)
        rule.onNodeWithText(EN.playLabel).performClick()
        // The player hides the bottom bar, so the Home tab's absence is the signal that it is full
        // screen.
        rule.waitUntil(10_000) { rule.onAllNodes(tabNamed(EN.home)).fetchSemanticsNodes().isEmpty() }
        back()
        rule.waitForText(EN.playLabel)
    }

    private fun switchHistory() {
        tab(EN.settings)
        // The switch can sit below the visible part of Settings, so it is scrolled into view
        // before the tap.
        rule.onNodeWithText(EN.enableHistory).performScrollTo().performClick()
    }

    /**
     * The back dispatcher is called on the UI thread, the same way a real back press reaches it.
     */
    private fun back() = rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

    private fun tabNamed(label: String) = hasText(label) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)

    private fun tab(label: String) {
        // After a navigation step the tab bar may not be composed yet, so the test waits up to 10
        // s before tapping.
        rule.waitUntil(10_000) { rule.onAllNodes(tabNamed(label)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(tabNamed(label)).performClick()
    }

    /** The button (star or remove) on the card of [name]. */
    private fun buttonIn(name: String) = hasClickAction() and hasAnyAncestor(hasText(name)) and !hasText(name)

    /**
     * These names must match the panel's M3U data and the list name given to addPanelList.
     */
    private companion object {
        const val LIST = "Stub list"
        const val NEWS = "Stub News 24"
        const val WORLD = "Stub World"
    }
}
