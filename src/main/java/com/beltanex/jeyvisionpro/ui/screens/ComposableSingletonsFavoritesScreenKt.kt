/*
 * Supplies a fixed heart icon for the favorites screen as a reusable composable value.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Its null description keeps screen readers silent on it, so any meaning must come from nearby
 * content.
 */
val favoriteHeartIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Default.Favorite,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color(0xFFEF4444)
            )
        }
