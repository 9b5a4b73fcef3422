/*
 * Renders the body of the add-playlist dialog as one Compose column: a title, a row of chips that
 * picks the input mode, a paste button, a shared name field, the selected mode's input panel and
 * that mode's action buttons. All form values live in MutableState holders passed in by the
 * caller, so this code only reads and writes them while the caller keeps them across
 * recompositions and sees every edit. selectedTab drives both the input panel and the action row.
 * Paste results land in pasteFeedback, which controls a one-line status message. Submitting hands
 * trimmed values to onAddXtream, onAddM3U or onAddM3UFile, and cancelling calls onDismiss.
 */
package com.beltanex.jeyvisionpro.ui.components

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionCard
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionDark
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionError
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

/**
 * Keeps no state of its own: every field is either a fixed input (strings, clipboard, parsed
 * Xtream details, file launcher, callbacks) or a shared MutableState, so instances built on the
 * same holders show and edit the same form. isXtream and xtream are consulted only on the URL tab,
 * and both must hold for the Xtream choice to appear there. selectedFileName and selectedFileUri
 * are only read by this class and never written here.
 */
internal class AddPlaylistDialogContent(
    private val strings: AppStrings,
    private val clipboardManager: ClipboardManager,
    private val isXtream: Boolean,
    private val xtream: XtreamParsed?,
    private val filePickerLauncher: ActivityResultLauncher<Array<String>>,
    private val selectedTab: MutableState<AddTab>,
    private val url: MutableState<String>,
    private val name: MutableState<String>,
    private val xtreamServer: MutableState<String>,
    private val xtreamUsername: MutableState<String>,
    private val xtreamPassword: MutableState<String>,
    private val pasteFeedback: MutableState<Boolean?>,
    private val selectedFileName: MutableState<String?>,
    private val onAddXtream: (String, String, String, String) -> Unit,
    private val onAddM3U: (String, String) -> Unit,
    private val onDismiss: () -> Unit,
    private val onAddM3UFile: (String, Uri) -> Unit,
    private val selectedFileUri: MutableState<Uri?>
) {

    @Composable
    fun invoke(scope: ColumnScope) {
        // Reading selectedTab.value, pasteFeedback.value and the text states inside this block
        // means a change to any of them recomposes this content.
        Column(modifier = Modifier.padding(24.dp)) {
            Text(
                text = strings.addPlaylistTitle,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = JeyVisionText
            )
            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The when below is an expression, so it must cover every AddTab value, and a new
                // enum value will not compile until it gets a label here. Chips follow enum
                // declaration order, and weight 1 gives each chip an equal share of the row width.
                for (tab in AddTab.entries) {
                    val chipLabel = when (tab) {
                        AddTab.URL -> strings.m3uTab
                        AddTab.FILE -> strings.fileTab
                        AddTab.XTREAM -> strings.xtreamTab
                    }
                    val selected = selectedTab.value == tab
                    // A click only writes selectedTab. The panel and the action row below switch
                    // on the next recomposition, and the chosen chip's label turns bold.
                    FilterChip(
                        modifier = Modifier.weight(1f),
                        selected = selected,
                        onClick = { selectedTab.value = tab },
                        label = {
                            Text(
                                text = chipLabel,
                                fontSize = 12.sp,
                                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                            )
                        },
                        colors = FilterChipDefaults.filterChipColors(
                            containerColor = JeyVisionCard,
                            labelColor = JeyVisionTextSecondary,
                            selectedContainerColor = JeyVisionPrimary,
                            selectedLabelColor = JeyVisionDark
                        )
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))
            // The paste outcome is a nullable Boolean stored in pasteFeedback: null hides the
            // status line, true shows pasteSuccess and false shows pasteEmpty. A null text from a
            // failed clipboard read is still passed to applyClipboardText, which decides the
            // outcome for that case too.
            OutlinedButton(
                onClick = {
                    // Clipboard access may fail; treat a failure as no text
                    val text = try {
                        clipboardManager.getText()?.text
                    } catch (_: Throwable) {
                        null
                    }
                    pasteFeedback.value = applyClipboardText(
                        selectedTab = selectedTab,
                        url = url,
                        name = name,
                        xtreamServer = xtreamServer,
                        xtreamUsername = xtreamUsername,
                        xtreamPassword = xtreamPassword,
                        text = text
                    )
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Icon(
                    imageVector = Icons.Default.ContentPaste,
                    contentDescription = strings.pastePlaylist,
                    modifier = Modifier.size(16.dp),
                    tint = JeyVisionTextSecondary
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(strings.pastePlaylist)
            }

            // The value is copied to a local so the null check can smart-cast it. A property read
            // through the MutableState interface cannot be smart-cast directly.
            val paste = pasteFeedback.value
            if (paste != null) {
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = if (paste) strings.pasteSuccess else strings.pasteEmpty,
                    fontSize = 11.sp,
                    color = if (paste) JeyVisionPrimary else JeyVisionError
                )
            }

            Spacer(modifier = Modifier.height(12.dp))
            // All three tabs share one name field, so switching tabs keeps the typed name. Every
            // add button stays disabled while this field is blank.
            OutlinedTextField(
                value = name.value,
                onValueChange = { name.value = it },
                label = { Text(strings.addPlaylistName) },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                colors = dialogTextFieldColors()
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Only the active tab's panel is composed, but the other tabs' values stay in their
            // holders. A URL typed on the URL tab therefore survives a trip to the Xtream tab and
            // back.
            when (selectedTab.value) {
                AddTab.URL -> UrlTabContent(
                    url = url.value,
                    onUrlChange = { url.value = it },
                    isXtream = isXtream,
                    xtream = xtream,
                    strings = strings
                )
                // The MIME type list is passed as the launcher's input. The file name and Uri that
                // later fill selectedFileName and selectedFileUri arrive outside this class.
                AddTab.FILE -> FileTabContent(
                    selectedFileName = selectedFileName.value,
                    onPickFile = {
                        filePickerLauncher.launch(
                            arrayOf(
                                "audio/x-mpegurl",
                                "application/x-mpegurl",
                                "application/vnd.apple.mpegurl",
                                "audio/mpegurl",
                                "*/*"
                            )
                        )
                    },
                    strings = strings
                )
                AddTab.XTREAM -> XtreamTabContent(
                    server = xtreamServer.value,
                    onServerChange = { xtreamServer.value = it },
                    username = xtreamUsername.value,
                    onUsernameChange = { xtreamUsername.value = it },
                    password = xtreamPassword.value,
                    onPasswordChange = { xtreamPassword.value = it },
                    strings = strings
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // This branch is tested before the plain URL branch, so a URL with parsed Xtream
            // details gets the stacked three-button layout instead of the normal row. Because
            // xtream is a private val, the null check here smart-casts it for use inside the click
            // handler.
            if (selectedTab.value == AddTab.URL && isXtream && xtream != null) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Enabled uses isNotBlank on the raw name, which gives the same answer as
                    // checking the trimmed name, so the inner check agrees with enabled. Trimming
                    // changes only what is passed on, for example " Sports " becomes "Sports".
                    Button(
                        onClick = {
                            val nameVal = name.value.trim()
                            if (nameVal.isNotBlank()) {
                                // Only the name comes from the form. Server, username and password
                                // are the ones parsed from the URL, and the Xtream tab fields are
                                // ignored.
                                onAddXtream.invoke(nameVal, xtream.server, xtream.username, xtream.password)
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = name.value.isNotBlank(),
                        colors = ButtonDefaults.buttonColors(containerColor = JeyVisionPrimary)
                    ) { Text(strings.addPlaylistXtream) }
                    // Offers the same URL as a plain M3U playlist instead, so a user can decline
                    // the Xtream interpretation. It needs both a non-blank name and a non-blank
                    // URL.
                    OutlinedButton(
                        onClick = {
                            val nameVal = name.value.trim()
                            val urlVal = url.value.trim()
                            if (nameVal.isNotBlank() && urlVal.isNotBlank()) {
                                onAddM3U.invoke(nameVal, urlVal)
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = name.value.isNotBlank() && url.value.isNotBlank()
                    ) { Text(strings.addPlaylistAddM3U) }
                    // Inside a Column, align centres just this button horizontally while the two
                    // add buttons above fill the width.
                    TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.CenterHorizontally)) {
                        Text(strings.commonCancel)
                    }
                }
            } else if (selectedTab.value == AddTab.URL) {
                // Plain URL case: isXtream is false or no parsed details exist, so only the M3U
                // add is offered.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    TextButton(onClick = onDismiss) { Text(strings.commonCancel) }
                    Spacer(modifier = Modifier.width(8.dp))
                    Button(
                        onClick = {
                            val nameVal = name.value.trim()
                            val urlVal = url.value.trim()
                            if (nameVal.isNotBlank() && urlVal.isNotBlank()) {
                                onAddM3U.invoke(nameVal, urlVal)
                            }
                        },
                        enabled = name.value.isNotBlank() && url.value.isNotBlank(),
                        colors = ButtonDefaults.buttonColors(containerColor = JeyVisionPrimary)
                    ) { Text(strings.addPlaylistAdd) }
                }
            } else if (selectedTab.value == AddTab.FILE) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    TextButton(onClick = onDismiss) { Text(strings.commonCancel) }
                    Spacer(modifier = Modifier.width(8.dp))
                    // Enabling depends on a non-null selectedFileUri, not on selectedFileName, so
                    // the displayed name plays no part in the check.
                    Button(
                        onClick = {
                            val nameVal = name.value.trim()
                            val uri = selectedFileUri.value
                            if (nameVal.isNotBlank() && uri != null) {
                                // The name is trimmed before it is handed over, and the Uri goes
                                // on exactly as stored in the holder.
                                onAddM3UFile.invoke(nameVal, uri)
                            }
                        },
                        enabled = name.value.isNotBlank() && selectedFileUri.value != null,
                        colors = ButtonDefaults.buttonColors(containerColor = JeyVisionPrimary)
                    ) { Text(strings.addPlaylistAdd) }
                }
            } else {
                // Reached only on the Xtream tab, since the URL and FILE tabs are handled by the
                // branches above.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    TextButton(onClick = onDismiss) { Text(strings.commonCancel) }
                    Spacer(modifier = Modifier.width(8.dp))
                    // All four inputs must be non-blank to enable the button. Blankness is the
                    // same before and after trimming, so enabled and the inner check agree.
                    Button(
                        onClick = {
                            val serverVal = xtreamServer.value.trim()
                            val usernameVal = xtreamUsername.value.trim()
                            val passwordVal = xtreamPassword.value.trim()
                            if (name.value.trim().isNotBlank() && serverVal.isNotBlank() && usernameVal.isNotBlank() && passwordVal.isNotBlank()) {
                                // Each value is passed trimmed, for example a server typed as "
                                // host " reaches onAddXtream as "host".
                                onAddXtream.invoke(name.value.trim(), serverVal, usernameVal, passwordVal)
                            }
                        },
                        enabled = name.value.isNotBlank() && xtreamServer.value.isNotBlank() && xtreamUsername.value.isNotBlank() && xtreamPassword.value.isNotBlank(),
                        colors = ButtonDefaults.buttonColors(containerColor = JeyVisionPrimary)
                    ) { Text(strings.addPlaylistXtream) }
                }
            }
        }
    }

}
