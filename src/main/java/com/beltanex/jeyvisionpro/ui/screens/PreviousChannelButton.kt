/*
 * Renders a round, half-dark back-channel button that, when hasPrev is true, lowers a channel
 * index and sets an overlay flag, both held by the caller. Because both are Compose state holders,
 * these writes recompose whatever reads them. hasPrev is computed by the caller and is the only
 * bound this code checks.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardDoubleArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.beltanex.jeyvisionpro.ui.i18n.AppStrings

@Composable
internal fun AnimatedVisibilityScope.PreviousChannelButton(
    hasPrev: Boolean,
    currentIndex: MutableIntState,
    showOverlay: MutableState<Boolean>,
    strings: AppStrings
) {
    IconButton(
        onClick = {
            if (hasPrev) {
                // Lowers the index by one, e.g. 3 to 2; nothing here stops it going below zero
                // except the caller's hasPrev value, repeated here from enabled.
                currentIndex.intValue--
                showOverlay.value = true
            }
        },
        modifier = Modifier
            .padding(start = 16.dp)
            .size(56.dp)
            .background(Color.Black.copy(alpha = 0.4f), CircleShape),
        enabled = hasPrev
    ) {
        // Tinted by the same hasPrev value that disables the button, so its look always matches
        // whether a click can act.
        Icon(
            Icons.Default.KeyboardDoubleArrowLeft,
            contentDescription = strings.cdPreviousChannel,
            modifier = Modifier.size(32.dp),
            // Dimmed when there is no previous channel
            tint = if (hasPrev) Color.White else Color.White.copy(alpha = 0.3f)
        )
    }
}
