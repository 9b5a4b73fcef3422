package com.beltanex.jeyvisionpro

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.beltanex.jeyvisionpro.ui.MainActivity
import com.beltanex.jeyvisionpro.ui.i18n.EN
import java.io.File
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
        rule.waitUntil(10_000) { rule.onAllNodesWithText(EN.freeChannels).fetchSemanticsNodes().isNotEmpty() }
        snapshot("home")
        for ((label, name) in listOf(EN.liveTV to "live_tv", EN.search to "search", EN.favorites to "favorites",
                EN.history to "history", EN.settings to "settings")) {
            rule.onNodeWithText(label).performClick()
            rule.waitForIdle()
            snapshot(name)
        }
    }

    private fun snapshot(name: String) {
        val decor = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { decor.draw(Canvas(bitmap)) }
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
