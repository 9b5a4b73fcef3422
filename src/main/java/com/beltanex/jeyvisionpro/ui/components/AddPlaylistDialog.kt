/*
 * Shows a dialog for adding a playlist in one of three ways: a remote M3U URL, a local file chosen
 * with the system picker, or an Xtream server with username and password. AddPlaylistDialog owns
 * all form state, and the three tab composables only receive values and change lambdas from it.
 * When the dialog opens, it reads the clipboard once and pre-fills fields through
 * applyClipboardText. The URL field is re-parsed with parseXtreamUrl on every change, and if that
 * succeeds, Add sends Xtream credentials instead of an M3U URL. The name field is shared by all
 * tabs and falls back to a default when blank.
 */
package com.beltanex.jeyvisionpro.ui.components

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoFixHigh
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionCard
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionSurface
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary
import kotlinx.coroutines.delay
import java.net.URI

fun parseXtreamUrl(raw: String): XtreamParsed? { return try {
    val uri   = URI(raw.trim())
    // A missing query becomes "", which splits to a single empty key, so the username lookup below
    // fails and the function returns null.
    val query = uri.query ?: ""
    // limit = 2 keeps any later '=' inside the value, so "password=a=b" gives "a=b". A key with no
    // '=' maps to "", and for duplicate keys the last one wins.
    val map   = query.split("&").associate { param -> param.split("=", limit = 2).let { it[0] to (it.getOrNull(1) ?: "") } }
    val username = map["username"] ?: return null
    val password = map["password"] ?: return null
    if (username.isBlank() || password.isBlank()) return null
    val path   = uri.path ?: ""
    // The match can occur anywhere in the path and ignores case, so "/GET.PHP" and
    // "/x/player_api.php" both count.
    val isXt   = path.contains(Regex("/(get\\.php|player_api\\.php|play/list)", RegexOption.IGNORE_CASE))
    // Lets a URL with any other path through when it carries type=m3u… (for example,
    // type=m3u_plus).
    val hasType = (map["type"] ?: "").startsWith("m3u", ignoreCase = true)
    if (!isXt && !hasType) return null
    // URI.port is -1 when no port is written, so the ":port" suffix is added only for explicit
    // positive ports.
    val port   = if (uri.port > 0) ":${uri.port}" else ""
    XtreamParsed("${uri.scheme}://${uri.host}$port", username, password)
} catch (_: Exception) { null } }

/**
 * The dialog never dismisses itself after Add; it only calls one callback, so the caller must
 * close it. onDismiss fires from Cancel, the close icon and the platform dismiss request.
 */
@Composable
fun AddPlaylistDialog(
    onDismiss: () -> Unit,
    onAddM3U: (name: String, url: String) -> Unit,
    onAddXtream: (name: String, server: String, username: String, password: String) -> Unit,
    onAddM3UFile: (name: String, uri: Uri) -> Unit
) {
    val strings = LocalStrings.current
    // AddTab's ordinal doubles as the TabRow index, and the dialog always opens on the URL tab
    // unless clipboard detection switches it.
    var tab      by remember { mutableStateOf(AddTab.URL) }
    var name     by remember { mutableStateOf("") }
    var url      by remember { mutableStateOf("") }
    var server   by remember { mutableStateOf("") }
    var username by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // Add on the FILE tab is enabled from this display name, while the callback needs
    // selectedFileUri. The picker callback sets both together.
    var selectedFileName by remember { mutableStateOf("") }
    var selectedFileUri  by remember { mutableStateOf<Uri?>(null) }
    // Three states: null hides the badge, true shows the detected style, and false selects the
    // warning colours.
    var pasteFeedback  by remember { mutableStateOf<Boolean?>(null) }

    // A null uri, from a cancelled pick, leaves any earlier selection in place.
    val filePicker = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            selectedFileUri  = uri
            // Takes the text after the last '/' and then after the last ':'. For example, a path
            // "/document/primary:my_list.m3u" yields "my_list.m3u".
            val fileName = (uri.path ?: "").substringAfterLast("/").substringAfterLast(":")
            // The fallback keeps the display name non-blank, so the Add button stays enabled
            // whenever a URI was picked.
            selectedFileName = if (fileName.isBlank()) "playlist.m3u" else fileName
            // Fills the name only if the user left it empty. "my_list.m3u8" becomes "My list",
            // because ".m3u" is not a suffix of ".m3u8" and the second removeSuffix strips it.
            // Suffix removal is case-sensitive.
            if (name.isBlank()) name = fileName
                .removeSuffix(".m3u").removeSuffix(".m3u8")
                .replace("_", " ").replaceFirstChar { it.uppercase() }
        }
    }

    // ── Auto-detección al abrir ───────────────────────────────────────────────
    val clipboardManager = LocalClipboardManager.current

    // Rellena los campos a partir del texto pegado; devuelve true si reconoció el formato
    fun applyClipboardText(clip: String?): Boolean {
        // Null or whitespace-only clipboard text is rejected before any field changes.
        val txt  = clip?.trim() ?: return false
        if (txt.isEmpty()) return false
        val parts = txt.split(Regex("\\s*[|;,\\n]\\s*|\\s{2,}")).filter { it.isNotBlank() }
        when {
            // A server/user/password triple is checked first, since its server part starts with
            // http(s) too. The first part must carry an http(s) scheme; otherwise the text is not
            // treated as server/user/password.
            parts.size >= 3 && Regex("^https?://", RegexOption.IGNORE_CASE).containsMatchIn(parts[0]) -> {
                // Parts after the third are ignored. The values are stored as split, with no
                // further validation.
                tab = AddTab.XTREAM
                server   = parts[0]; username = parts[1]; password = parts[2]
                // "IPTV" is applied only when the name is still blank, so a name the user typed is
                // never overwritten.
                if (name.isBlank()) name = "IPTV"
                return true
            }
            // Other text with a leading http(s) scheme goes whole into url. Parsing into Xtream
            // fields then happens through parseXtreamUrl.
            Regex("^https?://", RegexOption.IGNORE_CASE).containsMatchIn(txt) -> {
                // The whole text goes into url, and the remember(url) parse below then decides
                // whether it shows as Xtream.
                tab = AddTab.URL; url = txt
                if (name.isBlank()) name = "IPTV"
                return true
            }
        }
        // Unrecognised text leaves every field and the tab unchanged, and no badge appears.
        return false
    }

    // The Unit key runs this once each time the dialog enters composition, not on later
    // recompositions.
    LaunchedEffect(Unit) {
        // Si getText() falla se trata como portapapeles vacío
        val clip = try { clipboardManager.getText()?.text } catch (_: Throwable) { null }
        // The badge is set only when detection filled something in.
        if (applyClipboardText(clip)) pasteFeedback = true
    }
    // Keyed on pasteFeedback, so the badge clears after 3000 ms. Resetting it to null restarts the
    // effect, which then does nothing. If the dialog leaves composition first, the delay is
    // cancelled.
    LaunchedEffect(pasteFeedback) {
        if (pasteFeedback != null) { delay(3000); pasteFeedback = null }
    }

    // ── Detección en tiempo real para URL ────────────────────────────────────
    val parsed   = remember(url) { parseXtreamUrl(url) }
    // This drives the URL field icon, its colours and the info banner. It does not drive the Add
    // action, which re-parses url itself.
    val isXtream = parsed != null

    Dialog(onDismissRequest = onDismiss) {
        Card(
            colors   = CardDefaults.cardColors(containerColor = JeyVisionSurface),
            shape    = RoundedCornerShape(16.dp)
        ) {
            // Remembered inside the Card content, so the help block starts hidden on each new
            // dialog.
            var showTooltip    by remember { mutableStateOf(false) }
            Column(
                Modifier.fillMaxWidth().padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // ── Header ────────────────────────────────────────────────────
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        strings.addPlaylist,
                        color      = JeyVisionText,
                        fontSize   = 18.sp,
                        fontWeight = FontWeight.Bold,
                        modifier   = Modifier.weight(1f)
                    )
                    // Toggles the explanation block below and tints its own icon while the block
                    // is open.
                    IconButton(
                        onClick  = { showTooltip = !showTooltip },
                        modifier = Modifier.size(32.dp)
                    ) {
                        Icon(
                            Icons.Default.Help, contentDescription = "AutoDetección",
                            tint = if (showTooltip) JeyVisionPrimary else JeyVisionTextSecondary,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                    IconButton(onClick = onDismiss) {
                        Icon(Icons.Default.Close, contentDescription = null, tint = JeyVisionTextSecondary)
                    }
                }

                // ── Bloque AutoDetección ───────────────────────────────────────
                if (showTooltip) {
                    // Only shows explanatory text; nothing in this block changes form state.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors   = CardDefaults.cardColors(containerColor = JeyVisionPrimary.copy(alpha = 0.06f)),
                        shape    = RoundedCornerShape(8.dp)
                    ) {
                        Column(Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                            Row(verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                                Icon(Icons.Default.AutoFixHigh, contentDescription = null,
                                    tint = JeyVisionPrimary, modifier = Modifier.size(16.dp))
                                Text(strings.autoDetectHowItWorks, color = JeyVisionPrimary,
                                    fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                            }
                            Text("🔗 " + strings.autoDetectUrlDesc, color = JeyVisionTextSecondary, fontSize = 11.sp)
                            Text("📋 " + strings.autoDetectTripleDesc, color = JeyVisionTextSecondary, fontSize = 11.sp)
                            Text("📋 " + strings.autoDetectFormats, color = JeyVisionTextSecondary, fontSize = 11.sp)
                            Text("📋 " + strings.autoDetectWhitespace, color = JeyVisionTextSecondary, fontSize = 11.sp)
                            Text("✨ " + strings.autoDetectAutofill, color = JeyVisionPrimary, fontSize = 11.sp, fontWeight = FontWeight.Medium)
                            Text("💡 ${strings.pasteNote}", color = JeyVisionTextSecondary.copy(alpha = 0.7f), fontSize = 11.sp)
                        }
                    }
                }

                // ── Badge pegado ──────────────────────────────────────────────
                pasteFeedback?.let { detected ->
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors   = CardDefaults.cardColors(
                            containerColor = if (detected) JeyVisionPrimary.copy(alpha = 0.12f)
                                             else Color(0xFFF59E0B).copy(alpha = 0.12f)
                        ),
                        shape = RoundedCornerShape(6.dp)
                    ) {
                        // The icon, text colour and card colour all switch on the same detected
                        // flag.
                        Row(Modifier.padding(horizontal = 10.dp, vertical = 7.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(6.dp)
                        ) {
                            Icon(if (detected) Icons.Default.CheckCircle else Icons.Default.Warning,
                                contentDescription = null,
                                tint     = if (detected) JeyVisionPrimary else Color(0xFFF59E0B),
                                modifier = Modifier.size(14.dp))
                            Text(
                                strings.autoDetected,
                                color    = if (detected) JeyVisionPrimary else Color(0xFFF59E0B),
                                fontSize = 12.sp, fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }

                // ── Nombre (siempre visible) ──────────────────────────────────
                OutlinedTextField(
                    value = name, onValueChange = { name = it },
                    modifier = Modifier.fillMaxWidth(),
                    label    = { Text(strings.playlistName) },
                    singleLine = true,
                    colors   = dialogTextFieldColors()
                )

                // ── Tabs ──────────────────────────────────────────────────────
                TabRow(
                    selectedTabIndex = tab.ordinal,
                    containerColor   = JeyVisionCard,
                    contentColor     = JeyVisionPrimary,
                    indicator = { tabPositions ->
                        TabRowDefaults.SecondaryIndicator(
                            modifier = Modifier.tabIndicatorOffset(tabPositions[tab.ordinal]),
                            color    = JeyVisionPrimary
                        )
                    }
                ) {
                    // Tabs are drawn in AddTab declaration order and selection uses tab.ordinal,
                    // so the enum order must match the layout. Each new constant also needs
                    // branches in every exhaustive when in this dialog.
                    AddTab.values().forEach { t ->
                        Tab(
                            selected  = tab == t,
                            onClick   = { tab = t },
                            text      = {
                                Text(
                                    when (t) {
                                        AddTab.URL    -> strings.m3uUrl
                                        AddTab.FILE   -> strings.fileTab
                                        AddTab.XTREAM -> strings.xtreamLogin
                                    },
                                    fontSize   = 13.sp,
                                    fontWeight = if (tab == t) FontWeight.SemiBold else FontWeight.Normal
                                )
                            },
                            selectedContentColor   = JeyVisionPrimary,
                            unselectedContentColor = JeyVisionTextSecondary
                        )
                    }
                }

                // ── Contenido del tab ─────────────────────────────────────────
                when (tab) {
                    // Receives the parse result computed from url, so the banner and icon follow
                    // each keystroke.
                    AddTab.URL -> UrlTabContent(url, { url = it }, isXtream, parsed, strings)

                    AddTab.FILE -> FileTabContent(selectedFileName, { filePicker.launch("*/*") }, strings)

                    // These fields are separate from url. A URL detected as Xtream does not copy
                    // its values here.
                    AddTab.XTREAM -> XtreamTabContent(
                        server, { server = it },
                        username, { username = it },
                        password, { password = it },
                        strings
                    )
                }

                Spacer(Modifier.height(4.dp))

                // ── Botones ───────────────────────────────────────────────────
                val xt = parseXtreamUrl(url)   // captura detección actual para onClick
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment     = Alignment.CenterVertically
                ) {
                    TextButton(onClick = onDismiss) {
                        Text(strings.cancel, color = JeyVisionTextSecondary)
                    }
                    Spacer(Modifier.width(8.dp))
                    Button(
                        onClick = {
                            when (tab) {
                                AddTab.URL -> {
                                    // A blank name falls back to the localized untitled label
                                    // rather than an empty string.
                                    val pName = name.ifBlank { strings.untitledPlaylist }
                                    if (xt != null)
                                        onAddXtream(pName, xt.server, xt.username, xt.password)
                                    else
                                        onAddM3U(pName, url)
                                }
                                // Nothing is sent if no URI was picked. A blank name falls back to
                                // the display name with its extension, unlike the cleaned-up name
                                // set by the picker.
                                AddTab.FILE -> selectedFileUri?.let { uri ->
                                    onAddM3UFile(name.ifBlank { selectedFileName }, uri)
                                }
                                // Sends the three fields exactly as typed, with no trimming. The
                                // only check is the non-blank rule in enabled below.
                                AddTab.XTREAM ->
                                    onAddXtream(name.ifBlank { strings.untitledPlaylist }, server, username, password)
                            }
                        },
                        enabled = when (tab) {
                            // Any non-blank text enables Add; whether it is a valid URL is not
                            // checked here.
                            AddTab.URL    -> url.isNotBlank()
                            // Checks the display name, which the picker callback sets together
                            // with the URI.
                            AddTab.FILE   -> selectedFileName.isNotBlank()
                            // All three Xtream fields must be non-blank; whitespace-only input
                            // keeps the button disabled.
                            AddTab.XTREAM -> server.isNotBlank() && username.isNotBlank() && password.isNotBlank()
                        },
                        colors = ButtonDefaults.buttonColors(containerColor = JeyVisionPrimary)
                    ) { Text(strings.add) }
                }
            }
        }
    }
}

/**
 * Stateless URL field: the icon, tint and colour set switch to the Xtream style when isXtream is
 * true. The banner shows only when a parse result is also present.
 */
@Composable
private fun UrlTabContent(
    url: String,
    onUrlChange: (String) -> Unit,
    isXtream: Boolean,
    xtream: XtreamParsed?,
    strings: AppStrings
) {
    OutlinedTextField(
        value = url, onValueChange = onUrlChange,
        modifier = Modifier.fillMaxWidth(),
        label    = { Text(strings.playlistUrl) },
        placeholder = { Text("http://...") },
        leadingIcon = {
            Icon(
                if (isXtream) Icons.Default.Cloud else Icons.Default.Link,
                contentDescription = null,
                tint = if (isXtream) JeyVisionPrimary else JeyVisionTextSecondary
            )
        },
        singleLine = true,
        colors = if (isXtream) xtreamTextFieldColors() else dialogTextFieldColors()
    )

    // Banner Xtream — solo informativo
    if (isXtream && xtream != null) {
        // The banner shows server and username but never the password.
        Spacer(Modifier.height(8.dp))
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors   = CardDefaults.cardColors(containerColor = JeyVisionPrimary.copy(alpha = 0.1f))
        ) {
            Column(Modifier.padding(12.dp)) {
                Text(
                    strings.xtreamDetected,
                    color      = JeyVisionPrimary,
                    fontSize   = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text("Server: ${xtream.server}", color = JeyVisionTextSecondary, fontSize = 12.sp)
                Text("${strings.userLabel} ${xtream.username}", color = JeyVisionTextSecondary, fontSize = 12.sp)
            }
        }
    }
}

/**
 * Stateless file tab: the button launches the picker through onChooseFile, and the chosen display
 * name is shown below it.
 */
@Composable
private fun FileTabContent(
    selectedFileName: String,
    onChooseFile: () -> Unit,
    strings: AppStrings
) {
    OutlinedButton(
        onClick  = onChooseFile,
        modifier = Modifier.fillMaxWidth(),
        colors   = ButtonDefaults.outlinedButtonColors(contentColor = JeyVisionPrimary)
    ) {
        Icon(Icons.Default.FolderOpen, contentDescription = null, modifier = Modifier.size(20.dp))
        Spacer(Modifier.width(8.dp))
        Text(strings.chooseFile)
    }
    // A blank name shows the "no file" hint instead of the file card.
    if (selectedFileName.isNotBlank()) {
        Spacer(Modifier.height(8.dp))
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors   = CardDefaults.cardColors(containerColor = JeyVisionPrimary.copy(alpha = 0.1f))
        ) {
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.InsertDriveFile, contentDescription = null,
                    modifier = Modifier.size(20.dp), tint = JeyVisionPrimary)
                Spacer(Modifier.width(8.dp))
                Text(selectedFileName, color = JeyVisionText, fontSize = 13.sp, fontWeight = FontWeight.Medium)
            }
        }
    } else {
        Spacer(Modifier.height(8.dp))
        Text(strings.noFileSelected, color = JeyVisionTextSecondary.copy(alpha = 0.6f), fontSize = 12.sp)
    }
}

/**
 * Stateless Xtream form of three single-line fields, each reporting edits through its own lambda
 * back to the dialog's state.
 */
@Composable
private fun XtreamTabContent(
    server: String,
    onServerChange: (String) -> Unit,
    username: String,
    onUsernameChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    strings: AppStrings
) {
    OutlinedTextField(
        value = server, onValueChange = onServerChange,
        modifier = Modifier.fillMaxWidth(),
        label    = { Text(strings.serverUrl) },
        placeholder = { Text("http://...") },
        leadingIcon = { Icon(Icons.Default.Cloud, contentDescription = null) },
        singleLine = true, colors = dialogTextFieldColors()
    )
    Spacer(Modifier.height(10.dp))
    OutlinedTextField(
        value = username, onValueChange = onUsernameChange,
        modifier = Modifier.fillMaxWidth(),
        label    = { Text(strings.username) },
        singleLine = true, colors = dialogTextFieldColors()
    )
    Spacer(Modifier.height(10.dp))
    OutlinedTextField(
        value = password, onValueChange = onPasswordChange,
        modifier = Modifier.fillMaxWidth(),
        label    = { Text(strings.password) },
        singleLine = true, colors = dialogTextFieldColors()
    )
}

// ─────────────────────────────────────────────────────────────────────────────
// Colores brand
// ─────────────────────────────────────────────────────────────────────────────

@Composable
private fun dialogTextFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor        = JeyVisionText,
    unfocusedTextColor      = JeyVisionText,
    focusedBorderColor      = JeyVisionPrimary,
    unfocusedBorderColor    = JeyVisionTextSecondary.copy(alpha = 0.3f),
    focusedContainerColor   = JeyVisionCard,
    unfocusedContainerColor = JeyVisionCard,
    cursorColor             = JeyVisionPrimary,
    focusedLabelColor       = JeyVisionPrimary,
    unfocusedLabelColor     = JeyVisionTextSecondary
)

/**
 * Tinted variant used by the URL field only while its text parses as Xtream. Unlike
 * dialogTextFieldColors, its unfocused label and border use the primary colour.
 */
@Composable
private fun xtreamTextFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor        = JeyVisionText,
    unfocusedTextColor      = JeyVisionText,
    focusedBorderColor      = JeyVisionPrimary,
    unfocusedBorderColor    = JeyVisionPrimary.copy(alpha = 0.5f),
    focusedContainerColor   = JeyVisionPrimary.copy(alpha = 0.05f),
    unfocusedContainerColor = JeyVisionPrimary.copy(alpha = 0.05f),
    cursorColor             = JeyVisionPrimary,
    focusedLabelColor       = JeyVisionPrimary,
    unfocusedLabelColor     = JeyVisionPrimary
)
