package com.beltanex.jeyvisionpro

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.beltanex.jeyvisionpro.ui.MainActivity
import com.beltanex.jeyvisionpro.ui.i18n.EN
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.IptvPanel

/**
 * The start: JeyVisionApp and Hilt as the app wires them, MainActivity with the splash theme, and
 * Home. With the IPTV stand-in running it walks through the screens a user reaches and writes a
 * PNG of each to target/screens/ (the README's start command).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule(order = 0)
    val panel = StandIn { IptvPanel(port = 0) }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnHomeAndVisitsTheScreens() {
        assertTrue(rule.activity.application is JeyVisionApp)
        rule.waitForText(EN.freeChannels)
        rule.snapshot("home")
        rule.addPanelList(panel.server, "Stub list")
        rule.snapshot("home_with_playlist")
        rule.onNodeWithText("Stub list").performClick()
        rule.waitForText(EN.movies)
        rule.snapshot("playlist")
        rule.onNode(hasText(EN.liveTV) and hasText(EN.contentItems, substring = true)).performClick()
        rule.waitForText("News")
        rule.snapshot("categories")
        rule.onNodeWithText("News").performClick()
        rule.waitForText("Stub News 24")
        rule.snapshot("channels")
        rule.onNodeWithText("Stub News 24").performClick()
        rule.waitForText(EN.playLabel)
        rule.snapshot("detail")
        for ((label, name) in listOf(EN.home to "home_tab", EN.liveTV to "live_tv", EN.search to "search",
                EN.favorites to "favorites", EN.history to "history", EN.settings to "settings")) {
            rule.onNode(hasText(label) and hasClickAction()).performClick()
            rule.waitForIdle()
            rule.snapshot(name)
        }
    }
}
