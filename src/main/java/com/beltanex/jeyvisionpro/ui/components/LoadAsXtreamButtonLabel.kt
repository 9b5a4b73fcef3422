/*
 * Composes a button label holding the loadAsXtream string from the AppStrings passed at
 * construction, with invoke running inside a row scope.
 */
package com.beltanex.jeyvisionpro.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings

internal class LoadAsXtreamButtonLabel(
    private val strings: AppStrings,
) {
    @Composable
    fun invoke(scope: RowScope) {
        Text(text = strings.loadAsXtream)
    }
}
