/*
 * Pairs a content type with the label, emoji and two gradient colors used to present it.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.ui.graphics.Color

import com.beltanex.jeyvisionpro.data.model.ContentType

internal data class ContentSection(
    val type: ContentType,
    val label: String,
    val emoji: String,
    val gradientStart: Color,
    val gradientEnd: Color,
)
