/*
 * Composes a button label holding the add text taken from the supplied AppStrings, with invoke
 * running inside a row scope.
 */
package com.beltanex.jeyvisionpro.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings

internal class AddButtonLabelThird(
    private val strings: AppStrings,
) {
    @Composable
    fun invoke(scope: RowScope) {
        Text(text = strings.add)
    }
}
