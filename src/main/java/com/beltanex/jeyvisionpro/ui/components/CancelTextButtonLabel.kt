/*
 * Draws a cancel button label using the cancel text from the supplied AppStrings, tinted with the
 * theme's secondary text color and composed inside a row scope.
 */
package com.beltanex.jeyvisionpro.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

internal class CancelTextButtonLabel(
    private val strings: AppStrings,
) {
    @Composable
    fun invoke(scope: RowScope) {
        Text(text = strings.cancel, color = JeyVisionTextSecondary)
    }
}
