/*
 * Draws the section heading above the playlists as one semibold 18 sp line in the main text color.
 * Its 8 dp top padding separates it from content above. The text is taken from the supplied
 * AppStrings.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.beltanex.jeyvisionpro.ui.i18n.AppStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText

private class YourPlaylistsTitle(
    private val strings: AppStrings,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        Text(
            text = strings.yourPlaylists,
            modifier = Modifier.padding(top = 8.dp),
            color = JeyVisionText,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
