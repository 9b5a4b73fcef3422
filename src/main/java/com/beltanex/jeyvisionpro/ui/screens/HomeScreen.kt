/*
 * Renders the home screen as one scrolling list built from the state flows of HomeViewModel and
 * ProViewModel. Each flow is collected into Compose state, so a new value recomposes the screen
 * and changes which list items and dialogs exist. Local flags decide which of three dialogs is
 * shown: add playlist, paywall or delete confirmation. Buttons set these flags, and the dialog
 * callbacks clear them. Adding, deleting and clearing errors are passed to HomeViewModel, while
 * ProViewModel's status decides between the add dialog and the paywall, and playlist rows and the
 * navigation buttons move on through the NavController.
 */
package com.beltanex.jeyvisionpro.ui.screens

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.beltanex.jeyvisionpro.data.model.PlaylistSource
import com.beltanex.jeyvisionpro.data.pro.ProStatus
import com.beltanex.jeyvisionpro.ui.Routes
import com.beltanex.jeyvisionpro.ui.components.AddPlaylistDialog
import com.beltanex.jeyvisionpro.ui.components.PaywallDialog
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionCard
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionCyan
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionDark
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPurple
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionError
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

/**
 * Both view models default to viewModel(), so they come from the nearest ViewModelStoreOwner and
 * outlive recomposition; passing them explicitly lets a caller supply its own instances.
 */
@Composable
fun HomeScreen(
    navController: NavController,
    homeViewModel: HomeViewModel = viewModel(),
    proViewModel: ProViewModel = viewModel()
) {
    // strings comes from the LocalStrings composition local, so a change in the provided value
    // recomposes the screen with the new texts.
    val strings = LocalStrings.current
    // The context is used only to reach the content resolver when a playlist file is picked in the
    // add dialog.
    val context = LocalContext.current

    // Each collectAsState reads the flow's current value first and then recomposes on every new
    // value; isStoreLoaded, isLoading and the two status strings choose between the initial
    // spinner, the loading row and the playlist rows further down.
    val playlists by homeViewModel.playlists.collectAsState()
    val isStoreLoaded by homeViewModel.isStoreLoaded.collectAsState()
    val isLoading by homeViewModel.isLoading.collectAsState()
    val loadingStatus by homeViewModel.loadingStatus.collectAsState()
    val initialLoadStatus by homeViewModel.initialLoadStatus.collectAsState()
    val error by homeViewModel.error.collectAsState()

    // These flags use remember rather than rememberSaveable, so an open dialog closes again if the
    // activity is recreated, for example on a rotation that the activity does not handle itself.
    var showAddDialog by remember { mutableStateOf(false) }
    var showPaywallDialog by remember { mutableStateOf(false) }
    // These are held as MutableState objects rather than delegated vars because they are handed to
    // helper classes below, which then work on the same state; for the pending delete, null means
    // no dialog.
    val playlistToDelete = remember { mutableStateOf<String?>(null) }
    val freeChannelsExpanded = remember { mutableStateOf(false) }

    // proStatus decides whether the trial banner appears, and the two day counters supply the
    // number shown in it.
    val proStatus by proViewModel.proStatus.collectAsState()
    val trialDaysLeft by proViewModel.trialDaysLeft.collectAsState()
    val licDaysLeft by proViewModel.licDaysLeft.collectAsState()

    // The dialog is shown only while an id is pending. Delete is keyed by playlist id, as
    // removePlaylist and PlaylistStore.remove expect. Every path out of the dialog sets the id back
    // to null.
    playlistToDelete.value?.let { id ->
        AlertDialog(
            onDismissRequest = { playlistToDelete.value = null },
            confirmButton = { ConfirmButtonContent(homeViewModel, id, playlistToDelete, strings).Content() },
            dismissButton = { CancelButtonContent(playlistToDelete, strings).Content() },
            title = { Text(strings.confirmDeleteTitle) },
            text = { Text(strings.confirmDeleteMessage) },
            containerColor = JeyVisionCard,
            titleContentColor = JeyVisionText,
            textContentColor = JeyVisionTextSecondary
        )
    }

    // Dismissing only clears the flag, so the banner or the add button can open the paywall again
    // later.
    if (showPaywallDialog) {
        PaywallDialog(
            proViewModel = proViewModel,
            onDismiss = { showPaywallDialog = false },
            // After a trial or licence the add dialog opens, if the new status allows adding.
            onPaywallAction = { showPaywallDialog = false; showAddDialog = proViewModel.canAddCustomPlaylist }
        )
    }

    // Landscape only tightens the vertical padding, from 16dp to 8dp for both the list and the
    // header, so more rows fit on the shorter screen.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    if (showAddDialog) {
        // Each add callback hands its input to HomeViewModel and then closes the dialog. For a
        // picked file, the URI is opened through the content resolver; if openInputStream returns
        // null, no playlist is added and the dialog closes either way.
        AddPlaylistDialog(
            onDismiss = { showAddDialog = false },
            onAddM3U = { name, url ->
                homeViewModel.addM3UPlaylist(name, url)
                showAddDialog = false
            },
            onAddXtream = { name, server, username, password ->
                homeViewModel.addXtreamPlaylist(name, server, username, password)
                showAddDialog = false
            },
            onAddM3UFile = { name, uri ->
                context.contentResolver.openInputStream(uri)?.let { inputStream ->
                    homeViewModel.addM3UFromFile(name, inputStream)
                }
                showAddDialog = false
            }
        )
    }

    // Each section is its own item, and sections that depend on state are added or left out by
    // plain if checks inside the builder, so the item count changes as the flows emit.
    LazyColumn(
        modifier = if (isLandscape) Modifier.fillMaxSize().background(JeyVisionDark).padding(horizontal = 16.dp, vertical = 8.dp)
                   else Modifier.fillMaxSize().background(JeyVisionDark).padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // ── Header ────────────────────────────────────────────────────────────
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = if (isLandscape) 8.dp else 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "JeyVisionPro",
                    fontSize = 20.sp,
                    fontWeight = FontWeight.ExtraBold,
                    color = JeyVisionText
                )
                Text(
                    text = LocalStrings.current.homeSubtitle,
                    fontSize = 12.sp,
                    color = JeyVisionTextSecondary,
                    textAlign = TextAlign.Center
                )
            }
        }

        // ── Trial banner ──────────────────────────────────────────────────────
        if (proStatus in listOf(ProStatus.TRIAL, ProStatus.TRIAL_EXPIRING, ProStatus.PRO_EXPIRING)) {
            // The banner is shown for TRIAL, TRIAL_EXPIRING and PRO_EXPIRING only, and any other
            // status adds no banner item. Both expiring states share one colour pair and the "PRO"
            // label, while a plain trial gets the other pair and "TRIAL".
            item {
                val isPro      = proStatus == ProStatus.PRO_EXPIRING
                val isExpiring = proStatus == ProStatus.TRIAL_EXPIRING
                val color      = if (isPro || isExpiring) Color(0xFF7A5500) else Color(0xFF00695C)
                val btnColor   = if (isPro || isExpiring) Color(0xFFFFC107) else Color(0xFF00E5FF)
                val label      = if (isPro || isExpiring) "PRO" else "TRIAL"
                // The day count is read from the licence counter only in PRO_EXPIRING; both trial
                // states read the trial counter.
                val days = if (isPro) licDaysLeft else trialDaysLeft
                // The branches are checked in order. Example: in TRIAL with trialDaysLeft 5, the
                // first two branches fail and days is 5, so the suffix is "  •  5 días". With both
                // counters at 0, the first branch wins whatever the status. A days value of 0
                // while the other counter is non-zero falls through to the empty suffix.
                val suffix = when {
                    trialDaysLeft == 0 && licDaysLeft == 0 -> "  •  Expira hoy"
                    trialDaysLeft == 1                     -> "  •  1 día"
                    days > 1                               -> "  •  $days días"
                    else                                   -> ""
                }
                // dest is the tail of the banner text, and outside PRO_EXPIRING it is also the
                // button label.
                val dest = if (isPro) "Pro Lifetime" else "Activa tu licencia Pro"

                // Both the whole row and its button open the paywall, so a tap anywhere on the
                // banner has the same effect.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(color)
                        .clickable { showPaywallDialog = true }
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // For the trial example above, the full text is "TRIAL  •  5 días  •  Activa
                    // tu licencia Pro →". weight(1f) gives the text whatever width the button
                    // leaves, so long text wraps instead of pushing the button off the row.
                    Text(
                        text = "$label$suffix  •  $dest →",
                        style = MaterialTheme.typography.bodySmall,
                        color = Color.White,
                        modifier = Modifier.weight(1f)
                    )
                    Spacer(Modifier.size(8.dp))
                    Button(
                        onClick = { showPaywallDialog = true },
                        colors = ButtonDefaults.buttonColors(containerColor = btnColor),
                        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp)
                    ) {
                        // In PRO_EXPIRING the button shows this fixed label instead of dest.
                        Text(if (isPro) "♥ PIX" else dest, color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }

        // ── Add playlist button ───────────────────────────────────────────────
        item {
            // canAddCustomPlaylist is read when the button is tapped, not collected as state, so
            // the decision uses the view model's value at the moment of the tap.
            Button(
                onClick = {
                    // Custom playlists are allowed only in trial or Pro, so FIRST_TIME and EXPIRED
                    // get the paywall.
                    if (proViewModel.canAddCustomPlaylist) showAddDialog = true else showPaywallDialog = true
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = JeyVisionCard,
                    contentColor = JeyVisionText
                )
            ) {
                Icon(Icons.Default.Add, contentDescription = null)
                Spacer(Modifier.width(8.dp))
                Text(strings.addPlaylist, fontWeight = FontWeight.SemiBold)
            }
        }

        // ── Free channels ─────────────────────────────────────────────────────
        item {
            // Tapping the button flips freeChannelsExpanded, which shows or hides the list through
            // AnimatedVisibility; the same state object is also passed to the button's content.
            Column {
                Button(
                    onClick = { freeChannelsExpanded.value = !freeChannelsExpanded.value },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = JeyVisionCard, contentColor = JeyVisionText)
                ) { FreeChannelsButtonContent(strings, freeChannelsExpanded).invoke(this) }
                // The helper objects here are built anew on each recomposition and invoked with
                // the enclosing scope as their receiver.
                AnimatedVisibility(visible = freeChannelsExpanded.value) {
                    AnimatedContinentList(navController, strings).invoke(this)
                }
            }
        }

        // ── Navigation row ────────────────────────────────────────────────────
        item {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.fillMaxWidth()
            ) {
                Button(
                    onClick = { navController.navigate(Routes.SETTINGS) },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = JeyVisionCard, contentColor = JeyVisionText)
                ) { Text("⚙", fontSize = 18.sp) }
                Button(
                    // Settings holds the app's information card.
                    onClick = { navController.navigate(Routes.SETTINGS) },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = JeyVisionCard, contentColor = JeyVisionText)
                ) { Text("ℹ", fontSize = 20.sp) }
            }
        }

        // ── Loading ───────────────────────────────────────────────────────────
        if (isLoading) {
            // This small spinner follows isLoading, while the larger one further down follows
            // isStoreLoaded, so both can be visible at once. A null loadingStatus falls back to
            // the generic loading text.
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                    Spacer(Modifier.width(12.dp))
                    Text(text = loadingStatus ?: strings.loading, color = JeyVisionText, fontSize = 14.sp)
                }
            }
        }

        // ── Error ─────────────────────────────────────────────────────────────
        error?.let { errorMsg ->
            item {
                // The error item stays in the list until the error flow emits null, which the OK
                // button requests through clearError. The message and the button share one item,
                // so they scroll together.
                Text(
                text = errorMsg,
                    color = JeyVisionError,
                    fontSize = 13.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0xFF2A0A0A))
                        .padding(12.dp)
                )
                Spacer(Modifier.height(4.dp))
                Button(
                    onClick = { homeViewModel.clearError() },
                    colors = ButtonDefaults.buttonColors(containerColor = JeyVisionError),
                    modifier = Modifier.fillMaxWidth()
                ) { Text("OK") }
            }
        }

        // ── Playlists ─────────────────────────────────────────────────────────
        if (!isStoreLoaded) {
            // Store not yet initialized — show loading spinner
            item {
                // Until the store reports loaded, this spinner replaces the whole playlist
                // section, so an empty playlists value at that time is not shown as no playlists.
                // A null initialLoadStatus falls back to the loading text.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 48.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(28.dp), color = JeyVisionCyan, strokeWidth = 3.dp)
                    Spacer(Modifier.width(12.dp))
                    Text(initialLoadStatus ?: strings.loading, color = JeyVisionTextSecondary, fontSize = 14.sp)
                }
            }
        } else if (playlists.isEmpty() && !isLoading) {
            // The empty text needs both an empty list and no load in progress. With an empty list
            // while isLoading is true, the else branch runs and shows only the section title, with
            // no rows, below the loading row.
            item {
                Text(
                    text = strings.noPlaylists,
                    color = JeyVisionTextSecondary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 32.dp)
                )
            }
        } else {
            item {
                Text(
                    text = strings.playlistsTab.uppercase(),
                    style = MaterialTheme.typography.labelSmall,
                    color = JeyVisionTextSecondary,
                    modifier = Modifier.padding(top = 8.dp, bottom = 4.dp)
                )
            }

            // No key is passed to items, so each row is identified by its position in the list.
            items(playlists) { playlist ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(JeyVisionCard)
                        .clickable { PlaylistNavigateAction(navController, playlist)() }
                        .padding(horizontal = 12.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // TV icon
                    Text("📺", fontSize = 18.sp)
                    Spacer(Modifier.width(10.dp))

                    // weight(1f) gives the name and type the remaining width, which keeps the
                    // delete icon at the end of the row.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = playlist.name,
                            style = MaterialTheme.typography.titleSmall,
                            color = JeyVisionText
                        )
                        // Any source other than XTREAM is labelled M3U and drawn in the secondary
                        // colour.
                        Text(
                            text = if (playlist.source == PlaylistSource.XTREAM) "Xtream Codes" else "M3U",
                            style = MaterialTheme.typography.labelSmall,
                            color = if (playlist.source == PlaylistSource.XTREAM) JeyVisionPurple else JeyVisionTextSecondary
                        )
                    }

                    // Only the id is stored here. Deletion waits for the confirm dialog above.
                    IconButton(onClick = { playlistToDelete.value = playlist.id }) {
                        // The icon is drawn at 14dp inside the IconButton, whose own touch target
                        // keeps its default size.
                        Icon(Icons.Default.Delete, contentDescription = strings.delete, tint = JeyVisionTextSecondary, modifier = Modifier.size(14.dp))
                    }
                }
            }
        }
    }
}
