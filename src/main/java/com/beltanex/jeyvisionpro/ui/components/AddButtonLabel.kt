/*
 * Shows the add text from the supplied AppStrings as a button label, drawn by a composable invoke
 * called within a row scope.
 */
package com.beltanex.jeyvisionpro.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings

internal class AddButtonLabel(
    private val strings: AppStrings,
) {
    @Composable
    fun invoke(scope: RowScope) {
        Text(text = strings.add)
    }
}
