/*
 * Draws a full-screen overlay that controls playback on a cast receiver through the shared player
 * held by CastProxyController. It shows a header with the receiver and stream name, a central
 * play/pause toggle, a seek bar and a stop button. Play state comes from a Player listener, while
 * position and duration are polled every 500 ms; both effects are keyed on the player instance, so
 * they restart if it changes. While the user drags the slider, polling leaves the position alone,
 * and the seek is sent when the drag ends. The compact flag shrinks sizes and spacing and hides
 * the stream name.
 */
package com.beltanex.jeyvisionpro.player

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import java.net.URLDecoder
import kotlinx.coroutines.delay

@UnstableApi
@Composable
fun CastControlPanel(
    streamName: String,
    tvName: String,
    strings: AppStrings,
    onStopCast: () -> Unit,
    compact: Boolean = false
) {
    // Read from the shared holder on each recomposition; when it is null, the listener and polling
    // set nothing up, the play button ignores taps and the seek call is skipped.
    val castPlayer = CastProxyController.castPlayerInstance
    // Seeded from the player so the first frame shows the right icon; remember keeps it from being
    // re-read on recomposition, so the listener below keeps it current.
    val isPlaying = remember { mutableStateOf(castPlayer?.isPlaying == true) }
    val position = remember { mutableLongStateOf(0L) }
    val duration = remember { mutableLongStateOf(0L) }
    // Shared by the slider callbacks and the polling loop, so a drag is not overwritten by the
    // next poll.
    val isUserSeeking = remember { mutableStateOf(false) }

    // Update play/pause state when user toggles via remote
    DisposableEffect(castPlayer) {
        // An onDispose block must still be returned even when there is nothing to register.
        if (castPlayer == null) return@DisposableEffect onDispose {}
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(playing: Boolean) { isPlaying.value = playing }
        }
        castPlayer.addListener(listener)
        // Re-synced after registering to catch any change made between the initial read and the
        // listener being added.
        isPlaying.value = castPlayer.isPlaying
        onDispose { castPlayer.removeListener(listener) }
    }

    // Poll position/duration every 500ms
    LaunchedEffect(castPlayer) {
        // castPlayer is a captured val, so this loop ends only when the effect is cancelled at
        // delay, which happens when the panel leaves composition or the player key changes.
        while (castPlayer != null) {
            // Skipped during a drag so the thumb stays under the finger; negative positions are
            // clamped to 0.
            if (!isUserSeeking.value) position.longValue = castPlayer.currentPosition.coerceAtLeast(0L)
            val dur = castPlayer.duration
            // An unknown duration becomes 0, and a 0 duration hides the seek bar below.
            duration.longValue = if (dur == C.TIME_UNSET || dur < 0L) 0L else dur
            delay(500L)
        }
    }

    // Decode URL-encoded stream name
    val decodedName = remember(streamName) {
        // Decoding turns "%20" and "+" into spaces, e.g. "My%20Show" becomes "My Show"; a
        // malformed escape throws, and runCatching then falls back to the raw name.
        runCatching { URLDecoder.decode(streamName, "UTF-8") }.getOrDefault(streamName)
    }

    val backgroundModifier = Modifier.fillMaxSize()
        .background(Color.Black.copy(alpha = if (compact) 0.94f else 0.88f))

    // The empty clickable with no indication consumes taps so they do not reach whatever lies
    // beneath the overlay.
    Box(modifier = backgroundModifier.clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() }) {}
        .padding(if (compact) 10.dp else 24.dp),
        contentAlignment = Alignment.TopStart) {

        // Header overlays video: status and stream name at top
        Column(modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            if (!compact) Spacer(modifier = Modifier.height(16.dp))
            Icon(imageVector = Icons.Filled.Cast, contentDescription = null,
                modifier = Modifier.size(if (compact) 28.dp else 56.dp), tint = JeyVisionPrimary)
            Spacer(modifier = Modifier.height(if (compact) 2.dp else 8.dp))
            Text(text = strings.castingOn, color = Color.White.copy(alpha = 0.7f),
                fontSize = if (compact) 10.sp else 13.sp, maxLines = 1)
            Text(text = tvName, color = Color.White,
                fontSize = if (compact) 13.sp else 18.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
            // The stream name appears only in the full layout and only when decoding left a
            // non-empty string.
            if (!compact && decodedName.isNotEmpty()) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(text = decodedName, color = Color.White,
                    fontSize = if (compact) 12.sp else 16.sp, fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center)
            }
        }
        // Centered Play/Pause button
        Box(modifier = Modifier.align(Alignment.Center)
            .size(if (compact) 48.dp else 96.dp)
            .background(JeyVisionPrimary, shape = CircleShape)
            .clickable {
                val player = castPlayer ?: return@clickable
                // Decides from the player's live state rather than the remembered flag; the icon
                // then follows through the listener.
                if (player.isPlaying) player.pause() else player.play()
            }, contentAlignment = Alignment.Center) {
            Icon(imageVector = if (isPlaying.value) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                contentDescription = if (isPlaying.value) strings.pauseLabel else strings.playLabel,
                modifier = Modifier.size(if (compact) 28.dp else 56.dp), tint = Color.White)
        }
        // Seekbar and stop button at bottom
        Column(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // The time row and slider are omitted for unknown or live durations.
            if (duration.longValue > 0L) {
                Row(modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    Text(text = formatCastTime(position.longValue), color = Color.White,
                        fontSize = if (compact) 10.sp else 12.sp)
                    // coerceIn keeps the value inside valueRange when a poll reports a position
                    // past the duration. Dragging only updates the local position; seekTo runs
                    // once in onValueChangeFinished, which then clears the seeking flag so polling
                    // resumes.
                    Slider(value = position.longValue.coerceIn(0L, duration.longValue).toFloat(),
                        onValueChange = { isUserSeeking.value = true; position.longValue = it.toLong() },
                        modifier = Modifier.weight(1f).padding(horizontal = if (compact) 6.dp else 12.dp),
                        valueRange = 0f..duration.longValue.toFloat(),
                        onValueChangeFinished = {
                            castPlayer?.seekTo(position.longValue)
                            isUserSeeking.value = false
                        },
                        colors = SliderDefaults.colors(thumbColor = JeyVisionPrimary,
                            activeTrackColor = JeyVisionPrimary,
                            inactiveTrackColor = Color.White.copy(alpha = 0.3f)))
                    Text(text = formatCastTime(duration.longValue), color = Color.White,
                        fontSize = if (compact) 10.sp else 12.sp)
                }
                Spacer(modifier = Modifier.height(if (compact) 6.dp else 16.dp))
            }
            // Stopping is left to the caller; this panel does not stop the player itself.
            Button(onClick = onStopCast,
                modifier = Modifier.fillMaxWidth().height(if (compact) 36.dp else 52.dp),
                shape = RoundedCornerShape(if (compact) 6.dp else 10.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE53935), contentColor = Color.White)) {
                Icon(imageVector = Icons.Filled.Stop, contentDescription = null,
                    modifier = Modifier.size(if (compact) 16.dp else 22.dp))
                Spacer(modifier = Modifier.width(if (compact) 6.dp else 10.dp))
                Text(text = strings.stopCasting, color = Color.Unspecified,
                    fontSize = if (compact) 12.sp else 16.sp, fontWeight = FontWeight.Bold, maxLines = 1)
            }
            if (!compact) Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Whole seconds are kept and negatives clamp to 0. For example, 3725000 ms gives 3725 s, so h=1,
 * m=2 and s=5, shown as "1:02:05"; 65000 ms gives "01:05", since the hour field is dropped when it
 * is zero.
 */
private fun formatCastTime(ms: Long): String {
    val total = (ms / 1000L).coerceAtLeast(0L)
    val h = total / 3600; val m = (total % 3600) / 60; val s = total % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%02d:%02d".format(m, s)
}
