/*
 * Shows a close icon beside the search query only while the query has text. Tapping it writes an
 * empty string into the shared query state. The next recomposition sees the empty value and hides
 * the button.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

@Composable
fun CategoryListScreenClearButton(
    searchQuery: MutableState<String>,
    strings: AppStrings,
) {
    if (searchQuery.value.isNotEmpty()) {
        IconButton(onClick = { clearSearchQuery(searchQuery) }) {
            Icon(
                Icons.Default.Close,
                contentDescription = strings.clear,
                tint = JeyVisionTextSecondary,
            )
        }
    }
}

private fun clearSearchQuery(searchQuery: MutableState<String>) {
    // Writing to the MutableState notifies every reader of searchQuery, not just this button.
    searchQuery.value = ""
}
