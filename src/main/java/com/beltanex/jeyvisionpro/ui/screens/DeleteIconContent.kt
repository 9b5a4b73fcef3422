/*
 * Renders the filled delete icon in the secondary text tint, labelled with the localised delete
 * string.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

internal class DeleteIconContent(
    private val strings: AppStrings,
) {
    @Composable
    fun Content() {
            // The content description gives screen readers a label, since the icon shows no text.
            Icon(
                Icons.Default.Delete,
                contentDescription = strings.delete,
                tint = JeyVisionTextSecondary,
            )
    }
}
