package com.beltanex.jeyvisionpro

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.beltanex.jeyvisionpro.ui.i18n.EN
import com.beltanex.jeyvisionpro.ui.tv.TvMainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The TV entry: TvMainActivity starts on the TV home. No TV screen navigates, so its other routes are unreachable. */
@RunWith(RobolectricTestRunner::class)
class TvTest {
    @get:Rule
    val rule = createAndroidComposeRule<TvMainActivity>()

    @Test
    fun startsOnTheTvHome() {
        rule.waitForText(EN.selectPlaylistHint)
        rule.onNodeWithText(EN.comingSoon).assertExists()
    }
}
