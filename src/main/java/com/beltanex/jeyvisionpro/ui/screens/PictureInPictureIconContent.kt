/*
 * Draws a white picture-in-picture icon labelled from AppStrings for screen readers; it has no
 * click handling, so the enclosing button or container supplies the action.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PictureInPicture
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.beltanex.jeyvisionpro.ui.i18n.AppStrings

@Composable
internal fun PictureInPictureIconContent(strings: AppStrings) {
    Icon(
        Icons.Default.PictureInPicture,
        contentDescription = strings.cdPictureInPicture,
        tint = Color.White
    )
}
