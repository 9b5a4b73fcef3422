package com.beltanex.jeyvisionpro.ui.screens

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.os.Build
import android.util.Rational
import android.view.View
import androidx.annotation.OptIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.player.CastControlPanel
import com.beltanex.jeyvisionpro.player.CastProxyController
import com.beltanex.jeyvisionpro.player.SamsungCastController
import com.beltanex.jeyvisionpro.player.SharedPlayerHolder
import com.beltanex.jeyvisionpro.ui.components.PaywallDialog
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.google.android.gms.cast.framework.CastContext
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

/**
 * Full-screen player. With a playlist and a content type, previous / next (buttons or a horizontal
 * swipe) walk that playlist's items of the same type.
 */
@OptIn(UnstableApi::class)
@Composable
fun PlayerScreen(
    navController: NavController,
    url: String,
    name: String,
    playlistId: String,
    itemId: String,
    contentTypeName: String,
    playlistViewModel: PlaylistDetailViewModel,
    settingsViewModel: SettingsViewModel,
    proViewModel: ProViewModel,
) {
    val context = LocalContext.current
    val strings = LocalStrings.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val contentType = remember(contentTypeName) { ContentType.entries.firstOrNull { it.name == contentTypeName } }
    // Navigation has already undone the %-escapes of url and name. The name was Uri-encoded, so it
    // comes as it went. The URL was form-encoded, and a second URLDecoder pass would turn a real '+'
    // (a %2B in a token) into a space and throw on a '%', so it stays as it is.

    val playlist by remember(playlistId) { playlistViewModel.getPlaylist(playlistId) }.collectAsState(initial = null)
    val channels = remember(playlist, contentType) {
        if (contentType == null) emptyList() else playlist?.items.orEmpty().filter { it.contentType == contentType }
    }
    val startIndex = remember(channels, itemId) { channels.indexOfFirst { it.id == itemId } }
    val currentIndex = remember(startIndex) { mutableIntStateOf(startIndex) }
    val index = currentIndex.intValue
    val channel = channels.getOrNull(index)
    // The item the screen was opened with keeps the URL and name its caller gave.
    val switched = channel?.takeIf { index != startIndex }
    val currentUrl = switched?.url ?: url
    val currentName = switched?.name ?: name
    val currentItemId = channel?.id ?: itemId
    val hasPrev = index > 0
    val hasNext = index in 0 until channels.lastIndex

    val exoPlayer = remember { SharedPlayerHolder.acquire(context) }
    // Declared first so it is disposed last, after the history has read the position.
    DisposableEffect(Unit) { SharedPlayerReleaseDisposable() }

    val autoplay by settingsViewModel.autoplay.collectAsState()
    val isBuffering = remember { mutableStateOf(true) }
    val hasError = remember { mutableStateOf(false) }
    LaunchedEffect(currentUrl) {
        hasError.value = false
        SharedPlayerHolder.setMediaIfChanged(currentUrl, autoplay)
    }
    // The stored setting can arrive after the first load; a late "off" still holds the stream.
    LaunchedEffect(autoplay) { if (!autoplay) exoPlayer.playWhenReady = false }

    val retryScope = rememberCoroutineScope()
    DisposableEffect(exoPlayer) {
        val pendingRetry = Ref.ObjectRef<Job?>()
        val listener = PlayerPlaybackListener(exoPlayer, Ref.IntRef(), pendingRetry, retryScope, isBuffering, hasError)
        exoPlayer.addListener(listener)
        PlayerListenerDisposable(pendingRetry, exoPlayer, listener)
    }

    val logoUrl = channel?.logoUrl.orEmpty()
    // Leaving an item (another channel, or the screen) saves its progress and history.
    DisposableEffect(currentItemId, logoUrl) {
        PlayerHistoryDisposable(
            canRecordHistory = playlistId.isNotEmpty() && currentItemId.isNotEmpty(),
            contentType = contentType,
            exoPlayer = exoPlayer,
            isTrackable = contentType == ContentType.MOVIE || contentType == ContentType.SERIES,
            playlistViewModel = playlistViewModel,
            itemId = currentItemId,
            playlistId = playlistId,
            historyName = currentName,
            historyLogoUrl = logoUrl
        )
    }

    DisposableEffect(lifecycleOwner) { registerLifecycleObserver(lifecycleOwner, navController) }

    val showOverlay = remember { mutableStateOf(true) }
    val showPaywall = remember { mutableStateOf(false) }
    val chromecasting by CastProxyController.isCasting.collectAsState()
    val dlnaDevice by SamsungCastController.connectedDevice.collectAsState()
    // The header and the cast panel URL-decode the name themselves.
    val encodedName = URLEncoder.encode(currentName, "UTF-8")
    val streamName = remember(encodedName) { mutableStateOf(encodedName) }
    val header = PlayerScreenHeaderContent(navController, proViewModel, context, strings, streamName, showPaywall)
    // Swipes that start over the player's seek bar are left to it.
    val swipeBottomExclusionPx = with(LocalDensity.current) { 96.dp.toPx() }
    val canSwitch = index >= 0 && channels.size > 1
    // A new handler restarts the gesture detection, so one is made only when the item changes;
    // a recomposition in the middle of a swipe (buffering, error, overlay) keeps the drag.
    val swipeHandler = remember(hasNext, hasPrev, currentIndex, swipeBottomExclusionPx) {
        PlayerSwipeHandler(swipeBottomExclusionPx, hasNext, hasPrev, currentIndex, showOverlay)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .pointerInput(hasNext, hasPrev, swipeHandler)
    ) {
        AndroidView(
            factory = { createPlayerView(exoPlayer, showOverlay, it) },
            modifier = Modifier.fillMaxSize(),
            // A switch by swipe or button shows the player's controls along with the overlay.
            update = { if (showOverlay.value) it.showController() },
            onRelease = { it.player = null }
        )
        if (hasError.value) {
            Button(
                onClick = { hasError.value = false; exoPlayer.prepare() },
                modifier = Modifier.align(Alignment.Center),
                colors = ButtonDefaults.buttonColors(containerColor = JeyVisionPrimary)
            ) { RetryButtonContent(strings) }
        }
        if (chromecasting || dlnaDevice != null) {
            CastControlPanel(
                streamName = encodedName,
                tvName = dlnaDevice?.name ?: chromecastDeviceName(context),
                strings = strings,
                onStopCast = { endCastSession(context) }
            )
        }
        AnimatedVisibility(
            visible = showOverlay.value,
            modifier = Modifier.align(Alignment.TopStart).fillMaxWidth(),
            enter = fadeIn(), exit = fadeOut()
        ) { header.invoke(this) }
        AnimatedVisibility(
            visible = showOverlay.value && canSwitch,
            modifier = Modifier.align(Alignment.CenterStart),
            enter = fadeIn(), exit = fadeOut()
        ) { PreviousChannelButton(hasPrev, currentIndex, showOverlay, strings) }
        AnimatedVisibility(
            visible = showOverlay.value && canSwitch,
            modifier = Modifier.align(Alignment.CenterEnd),
            enter = fadeIn(), exit = fadeOut()
        ) { NextChannelButton(hasNext, currentIndex, showOverlay, strings) }
    }
    if (showPaywall.value) {
        PaywallDialog(proViewModel = proViewModel, onDismiss = { showPaywall.value = false })
    }
}

/** Shrinks [activity] into a picture-in-picture window; null does nothing. */
internal fun enterPipMode(activity: Activity?) {
    if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    activity.enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build())
}

@OptIn(UnstableApi::class)
private fun createPlayerView(exoPlayer: ExoPlayer, showOverlay: MutableState<Boolean>, context: Context): PlayerView =
    PlayerView(context).apply {
        player = exoPlayer
        setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
        // The Compose overlay (header, previous / next) shows and hides with the player's controls.
        setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
            showOverlay.value = visibility == View.VISIBLE
        })
    }

/**
 * MainActivity.onStop stops and clears the shared player; on the way back the player screen
 * closes instead of showing an empty stream.
 */
@OptIn(UnstableApi::class)
private fun registerLifecycleObserver(lifecycleOwner: LifecycleOwner, navController: NavController): DisposableEffectResult {
    // A flag left by an earlier stop must not close this screen on the ON_START that a new
    // observer receives at once.
    SharedPlayerHolder.clearBackgroundStoppedFlag()
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_START && SharedPlayerHolder.wasBackgroundStopped) {
            SharedPlayerHolder.clearBackgroundStoppedFlag()
            navController.popBackStack()
        }
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    return LifecycleObserverDisposable(lifecycleOwner, observer)
}

/** Only reached while a Chromecast session runs, so a CastContext exists. */
private fun chromecastDeviceName(context: Context): String =
    CastContext.getSharedInstance(context).sessionManager.currentCastSession?.castDevice?.friendlyName.orEmpty()

@OptIn(UnstableApi::class)
private fun endCastSession(context: Context) {
    if (SamsungCastController.isCasting()) SamsungCastController.disconnect()
    if (CastProxyController.isCasting.value) {
        CastContext.getSharedInstance(context).sessionManager.endCurrentSession(true)
    }
}
