package com.beltanex.jeyvisionpro

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.beltanex.jeyvisionpro.ui.MainActivity
import com.beltanex.jeyvisionpro.ui.i18n.EN
import java.io.File
import java.net.ServerSocket
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.IptvPanel

/** Home: add playlists (URL, file, Xtream login, clipboard), open one, delete one, and the error path. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Order 0 makes this the outer rule, so the panel runs before MainActivity starts and stops
     * after it.
     */
    @get:Rule(order = 0)
    val panel = StandIn { IptvPanel(port = 0) }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val p get() = panel.server

    @Test
    fun addsByUrlOpensAndDeletes() {
        rule.startTrialFromHome()
        addByUrl("Stub list", p.listUrl)
        rule.waitForText("Stub list")
        // M3U is the source label on a URL-added row; an Xtream login shows Xtream Codes instead.
        rule.onNodeWithText("M3U").assertExists()
        val (id, items) = stored("Stub list")
        // 3 channels, 1 film, 3 series episodes of the panel.
        assertEquals(7, items.size)
        assertEquals("${p.baseUrl}/live/stubuser/stubpass/101.m3u8", items.first { it.getString("name") == "Stub News 24" }.getString("url"))
        assertEquals(listOf("LIVE", "LIVE", "LIVE", "MOVIE", "SERIES", "SERIES", "SERIES"), items.map { it.getString("contentType") })

        // Open: the playlist's own screen with its content types and counts.
        rule.onNodeWithText("Stub list").performClick()
        rule.waitForText("7 ${EN.contentItems}")
        rule.onNodeWithText(EN.movies).assertExists()
        rule.onNodeWithText("1 ${EN.contentItems}").assertExists()
        // Of the 7 items, there is 1 film and two groups of 3: the live channels and the series
        // episodes.
        assertEquals(2, rule.onAllNodesWithText("3 ${EN.contentItems}").fetchSemanticsNodes().size)
        // Back returns from the playlist screen to Home, where the row and its delete button are.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

        // Delete after confirming: the row, the index entry and the items file go.
        rule.waitForText("Stub list")
        rule.onNodeWithContentDescription(EN.delete).performClick()
        rule.waitForText(EN.confirmDeleteTitle)
        rule.onNodeWithText(EN.confirm).performClick()
        rule.waitForText(EN.noPlaylists)
        // The items file is removed asynchronously, so it is polled; the index is read only after
        // that.
        rule.waitUntil(5_000) { !itemsFile(id).exists() }
        assertFalse(File(filesDir(), "playlists_index.json").readText().contains(id))
    }

    @Test
    fun addsFromAPickedFile() {
        val file = File(rule.activity.cacheDir, "my_list.m3u8")
        // A local copy of the panel's list, so the picked file gives the same 7 items.
        URL(p.listUrl).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        rule.startTrialFromHome()
        openAddDialog()
        rule.onNodeWithText(EN.fileTab).performClick()
        rule.onNodeWithText(EN.chooseFile).performClick()
        // Done on the UI thread, where the activity's started requests are read and its result is
        // delivered.
        rule.runOnUiThread {
            // The dialog's GetContent launcher went out as a real activity request: answer it.
            val shadow = shadowOf(rule.activity)
            val request = shadow.nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_GET_CONTENT, request.action)
            shadow.receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        rule.waitForText("my_list.m3u8")
        rule.onNodeWithText(EN.add).performClick()
        // An empty name takes the file's name, tidied.
        rule.waitForText("My list")
        assertEquals(7, stored("My list").second.size)
    }

    @Test
    fun addsXtreamByLoginAndFromClipboard() {
        rule.startTrialFromHome()
        openAddDialog()
        rule.onNodeWithText(EN.xtreamLogin).performClick()
        field(EN.playlistName).performTextInput("Stub panel")
        field(EN.serverUrl).performTextInput(p.baseUrl)
        field(EN.username).performTextInput(p.username)
        field(EN.password).performTextInput(p.password)
        rule.onNodeWithText(EN.add).performClick()
        rule.waitForText("Stub panel")
        rule.onNodeWithText("Xtream Codes").assertExists()
        val items = stored("Stub panel").second
        // Series first, then films, then live channels, each with its category name.
        assertEquals(listOf("SERIES", "MOVIE", "LIVE", "LIVE", "LIVE"), items.map { it.getString("contentType") })
        // Channel 103: its URL is built from the panel's base URL and login, and its group is its
        // category.
        val live = items.first { it.getString("name") == "Stub Sport+ HD" }
        assertEquals(listOf("${p.baseUrl}/live/stubuser/stubpass/103.m3u8", "Sport"), listOf(live.getString("url"), live.getString("groupTitle")))

        // A get.php link on the clipboard fills the dialog as it opens and is added as Xtream.
        val clipboard = rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A get.php link with the panel's own login; the clip's label is left empty.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "${p.baseUrl}/get.php?username=${p.username}&password=${p.password}&type=m3u_plus"))
        rule.onNodeWithText(EN.addPlaylist).performClick()
        rule.waitForText(EN.xtreamDetected)
        rule.onNodeWithText(EN.add).performClick()
        rule.waitForText("IPTV")
        // 5, not 7: the Xtream add holds one series entry where the M3U list had 3 episodes, as
        // the order asserted above shows.
        assertEquals(5, stored("IPTV").second.size)
        val account = index().first { it.getString("name") == "IPTV" }.getJSONObject("xtreamServer")
        assertEquals(listOf(p.baseUrl, p.username), listOf(account.getString("url"), account.getString("username")))
    }

    @Test
    fun unreachableUrlShowsTheErrorAndAnEmptyNameTakesTheFallback() {
        // Binding port 0 takes a free port, and closing it leaves nothing listening, so the fetch
        // is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        rule.startTrialFromHome()
        addByUrl("", "http://127.0.0.1:$closedPort/list.m3u")
        // The message after the prefix varies, so only the text before the {{msg}} placeholder is
        // matched.
        rule.waitForText(EN.errorPrefix.substringBefore("{{msg}}"), substring = true)
        rule.onNodeWithText(EN.noPlaylists).assertExists()
        // OK closes the error so the next add can open the dialog.
        rule.onNodeWithText("OK").performClick()

        addByUrl("", p.listUrl)
        // With an empty name a URL add falls back to untitledPlaylist, where a picked file takes
        // its file name.
        rule.waitForText(EN.untitledPlaylist)
        assertEquals(7, stored(EN.untitledPlaylist).second.size)
    }

    private fun addByUrl(name: String, url: String) {
        openAddDialog()
        // An empty name is not typed, leaving the field empty for the fallback.
        if (name.isNotEmpty()) field(EN.playlistName).performTextInput(name)
        field(EN.playlistUrl).performTextInput(url)
        rule.onNodeWithText(EN.add).performClick()
    }

    /** Opens the add dialog, unless the started trial has opened it already. */
    private fun openAddDialog() {
        // Idle first so a dialog the trial opened is composed before the check; otherwise Add
        // would be tapped a second time.
        rule.waitForIdle()
        if (rule.onAllNodes(hasSetTextAction() and hasText(EN.playlistName)).fetchSemanticsNodes().isEmpty())
            rule.onNodeWithText(EN.addPlaylist).performClick()
        rule.waitForText(EN.playlistName)
    }

    /** The text field labelled [label]. */
    private fun field(label: String) = rule.onNode(hasSetTextAction() and hasText(label))

    private fun filesDir() = rule.activity.filesDir
    private fun itemsFile(id: String) = File(filesDir(), "playlist_items_$id.json")

    private fun index(): List<JSONObject> =
        JSONArray(File(filesDir(), "playlists_index.json").readText()).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    /** The stored id and items of the playlist called [name] (waits for the store to write them). */
    private fun stored(name: String): Pair<String, List<JSONObject>> {
        // The exists check comes first: index() throws on a missing file, which would end the wait
        // in an error instead of another try.
        rule.waitUntil(5_000) { File(filesDir(), "playlists_index.json").exists() && index().any { it.getString("name") == name } }
        val id = index().first { it.getString("name") == name }.getString("id")
        // An index entry does not mean its items file is written yet.
        rule.waitUntil(5_000) { itemsFile(id).exists() }
        val items = JSONArray(itemsFile(id).readText())
        // The id is returned too, so a caller can check the files after a delete.
        return id to (0 until items.length()).map { items.getJSONObject(it) }
    }
}
