/*
 * Renders a text button that, when tapped, first hides the battery dialog through the shared
 * state, then calls requestIgnoreBatteryOptimizations with the stored context.
 */
package com.beltanex.jeyvisionpro.ui.screens

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings

class BatteryOptimizationButton(
    private val context: Context,
    private val showBatteryDialog: MutableState<Boolean>,
    private val strings: AppStrings,
) {
    @Composable
    fun Content() {
        // Because the flag is cleared before the request, the dialog closes even if the request
        // call throws.
        TextButton(
            onClick = {
                showBatteryDialog.value = false
                requestIgnoreBatteryOptimizations(context)
            },
        ) { Text(strings.openSettings) }
    }
}
