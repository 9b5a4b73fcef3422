/*
 * Provides a small version badge text for the settings screen.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary

/**
 * The label is a literal string; padding adds 6 dp on each side and 2 dp above and below.
 */
val settingsVersionBadge: @Composable () -> Unit = {
            Text(text = "v1.1.8", modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = JeyVisionPrimary, fontSize = 11.sp)
        }
