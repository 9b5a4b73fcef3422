/*
 * Shows the detail page of one playlist item and starts playback from it. The route values and the
 * playlist flow resolve the item and a play URL. An effect asks the view model for the guide, the
 * movie info or the series info according to the type. The collected states then feed one per-type
 * section in a lazy column. Each section builds its header with DetailHeader and plays through
 * openDetailPlayer, which encodes the URL and name and adds only the non-empty ids to the player
 * route. Turning to landscape can also open the player, and a paywall dialog shows while its flag
 * is set.
 */
package com.beltanex.jeyvisionpro.ui.screens

import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage

import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.data.model.EPGProgram
import com.beltanex.jeyvisionpro.data.model.PlaylistItem
import com.beltanex.jeyvisionpro.data.model.VodInfo
import com.beltanex.jeyvisionpro.ui.components.PaywallDialog
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionCard
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionDark
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionSurface
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Detail of one playlist item. url arrives URLEncoder-encoded, name as it was (Navigation undoes
 * the callers' Uri.encode), or either empty; the item itself is looked up in the playlist by id
 * and type.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContentDetailScreen(
    navController: NavController,
    playlistId: String,
    itemId: String,
    contentTypeName: String,
    url: String,
    name: String,
    viewModel: ContentDetailViewModel,
    proViewModel: ProViewModel
) {
    val strings = LocalStrings.current
    val contentType = try {
        ContentType.valueOf(contentTypeName)
    } catch (_: Exception) {
        // Unlike the channel list, an unknown name becomes UNKNOWN here, which loads nothing and
        // falls to the generic section.
        ContentType.UNKNOWN
    }
    // Keyed on the route value, so decoding runs once per URL; an empty route URL stays empty and
    // is replaced below.
    val decodedUrl = remember(url) { decodeRouteValue(url) }

    // Null until the playlist flow emits; the missing-item branch uses this to show a spinner
    // instead of the empty message.
    val playlist by remember(playlistId) { viewModel.getPlaylist(playlistId) }.collectAsState(initial = null)
    // Ids are per type in Xtream playlists, so the type decides between equal ids.
    val detailItem = remember(playlist, itemId, contentType) {
        // First an exact id and type match, then any item with that id: if a movie and a series
        // both have id 42, SERIES picks the series, while UNKNOWN takes whichever comes first.
        playlist?.items?.let { items ->
            items.firstOrNull { it.id == itemId && it.contentType == contentType } ?: items.firstOrNull { it.id == itemId }
        }
    }
    // The route URL wins, and only an empty one falls back to the item's URL; if both are empty
    // the result is empty, which disables the live and generic play buttons.
    val effectiveUrl = decodedUrl.ifEmpty { detailItem?.url.orEmpty() }

    // What each type needs comes from the playlist's Xtream server; M3U playlists have none.
    val server = playlist?.xtreamServer
    // Re-runs when the server, id or type changes, so a server that appears once the playlist
    // loads triggers the load; live channels ask for the guide even with a null server, while the
    // movie and series calls are skipped without one.
    LaunchedEffect(server, itemId, contentType) {
        when (contentType) {
            ContentType.LIVE -> viewModel.loadEpg(server, itemId)
            ContentType.MOVIE -> server?.let { viewModel.loadVodInfo(it, itemId) }
            ContentType.SERIES -> server?.let { viewModel.loadSeriesInfo(it, itemId) }
            else -> Unit
        }
    }
    val epgPrograms = viewModel.epgPrograms.collectAsState()
    val vodInfo = viewModel.vodInfo.collectAsState()
    val seriesInfo = viewModel.seriesInfo.collectAsState()
    // Held at this level and shared by the column and the series section.
    val listState = rememberLazyListState()

    // Turning the phone to landscape opens the player; the first run only arms the flags.
    val isLandscapeDetail = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val skipFirstLandscape = remember { mutableStateOf(true) }
    val autoNavDone = remember { mutableStateOf(false) }
    // Keyed only on orientation, so the effect sees the URL, item and other values from the
    // composition in which the orientation last changed; the two MutableStates are passed in so
    // their flags persist between launches.
    LaunchedEffect(isLandscapeDetail) {
        autoNavigateToPlayer(
            isLandscapeDetail, effectiveUrl, contentType, name, navController,
            skipFirstLandscape, autoNavDone, detailItem, playlistId, itemId, contentTypeName
        )
    }

    // Set from the top bar actions and read after the column to show the dialog.
    val showPaywall = remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxSize().background(JeyVisionDark)) {
        TopAppBar(
            title = { ContentDetailTitle(name, detailItem) },
            navigationIcon = { ContentDetailBackButton(navController) },
            actions = { ContentDetailTopBarActions(contentType, proViewModel, showPaywall) },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = JeyVisionSurface,
                navigationIconContentColor = JeyVisionText,
                actionIconContentColor = JeyVisionText
            )
        )

        // A null item covers both a playlist that is still loading and an id and type that match
        // nothing.
        if (detailItem == null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Until the playlist has loaded the item cannot be told missing.
                if (playlist == null) CircularProgressIndicator(color = JeyVisionPrimary)
                else Text(strings.noContentAvailable, color = JeyVisionTextSecondary, fontSize = 16.sp)
            }
        } else {
            // Each type emits one single item that holds its whole section, so the column scrolls
            // that section as one block.
            LazyColumn(state = listState, contentPadding = PaddingValues(16.dp)) {
                when (contentType) {
                    ContentType.LIVE -> item {
                        ContentDetailLiveItem(detailItem, name, effectiveUrl, navController, playlistId, itemId, contentTypeName, epgPrograms)
                    }
                    ContentType.MOVIE -> item {
                        ContentDetailMovieItem(detailItem, name, effectiveUrl, navController, playlistId, itemId, viewModel, vodInfo)
                    }
                    ContentType.SERIES -> item {
                        ContentDetailSeriesItem(detailItem, name, navController, playlistId, itemId, viewModel, listState, seriesInfo)
                    }
                    else -> item {
                        with(GenericDetailItemContent(detailItem, name, effectiveUrl, navController, contentType)) { Content() }
                    }
                }
            }
        }
    }

    // Emitted after the column; dismissing only clears the flag, which removes the dialog on the
    // next composition.
    if (showPaywall.value) {
        PaywallDialog(proViewModel = proViewModel, onDismiss = { showPaywall.value = false })
    }
}

/** A live channel: header, play button and the programme guide. */
@Composable
internal fun LiveDetailContent(
    item: PlaylistItem,
    decodedName: String,
    effectiveUrl: String,
    epgPrograms: List<EPGProgram>,
    navController: NavController,
    playlistId: String,
    itemId: String,
    contentTypeName: String
) {
    // A name passed in the route wins over the playlist name; an empty one falls back to it.
    val title = decodedName.ifEmpty { item.name }
    Column(modifier = Modifier.fillMaxWidth()) {
        DetailHeader(item.logoUrl, title, item.groupTitle)
        Spacer(modifier = Modifier.height(16.dp))
        DetailPlayButton(enabled = effectiveUrl.isNotEmpty()) {
            // Plays with the route's type name and ids, so the player gets the same identifiers
            // the screen was opened with.
            openDetailPlayer(navController, effectiveUrl, title, playlistId, itemId, contentTypeName)
        }
        if (epgPrograms.isNotEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // Entries are drawn in the order the view model gives them, all at once inside
                // this one list item.
                epgPrograms.forEach { ProgramRow(it) }
            }
        }
    }
}

/** One programme guide entry; the one on air now is highlighted. */
@Composable
internal fun ProgramRow(program: EPGProgram) {
    // The clock is read at composition, so the highlight moves only when the row recomposes, not
    // as time passes.
    val now = System.currentTimeMillis()
    // The range includes both ends; with endTime 0 it is empty for any positive start, as in
    // 1000..0, so an entry whose end failed to parse is never highlighted.
    val isNow = now in program.startTime..program.endTime
    // One formatter per row, kept across recompositions; it formats in the device's default time
    // zone and locale.
    val fmt = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }
    // An unparsable end time arrives as 0, so only the start is shown then.
    val time = if (program.endTime > 0L) "${fmt.format(Date(program.startTime))} - ${fmt.format(Date(program.endTime))}"
    else fmt.format(Date(program.startTime))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(if (isNow) JeyVisionPrimary.copy(alpha = 0.15f) else JeyVisionCard)
            .padding(10.dp)
    ) {
        Text(time, color = if (isNow) JeyVisionPrimary else JeyVisionTextSecondary, fontSize = 12.sp, modifier = Modifier.width(96.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(program.title, color = JeyVisionText, fontSize = 14.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Only a null description is skipped; a present one is cut to two lines.
            program.description?.let { Text(it, color = JeyVisionTextSecondary, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis) }
        }
    }
}

/** A movie: backdrop, header, play button and the Xtream VOD info when there is one. */
@Composable
internal fun MovieDetailContent(
    vodInfo: VodInfo?,
    item: PlaylistItem,
    decodedName: String,
    effectiveUrl: String,
    navController: NavController,
    playlistId: String,
    itemId: String,
    viewModel: ContentDetailViewModel
) {
    // The view model's loading flag; a thin bar shows under the header while it is true.
    val isLoading by viewModel.isLoading.collectAsState()
    // The fetched movie name wins, then the route name, then the playlist name.
    val title = vodInfo?.name ?: decodedName.ifEmpty { item.name }
    // The fallback order is the reverse of the title's: the route or item URL comes first, and the
    // fetched URL is used only if both are empty.
    val playUrl = effectiveUrl.ifEmpty { vodInfo?.url.orEmpty() }
    // Nulls are dropped first and empty strings after, then the rest is joined: release "2020",
    // duration "" and rating "7.5" give "2020 • ★ 7.5".
    val meta = listOfNotNull(vodInfo?.releaseDate, vodInfo?.duration, vodInfo?.rating?.let { "★ $it" })
        .filter { it.isNotEmpty() }.joinToString(" • ")
    Column(modifier = Modifier.fillMaxWidth()) {
        vodInfo?.backdropUrl?.let {
            AsyncImage(
                model = it,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(180.dp).clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
        // The fetched logo is preferred; with no metadata at all, the group title becomes the
        // subtitle.
        DetailHeader(vodInfo?.logo ?: item.logoUrl, title, meta.ifEmpty { item.groupTitle })
        if (isLoading) {
            Spacer(modifier = Modifier.height(8.dp))
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = JeyVisionPrimary)
        }
        Spacer(modifier = Modifier.height(16.dp))
        DetailPlayButton(enabled = playUrl.isNotEmpty()) {
            // Unlike the live section, the type comes from the item that was found, which may
            // differ from the route type when the lookup fell back to an id-only match.
            openDetailPlayer(navController, playUrl, title, playlistId, itemId, item.contentType.name)
        }
        vodInfo?.let { DetailInfo(it.genre, it.plot, it.director, it.cast) }
    }
}

/** Fallback detail for radio and unknown items; radio plays inline. */
@Composable
internal fun GenericDetailContent(
    item: PlaylistItem,
    decodedName: String,
    effectiveUrl: String,
    navController: NavController,
    contentType: ContentType
) {
    val title = decodedName.ifEmpty { item.name }
    Column(modifier = Modifier.fillMaxWidth()) {
        DetailHeader(item.logoUrl, title, item.groupTitle)
        Spacer(modifier = Modifier.height(16.dp))
        // Radio never gets a play button here; the inline player takes the URL as it is, empty or
        // not.
        if (contentType == ContentType.RADIO) {
            RadioInlinePlayer(effectiveUrl)
        } else {
            DetailPlayButton(enabled = effectiveUrl.isNotEmpty()) {
                // The empty ids mean openDetailPlayer adds no query parameters, so the player
                // opens with only url and name.
                openDetailPlayer(navController, effectiveUrl, title, "", "", "")
            }
        }
    }
}

/** Logo (or initials), title and one secondary line. */
@Composable
internal fun DetailHeader(logoUrl: String?, title: String, subtitle: String?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Same rule as the list rows: a null or empty URL shows initials, here in an 80 dp rounded
        // square.
        if (!logoUrl.isNullOrEmpty()) {
            AsyncImage(
                model = logoUrl,
                contentDescription = title,
                modifier = Modifier.size(80.dp).clip(RoundedCornerShape(10.dp)),
                contentScale = ContentScale.Crop
            )
        } else {
            Box(
                modifier = Modifier.size(80.dp).clip(RoundedCornerShape(10.dp)).background(JeyVisionPrimary.copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center
            ) {
                Text(title.take(2).uppercase(), color = JeyVisionPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
            }
        }
        Spacer(modifier = Modifier.width(14.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = JeyVisionText, fontSize = 20.sp, fontWeight = FontWeight.Bold, maxLines = 3, overflow = TextOverflow.Ellipsis)
            // A null and an empty subtitle both drop the line and its spacer.
            if (!subtitle.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(subtitle, color = JeyVisionTextSecondary, fontSize = 13.sp)
            }
        }
    }
}

/** Genre, plot, director and cast of a movie or series; empty parts are left out. */
@Composable
internal fun DetailInfo(genre: String?, plot: String?, director: String?, cast: String?) {
    // Each part is drawn only when non-null and brings its own spacer, so the gaps follow the
    // parts that are present.
    genre?.let {
        Spacer(modifier = Modifier.height(12.dp))
        Text(it, color = JeyVisionPrimary, fontSize = 13.sp, fontWeight = FontWeight.Medium)
    }
    plot?.let {
        Spacer(modifier = Modifier.height(12.dp))
        Text(it, color = JeyVisionText, fontSize = 14.sp)
    }
    director?.let { DetailInfoRow(Icons.Default.Videocam, it) }
    cast?.let { DetailInfoRow(Icons.Default.People, it) }
}

/**
 * Shared row for director and cast; the spacer belongs to the row, so an absent part leaves no
 * gap.
 */
@Composable
private fun DetailInfoRow(icon: ImageVector, text: String) {
    Spacer(modifier = Modifier.height(8.dp))
    Row(verticalAlignment = Alignment.Top) {
        Icon(icon, contentDescription = null, tint = JeyVisionTextSecondary, modifier = Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(text, color = JeyVisionTextSecondary, fontSize = 13.sp)
    }
}

/**
 * A disabled button ignores clicks, and callers pass enabled as whether a play URL is present.
 */
@Composable
internal fun DetailPlayButton(enabled: Boolean, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = JeyVisionPrimary)
    ) {
        Icon(Icons.Default.PlayArrow, contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(LocalStrings.current.playLabel, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Opens the player route the way autoNavigateToPlayer builds it; empty ids are left out of the
 * query.
 */
internal fun openDetailPlayer(
    navController: NavController,
    url: String,
    name: String,
    playlistId: String,
    itemId: String,
    contentTypeName: String
) {
    // The URL is form-encoded, which matches the URLDecoder on the detail screen, while the name
    // uses Uri.encode: a space becomes "+" in the URL and "%20" in the name.
    val encodedUrl = URLEncoder.encode(url, "UTF-8")
    val encodedName = Uri.encode(name)
    // Each part starts with &, so the result appends directly after the name parameter; the id
    // values are inserted as they are.
    val qp = buildString {
        if (playlistId.isNotEmpty()) append("&playlistId=$playlistId")
        if (itemId.isNotEmpty()) append("&itemId=$itemId")
        if (contentTypeName.isNotEmpty()) append("&contentType=$contentTypeName")
    }
    // launchSingleTop reuses a player destination already on top of the back stack instead of
    // pushing a second one.
    navController.navigate("player?url=$encodedUrl&name=$encodedName$qp") { launchSingleTop = true }
}

/** The URL was form-encoded by the caller; a malformed one is used as it came. */
private fun decodeRouteValue(value: String): String =
    try { URLDecoder.decode(value, "UTF-8") } catch (_: Exception) { value }
