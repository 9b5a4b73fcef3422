/*
 * Fills the license-key activate button. While activating is true it shows a 16dp primary-colored
 * spinner instead of the label, and otherwise the localized activate text. The RowScope receiver
 * lets it serve directly as OutlinedButton content, which is a RowScope lambda.
 */
package com.beltanex.jeyvisionpro.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary

@Composable
internal fun RowScope.ActivateButtonContent(
    s: com.beltanex.jeyvisionpro.ui.i18n.AppStrings,
    activating: State<Boolean>,
) {
    if (activating.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = JeyVisionPrimary,
            strokeWidth = 2.dp,
        )
    } else {
        Text(
            text = s.proActivate,
            color = JeyVisionPrimary,
            fontSize = 13.sp,
        )
    }
}
