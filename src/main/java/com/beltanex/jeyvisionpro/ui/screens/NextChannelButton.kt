/*
 * Renders a round, half-dark forward button that, when hasNext is true, raises a channel index and
 * sets an overlay flag, both held by the caller. Because both are Compose state holders, these
 * writes recompose whatever reads them. hasNext is computed by the caller and is the only bound
 * this code checks.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardDoubleArrowRight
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
internal fun AnimatedVisibilityScope.NextChannelButton(
    hasNext: Boolean,
    currentIndex: MutableIntState,
    showOverlay: MutableState<Boolean>,
    strings: AppStrings
) {
    IconButton(
        onClick = {
            if (hasNext) {
                // Raises the index by one, e.g. 3 to 4; the surrounding hasNext check, repeated
                // from enabled, keeps the click from acting when no next channel was reported.
                currentIndex.intValue++
                showOverlay.value = true
            }
        },
        modifier = Modifier
            .padding(end = 16.dp)
            .size(56.dp)
            .background(Color.Black.copy(alpha = 0.4f), CircleShape),
        enabled = hasNext
    ) {
        // Tinted by the same hasNext value that disables the button, so its look always matches
        // whether a click can act.
        Icon(
            Icons.Default.KeyboardDoubleArrowRight,
            contentDescription = strings.cdNextChannel,
            modifier = Modifier.size(32.dp),
            // Dimmed when there is no next channel
            tint = if (hasNext) Color.White else Color.White.copy(alpha = 0.3f)
        )
    }
}
