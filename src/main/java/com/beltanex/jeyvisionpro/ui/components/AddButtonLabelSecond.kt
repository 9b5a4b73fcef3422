/*
 * Draws a button label from the add string of the AppStrings passed at construction, composed when
 * invoke runs inside a row scope.
 */
package com.beltanex.jeyvisionpro.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings

internal class AddButtonLabelSecond(
    private val strings: AppStrings,
) {
    @Composable
    fun invoke(scope: RowScope) {
        Text(text = strings.add)
    }
}
