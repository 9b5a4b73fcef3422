/*
 * Shows the cancel text from the AppStrings passed at construction as a button label, tinted with
 * the secondary text color and composed within a row scope.
 */
package com.beltanex.jeyvisionpro.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

internal class CancelTextButtonLabelSecond(
    private val strings: AppStrings,
) {
    @Composable
    fun invoke(scope: RowScope) {
        Text(text = strings.cancel, color = JeyVisionTextSecondary)
    }
}
