/*
 * Provides an OK label for row-scoped slots on the home screen.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionError

/**
 * It is colored JeyVisionError explicitly, so the surrounding content color is ignored.
 */
val homeOkLabel: @Composable RowScope.() -> Unit = {
            Text(text = "OK", color = JeyVisionError)
        }
