/*
 * Provides a small delete icon for the history screen as a reusable composable value.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

/**
 * It is 18 dp and tinted JeyVisionTextSecondary; with no description, screen readers get nothing
 * from the icon itself.
 */
val historyDeleteIcon: @Composable () -> Unit = {
            Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = JeyVisionTextSecondary
                    )
        }
