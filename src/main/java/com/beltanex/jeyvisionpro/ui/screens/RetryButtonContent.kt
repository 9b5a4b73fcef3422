/*
 * Lays out a refresh icon, a 6 dp gap and the localised retry label side by side; the RowScope
 * receiver means it must be called inside a row, such as a button's content slot.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.beltanex.jeyvisionpro.ui.i18n.AppStrings

@Composable
internal fun RowScope.RetryButtonContent(strings: AppStrings) {
    // The description is null because the retry text next to it already names the action for
    // screen readers.
    Icon(Icons.Default.Refresh, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(6.dp))
    Text(strings.retry)
}
