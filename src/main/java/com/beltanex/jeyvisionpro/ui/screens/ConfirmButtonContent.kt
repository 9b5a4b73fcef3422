/*
 * Renders a confirm button that removes one playlist through the view model and then clears the
 * pending-deletion state.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionError

internal class ConfirmButtonContent(
    private val viewModel: HomeViewModel,
    private val deleteId: String,
    private val playlistToDelete: MutableState<String?>,
    private val strings: AppStrings,
) {
    @Composable
    fun Content() {
        // The playlist removed is the constructor's deleteId, not a read of playlistToDelete, so
        // clearing the state afterwards cannot change which playlist is removed.
        TextButton(
            onClick = {
                viewModel.removePlaylist(deleteId)
                playlistToDelete.value = null
            },
        ) {
            Text(strings.confirm, color = JeyVisionError)
        }
    }
}
