/*
 * Shows the continueAnyway text from the supplied strings; being a RowScope extension, Content can
 * only be called inside a Row-based layout.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings

class ContinueAnywayLabel(
    private val strings: AppStrings,
) {
    @Composable
    fun RowScope.Content() {
        Text(strings.continueAnyway)
    }
}
