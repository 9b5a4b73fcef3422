/*
 * Drives the settings screen through the Compose rule, then fakes a fresh start and checks that
 * the new values reach both the UI and the settings store. It turns autoplay off, moves the buffer
 * from medium to high, and switches the language from English to Italian. The fresh start has
 * three steps in a fixed order: reset the in-memory strings, rerun the application's onCreate, and
 * recreate the activity. Only the stored language can then bring the Italian labels back.
 */
package com.beltanex.jeyvisionpro

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.beltanex.jeyvisionpro.ui.MainActivity
import com.beltanex.jeyvisionpro.ui.i18n.EN
import com.beltanex.jeyvisionpro.ui.i18n.IT
import com.beltanex.jeyvisionpro.ui.i18n.StringsProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings are stored: the language survives a new start (the app applies it), autoplay and buffer are kept. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun languageAutoplayAndBufferAreStoredAndComeBackOnANewStart() {
        rule.waitForText(EN.settings)
        rule.onNodeWithText(EN.settings).performClick()
        rule.waitForText(EN.autoplay)
        rule.onNodeWithText(EN.autoplay).performClick()
        // The buffer row shows its current value; tapping it opens the choices, so the test waits
        // for the high option before tapping it.
        rule.onNodeWithText(EN.bufferMedium).performClick()
        rule.waitForText(EN.bufferHigh)
        rule.onNodeWithText(EN.bufferHigh).performClick()
        // The language row's text holds more than the name (StringsTest builds it as flag plus
        // name), so a substring match is needed.
        rule.onNodeWithText("English", substring = true).performClick()
        rule.waitForText("Italiano", substring = true)
        rule.onNodeWithText("Italiano", substring = true).performClick()
        rule.waitForText(IT.settings)
        rule.onNodeWithText(IT.home).performClick()
        rule.waitForText(IT.addPlaylist)

        // A new start: the strings in memory are gone, the app's start applies the stored language.
        rule.runOnUiThread {
            // Going back to "en" first means that Italian labels after the recreate can only come
            // from onCreate reading the stored language.
            StringsProvider.setLanguage("en")
            rule.activity.application.onCreate()
        }
        rule.activityRule.scenario.recreate()
        rule.waitForText(IT.addPlaylist)
        rule.onNodeWithText(IT.settings).performClick()
        rule.waitForText(IT.bufferHigh)
        // The first toggleable node on Settings is taken as the autoplay switch; after one tap it
        // must still be off after the restart.
        rule.onAllNodes(isToggleable())[0].assertIsOff()
        val store = (rule.activity.application as JeyVisionApp).settingsStore
        // Reads the first value of each store flow, so the stored state must be exactly "it",
        // false and "high".
        assertEquals(Triple("it", false, "high"), runBlocking {
            Triple(store.language.first(), store.autoplay.first(), store.bufferSize.first())
        })
    }
}
