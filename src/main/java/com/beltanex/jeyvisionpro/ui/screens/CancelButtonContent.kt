/*
 * Renders a text button that sets the shared pending-deletion id to null without removing
 * anything, so the playlist stays and whatever reads that state sees no pending request.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings

internal class CancelButtonContent(
    private val playlistToDelete: MutableState<String?>,
    private val strings: AppStrings,
) {
    @Composable
    fun Content() {
        TextButton(
            onClick = {
                playlistToDelete.value = null
            },
        ) {
            Text(strings.cancel)
        }
    }
}
