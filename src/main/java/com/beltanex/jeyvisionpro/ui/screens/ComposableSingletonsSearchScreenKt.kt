/*
 * Supplies a search glyph as a composable value for whatever slot holds it.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

/**
 * No size is set, so the Icon default of 24 dp applies.
 */
val searchLeadingIcon: @Composable () -> Unit = {
            Icon(imageVector = Icons.Default.Search, contentDescription = null, tint = JeyVisionTextSecondary)
        }
