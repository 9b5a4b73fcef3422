/*
 * Renders the watch-history screen from the view model's entry list and enabled flag, both
 * collected as Compose state, so every emission recomposes the header count, the clear button and
 * the list. Clearing goes through a confirmation dialog whose visibility flag lives only in this
 * composition. The body shows a disabled notice, an empty notice or a lazy list of cards. Each
 * card shows a logo or initials, a type label with a relative time from formatAgo, a remove button
 * and a progress bar. Tapping a card asks the view model to resolve the entry and navigates to the
 * content detail route.
 */
package com.beltanex.jeyvisionpro.ui.screens

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.data.store.HistoryEntry
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionCard
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionDark
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionError
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Full watch history list with a clear-all action. */
@Composable
fun HistoryScreen(
    navController: NavController,
    viewModel: HistoryViewModel = viewModel(),
) {
    val strings = LocalStrings.current
    val entries by viewModel.entries.collectAsState()
    val enabled by viewModel.isEnabled.collectAsState()
    // Held with remember, so the flag survives recomposition but resets to false whenever the
    // screen leaves composition.
    var showClearDialog by remember { mutableStateOf(false) }

    // Confirming calls clear and then hides the dialog. Cancel or a tap outside only hides it, and
    // the history stays untouched.
    if (showClearDialog) {
        AlertDialog(
            onDismissRequest = { showClearDialog = false },
            confirmButton = {
                TextButton(onClick = { viewModel.clear(); showClearDialog = false }) {
                    Text(strings.confirm, color = JeyVisionError)
                }
            },
            dismissButton = {
                TextButton(onClick = { showClearDialog = false }) { Text(strings.cancel) }
            },
            title = { Text(strings.clearHistory) },
            text = { Text(strings.confirmClearHistory) },
            containerColor = JeyVisionCard,
            titleContentColor = JeyVisionText,
            textContentColor = JeyVisionTextSecondary,
        )
    }

    Column(
        modifier = Modifier.fillMaxSize().background(JeyVisionDark).padding(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                strings.history,
                color = JeyVisionText, fontSize = 24.sp, fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f),
            )
            // Hidden when there is nothing to clear or history is disabled, so the dialog can only
            // be opened over a non-empty, enabled list.
            if (entries.isNotEmpty() && enabled) {
                IconButton(onClick = { showClearDialog = true }) {
                    Icon(Icons.Default.Delete, strings.clearHistory, tint = JeyVisionError)
                }
            }
        }
        Spacer(Modifier.height(4.dp))
        // Always shows the size of the collected list, even when history is disabled and the
        // notice below is shown instead of the list.
        Text(
            "${entries.size} ${strings.contentItems}",
            color = JeyVisionTextSecondary, fontSize = 13.sp,
        )
        Spacer(Modifier.height(12.dp))

        // Branch order matters: the disabled check comes first, so stored entries are not listed
        // while history is off.
        when {
            !enabled -> EmptyHistory(Icons.Default.VisibilityOff,
                strings.historyDisabled, strings.historyDisabledHint)
            entries.isEmpty() -> EmptyHistory(Icons.Default.History,
                strings.noHistoryItems, strings.noHistoryHint)
            else -> LazyColumn(
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Keying by itemId keeps each card bound to its entry when another is removed, and
                // Compose rejects duplicate keys, so itemIds must be unique in the list. On tap, a
                // null resolved item leaves the url as an empty string. The url is encoded with
                // URLEncoder, which turns spaces into '+', while the name uses Uri.encode, which
                // gives %20. Both are passed as query parameters after the path segments
                // playlistId, itemId and the content type's enum name.
                items(entries, key = { it.itemId }) { entry ->
                    HistoryItemCard(
                        entry = entry,
                        onOpen = {
                            val item = viewModel.resolveItem(entry)
                            val url = item?.url.orEmpty()
                            val encodedUrl = URLEncoder.encode(url, "UTF-8")
                            val encodedName = Uri.encode(entry.name)
                            navController.navigate(
                                "content_detail/${entry.playlistId}/${entry.itemId}/" +
                                    "${entry.contentType.name}?url=$encodedUrl&name=$encodedName"
                            )
                        },
                        onRemove = { viewModel.remove(entry.itemId) },
                    )
                }
            }
        }
    }
}

/**
 * One history row: tapping the card opens the entry, and the trailing close button calls onRemove.
 * The close icon has no content description.
 */
@Composable
private fun HistoryItemCard(entry: HistoryEntry, onOpen: () -> Unit, onRemove: () -> Unit) {
    val strings = LocalStrings.current
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onOpen),
        colors = CardDefaults.cardColors(containerColor = JeyVisionCard),
    ) {
        Column {
            Row(
                modifier = Modifier.padding(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null or empty logoUrl falls back to a tinted circle with initials, so no image
                // request is made for it.
                if (!entry.logoUrl.isNullOrEmpty()) {
                    AsyncImage(
                        model = entry.logoUrl,
                        contentDescription = entry.name,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.size(52.dp).clip(RoundedCornerShape(8.dp)),
                    )
                } else {
                    Box(
                        modifier = Modifier.size(52.dp).clip(CircleShape)
                            .background(JeyVisionPrimary.copy(alpha = 0.15f)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Shows at most the first two characters, uppercased: "news" gives "NE", a
                        // one-letter name shows that letter, and an empty name leaves the circle
                        // blank.
                        Text(
                            entry.name.take(2).uppercase(),
                            color = JeyVisionPrimary, fontWeight = FontWeight.Bold, fontSize = 16.sp,
                        )
                    }
                }
                Spacer(Modifier.size(10.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        entry.name,
                        color = JeyVisionText, fontSize = 14.sp, fontWeight = FontWeight.Medium,
                        maxLines = 1, overflow = TextOverflow.Ellipsis,
                    )
                    // Any content type other than the four listed maps to an empty label.
                    val typeLabel = when (entry.contentType) {
                        ContentType.LIVE -> strings.liveTV
                        ContentType.MOVIE -> strings.movies
                        ContentType.SERIES -> strings.series
                        ContentType.RADIO -> strings.radio
                        else -> ""
                    }
                    Text(
                        buildString {
                            // The bullet separator is added only with a label, so unlabeled types
                            // show just the relative time.
                            if (typeLabel.isNotEmpty()) append("$typeLabel • ")
                            append(formatAgo(entry.lastWatched, strings))
                        },
                        color = JeyVisionTextSecondary, fontSize = 11.sp,
                    )
                }
                IconButton(onClick = onRemove, modifier = Modifier.size(36.dp)) {
                    Icon(
                        Icons.Default.Close, contentDescription = null,
                        tint = JeyVisionTextSecondary,
                        modifier = Modifier.size(18.dp),
                    )
                }
            }
            // The bar appears only above 2% progress, so a fraction of 0.01 draws nothing.
            // Completed entries use a fixed green colour instead of the primary colour.
            if (entry.fraction > 0.02f) {
                LinearProgressIndicator(
                    progress = { entry.fraction },
                    modifier = Modifier.fillMaxWidth().height(3.dp),
                    color = if (entry.completed) Color(0xFF22C55E) else JeyVisionPrimary,
                    trackColor = JeyVisionPrimary.copy(alpha = 0.2f),
                )
            }
        }
    }
}

/**
 * Centred placeholder filling the remaining space. It is shared by the disabled state and the
 * empty state, which differ only in icon and text.
 */
@Composable
private fun EmptyHistory(icon: ImageVector, title: String, hint: String) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                icon, null,
                tint = JeyVisionTextSecondary.copy(alpha = 0.4f),
                modifier = Modifier.size(48.dp),
            )
            Spacer(Modifier.height(12.dp))
            Text(title, color = JeyVisionTextSecondary, fontSize = 18.sp)
            Spacer(Modifier.height(6.dp))
            Text(hint, color = JeyVisionTextSecondary.copy(alpha = 0.7f),
                fontSize = 13.sp, textAlign = TextAlign.Center)
        }
    }
}

/**
 * Buckets the time since epochMs using TimeUnit conversions, which truncate. For example, 59
 * seconds gives the just-now text and 90 minutes gives "1" plus the hour suffix. Thirty hours
 * gives one day, which shows the yesterday text, three days gives "3" plus the day suffix, and
 * seven days or more falls through to a calendar date.
 */
private fun formatAgo(epochMs: Long, strings: com.beltanex.jeyvisionpro.ui.i18n.AppStrings): String {
    // Read from the device clock during composition, so the text does not advance on its own. It
    // only changes when the card recomposes.
    val delta = System.currentTimeMillis() - epochMs
    // A timestamp in the future, such as one written under a clock later set back, yields an empty
    // string. The card then shows only the type label and separator.
    if (delta < 0) return ""
    val minutes = TimeUnit.MILLISECONDS.toMinutes(delta)
    if (minutes < 1) return strings.timeJustNow
    if (minutes < 60) return "$minutes ${strings.timeMinAgo}"
    val hours = TimeUnit.MILLISECONDS.toHours(delta)
    if (hours < 24) return "$hours ${strings.timeHourAgo}"
    val days = TimeUnit.MILLISECONDS.toDays(delta)
    if (days < 2) return strings.timeYesterday
    if (days < 7) return "$days ${strings.timeDayAgo}"
    // A new formatter is built per call and uses the default locale and time zone. The same
    // instant can therefore show a different day on devices in other zones.
    return SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(epochMs))
}
