/*
 * Draws the row content of the free channels toggle: a globe icon, the localized title, a small
 * badge and a chevron. The chevron follows the shared expanded state, which this class only reads.
 * The badge text is a separate private composable placed inside a rounded Surface.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Public
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionDark

// Content of the button that expands or collapses the free channel list.
class FreeChannelsButtonContent(
    private val strings: AppStrings,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    fun invoke(rowScope: RowScope) {
        // Entering the row scope makes Modifier.weight available, so the title stretches over the
        // spare width and pushes the badge and chevron to the end.
        with(rowScope) {
            Icon(Icons.Filled.Public, contentDescription = null)
            Spacer(Modifier.width(8.dp))
            Text(strings.freeChannels, modifier = Modifier.weight(1f))
            Surface(
                shape = RoundedCornerShape(6.dp),
                color = Color(0xFF22C55E)
            ) {
                FreeChannelsBadge(strings)
            }
            Spacer(Modifier.width(4.dp))
            // Reading expanded.value during composition subscribes to that state, so flipping it
            // recomposes this row and swaps the chevron for the expand icon.
            Icon(
                if (expanded.value) Icons.Filled.ExpandMore else Icons.Filled.ChevronRight,
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
        }
    }
}

/** The "FREE" word on the green badge; dark text keeps it readable on the green. */
@Composable
private fun FreeChannelsBadge(strings: AppStrings) {
    // Kotlin's uppercase() ignores the device locale, so the label converts the same way on every
    // device.
    Text(
        strings.labelFree.uppercase(),
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
        color = JeyVisionDark,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold
    )
}
