package com.beltanex.jeyvisionpro

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.beltanex.jeyvisionpro.ui.i18n.EN
import com.beltanex.jeyvisionpro.ui.screens.FavoritesViewModel
import fi.iki.elonen.NanoHTTPD
import java.io.File
import org.junit.rules.ExternalResource
import stubs.IptvPanel

/** The compose rule of an app activity, as `createAndroidComposeRule<A>()` gives it. */
typealias AppRule = AndroidComposeTestRule<*, out ComponentActivity>

/** Waits (in real time: the app's network work runs on its own threads) until [text] is shown. */
fun AppRule.waitForText(text: String, substring: Boolean = false, timeoutMs: Long = 10_000) {
    waitUntil(timeoutMs) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
}

/** Starts the free trial the way a user does: Add opens the paywall of a fresh install. */
fun AppRule.startTrialFromHome() {
    waitForText(EN.addPlaylist)
    onNodeWithText(EN.addPlaylist).performClick()
    waitForText(EN.proStartTrial)
    onNodeWithText(EN.proStartTrial).performClick()
    waitUntil(10_000) { onAllNodesWithText(EN.proStartTrial).fetchSemanticsNodes().isEmpty() }
}

/** Starts the trial (it opens Add's dialog) and adds [panel]'s M3U list under [name]. */
fun AppRule.addPanelList(panel: IptvPanel, name: String) {
    startTrialFromHome()
    waitForText(EN.playlistName)
    onNode(hasSetTextAction() and hasText(EN.playlistName)).performTextInput(name)
    onNode(hasSetTextAction() and hasText(EN.playlistUrl)).performTextInput(panel.listUrl)
    onNodeWithText(EN.add).performClick()
    waitForText(name, timeoutMs = 20_000)
}

/**
 * Waits until [favorites] (made before the first star was tapped) holds a favourite. The Favorites
 * screen reads the store as it opens; opened while the write is still on its way, it can keep the
 * list from before it.
 */
fun AppRule.waitForFavorite(favorites: FavoritesViewModel) =
    waitUntil(10_000) { waitForIdle(); favorites.favoriteIds.value.isNotEmpty() }

/** Draws the activity's window into target/screens/[name].png (Compose's captureToImage times out here). */
fun AppRule.snapshot(name: String) {
    val decor = activity.window.decorView
    val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
    runOnUiThread { decor.draw(Canvas(bitmap)) }
    val dir = File("target/screens").apply { mkdirs() }
    File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** Runs a stand-in server for the length of a test. */
class StandIn<S : NanoHTTPD>(create: () -> S) : ExternalResource() {
    val server: S by lazy(create)
    override fun before() = server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false)
    override fun after() = server.stop()
}
