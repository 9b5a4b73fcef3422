package com.beltanex.jeyvisionpro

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

/**
 * The start: JeyVisionApp and Hilt as the app wires them, MainActivity with the splash theme, and
 * Home. It writes a PNG of each screen it reaches to target/screens/ (the README's start command).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnHomeAndVisitsTheTabs() {
        assertTrue(rule.activity.application is JeyVisionApp)
        rule.waitForText(EN.freeChannels)
        rule.snapshot("home")
        for ((label, name) in listOf(EN.liveTV to "live_tv", EN.search to "search", EN.favorites to "favorites",
                EN.history to "history", EN.settings to "settings")) {
            rule.onNodeWithText(label).performClick()
            rule.waitForIdle()
            rule.snapshot(name)
        }
    }

}
