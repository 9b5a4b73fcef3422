/*
 * Draws a text button labelled by ContinueAnywayLabel. A click first closes the battery dialog and
 * then runs the supplied background start callback.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.beltanex.jeyvisionpro.ui.i18n.AppStrings

/**
 * The battery dialog's "continue anyway" button: starts background listening without changing the
 * battery settings.
 */
internal class RadioInlinePlayerBatteryButton(
    private val startBackground: () -> Unit,
    private val showBatteryDialog: MutableState<Boolean>,
    private val strings: AppStrings,
) {
    /**
     * Clears the dialog flag before starting, so the dialog is hidden even if the start callback
     * throws.
     */
    private fun dismissAndStart(start: () -> Unit) {
        showBatteryDialog.value = false
        start.invoke()
    }

    @Composable
    fun Content() {
        TextButton(onClick = { dismissAndStart(startBackground) }) {
            with(ContinueAnywayLabel(strings)) { Content() }
        }
    }
}
