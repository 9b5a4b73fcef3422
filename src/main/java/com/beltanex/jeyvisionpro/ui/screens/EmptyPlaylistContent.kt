/*
 * Renders an empty-playlist notice inside a lazy list item: a headline and a fainter hint stacked
 * in a column, centered across the full row width. Both texts come from the AppStrings passed in,
 * so the wording follows whatever strings object the caller supplies.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.beltanex.jeyvisionpro.ui.i18n.AppStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

private class EmptyPlaylistContent(
    private val strings: AppStrings,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        // Full width plus center alignment keeps the column centered in the list row, and the 24
        // dp top padding separates it from the item above.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(text = strings.noPlaylist, color = JeyVisionTextSecondary, fontSize = 18.sp)
                Spacer(modifier = Modifier.height(8.dp))
                // The hint reuses the secondary color at 70% opacity so it reads as subordinate to
                // the headline, and center alignment keeps it tidy when it wraps to several lines.
                Text(
                    text = strings.noPlaylistHint,
                    color = JeyVisionTextSecondary.copy(alpha = 0.7f),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
