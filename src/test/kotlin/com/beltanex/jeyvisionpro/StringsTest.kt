package com.beltanex.jeyvisionpro

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.beltanex.jeyvisionpro.ui.MainActivity
import com.beltanex.jeyvisionpro.ui.i18n.DE
import com.beltanex.jeyvisionpro.ui.i18n.EN
import com.beltanex.jeyvisionpro.ui.i18n.StringsProvider
import com.beltanex.jeyvisionpro.ui.screens.LANGUAGES
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The strings table: the language chosen in Settings reaches Home and is applied again at the next start. */
@RunWith(RobolectricTestRunner::class)
class StringsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun chosenLanguageShowsOnHomeAndStaysAfterARestart() {
        rule.waitForText(EN.addPlaylist)
        rule.onNodeWithText(EN.settings).performClick()
        rule.onNodeWithText(label("en")).performClick()
        rule.onNodeWithText(label("de")).performClick()
        rule.waitForText(DE.language)
        rule.onNodeWithText(DE.home).performClick()
        rule.waitForText(DE.addPlaylist)

        // A new start: a new process begins with the table's default (Italian), then the app's
        // own start (JeyVisionApp.onCreate) applies the stored language before the activity draws.
        StringsProvider.setLanguage("")
        rule.runOnUiThread { (rule.activity.application as JeyVisionApp).onCreate() }
        rule.activityRule.scenario.recreate()
        rule.waitForText(DE.addPlaylist)
        rule.onNodeWithText(DE.noPlaylists).assertExists()
    }

    private fun label(code: String) = LANGUAGES.first { it.code == code }.let { "${it.flag}  ${it.name}" }
}
