package com.beltanex.jeyvisionpro.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Composable option label that draws the given text at 13 sp, in bold when selected and normal
 * weight otherwise.
 */
internal class AddPlaylistDialogLabelContent(
    private val label: String,
    private val isSelected: Boolean,
) {
    @Composable
    fun invoke() {
        Text(
            text = label,
            fontSize = 13.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
