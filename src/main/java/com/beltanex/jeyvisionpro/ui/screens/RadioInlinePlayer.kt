/*
 * Builds one ExoPlayer lazily through the local start function, tracks the chosen mode and the
 * player's real playing state in Compose state, and tears everything down through close. The
 * buttons route taps through togglePlayback and handleBackgroundRequest, which call back into
 * start, so every start path shares the same player and the same mode update. A lifecycle observer
 * pauses LOCAL playback on ON_STOP, and disposing the effect removes that observer before close
 * releases the player.
 */
package com.beltanex.jeyvisionpro.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BatteryAlert
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionCard
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

/**
 * Plays a radio stream on the detail screen with its own ExoPlayer. In LOCAL mode playback pauses
 * when the app goes to the background; BACKGROUND mode keeps it playing, after asking to lift the
 * battery optimisation that would otherwise stop it. Leaving the screen releases the player.
 */
@Composable
internal fun RadioInlinePlayer(url: String) {
    val context = LocalContext.current
    val strings = LocalStrings.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Null until the first start and again after close, so the next start builds a fresh player
    // and prepares the URL again.
    val player = remember { mutableStateOf<ExoPlayer?>(null) }
    // Stays IDLE until start runs; only a non-IDLE mode enables the stop button.
    val mode = remember { mutableStateOf(RadioPlaybackMode.IDLE) }
    // Follows the player's listener rather than the mode, so the icon reflects what ExoPlayer
    // reports, and a paused BACKGROUND session shows the play icon.
    val isPlaying = remember { mutableStateOf(false) }
    val showBatteryDialog = remember { mutableStateOf(false) }

    // The player is built on the first start and reused until it is closed.
    fun start(newMode: RadioPlaybackMode) {
        // On a later call only playWhenReady and the mode change, so a switch from LOCAL to
        // BACKGROUND keeps the prepared stream without loading it again.
        val exo = player.value ?: ExoPlayer.Builder(context).build().also { exo ->
            exo.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(playing: Boolean) {
                    isPlaying.value = playing
                }
            })
            exo.setMediaItem(MediaItem.fromUri(url))
            exo.prepare()
            player.value = exo
        }
        // Set on every call, so a tap after a pause resumes the same player.
        exo.playWhenReady = true
        mode.value = newMode
    }

    fun close() {
        // Release comes before clearing the reference, so no player instance is left playing once
        // the state says IDLE.
        player.value?.release()
        player.value = null
        isPlaying.value = false
        mode.value = RadioPlaybackMode.IDLE
    }

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP && mode.value == RadioPlaybackMode.LOCAL) player.value?.pause()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Runs when the screen leaves or the lifecycle owner changes, and close releases the
        // player even in BACKGROUND mode.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            close()
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(JeyVisionCard)
            .padding(8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both start buttons are disabled for an empty URL, so start never builds a player without
        // a media item.
        IconButton(
            onClick = { togglePlayback(player.value, isPlaying, mode, ::start) },
            enabled = url.isNotEmpty()
        ) {
            Icon(
                if (isPlaying.value) Icons.Default.Pause else Icons.Default.PlayArrow,
                contentDescription = if (isPlaying.value) strings.pauseLabel else strings.playLabel,
                tint = JeyVisionPrimary,
                modifier = Modifier.size(36.dp)
            )
        }
        IconButton(
            onClick = { handleBackgroundRequest(context, { start(RadioPlaybackMode.BACKGROUND) }, showBatteryDialog) },
            enabled = url.isNotEmpty()
        ) {
            Icon(
                Icons.Default.Headphones,
                contentDescription = null,
                tint = if (mode.value == RadioPlaybackMode.BACKGROUND) JeyVisionPrimary else JeyVisionTextSecondary
            )
        }
        // Enabled whenever a player exists, paused or not, since close resets mode to IDLE.
        IconButton(onClick = { close() }, enabled = mode.value != RadioPlaybackMode.IDLE) {
            Icon(Icons.Default.Stop, contentDescription = null, tint = JeyVisionTextSecondary)
        }
    }

    // The dismiss button is handed the same BACKGROUND start callback that the headphones button
    // would run, and the confirm button gets the context for the settings request.
    if (showBatteryDialog.value) {
        AlertDialog(
            onDismissRequest = { showBatteryDialog.value = false },
            icon = { Icon(Icons.Default.BatteryAlert, contentDescription = null) },
            confirmButton = { BatteryOptimizationButton(context, showBatteryDialog, strings).Content() },
            dismissButton = { RadioInlinePlayerBatteryButton({ start(RadioPlaybackMode.BACKGROUND) }, showBatteryDialog, strings).Content() }
        )
    }
}

/** Pauses while playing; otherwise starts, staying in background mode if that was chosen. */
private fun togglePlayback(
    player: ExoPlayer?,
    isPlaying: MutableState<Boolean>,
    mode: MutableState<RadioPlaybackMode>,
    start: (RadioPlaybackMode) -> Unit
) {
    // Pausing leaves the mode untouched; for example, a BACKGROUND session paused and tapped again
    // restarts as BACKGROUND, while a tap from IDLE or LOCAL starts LOCAL.
    if (isPlaying.value) player?.pause()
    else start(if (mode.value == RadioPlaybackMode.BACKGROUND) RadioPlaybackMode.BACKGROUND else RadioPlaybackMode.LOCAL)
}

/** Background listening starts at once when the app is already exempt from battery optimisation. */
private fun handleBackgroundRequest(context: Context, startBackground: () -> Unit, showBatteryDialog: MutableState<Boolean>) {
    val power = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    // Otherwise the background start is deferred to the dialog's buttons.
    if (power.isIgnoringBatteryOptimizations(context.packageName)) startBackground()
    else showBatteryDialog.value = true
}

/** Opens the system prompt that exempts this app from battery optimisation. */
internal fun requestIgnoreBatteryOptimizations(context: Context) {
    // The package URI names this app, so the system prompt asks about this app alone.
    context.startActivity(
        Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${context.packageName}"))
    )
}
