/*
 * Draws a white back arrow labelled from AppStrings for screen readers; the auto-mirrored icon
 * flips in right-to-left layouts, and any click action comes from whatever wraps it.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.beltanex.jeyvisionpro.ui.i18n.AppStrings

@Composable
internal fun BackIconContent(strings: AppStrings) {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = strings.cdBack,
        tint = Color.White
    )
}
