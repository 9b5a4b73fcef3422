/*
 * Holds ready-made composable lambdas for icons and placeholder texts, grouped per dialog. Each is
 * built once as a property value and reused on every composition, so it is not allocated again.
 */
package com.beltanex.jeyvisionpro.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

object ComposableSingletons {
    object PaywallDialogKt {
        /**
         * A null contentDescription keeps this close icon out of accessibility announcements.
         */
        val lambda_1: @Composable () -> Unit = { Icon(Icons.Default.Close, contentDescription = null, tint = JeyVisionTextSecondary) }
        /**
         * A format template is shown as placeholder text in a fixed blue colour.
         */
        val lambda_2: @Composable () -> Unit = { Text("JEYV-P1-YYMMDD-XXXXXX-NNNN",
                color = Color(0xFF3A5A79),
                fontSize = 13.sp) }
    }

    object AddPlaylistDialogKt {
        /**
         * Hint texts use the secondary text colour at half alpha, so they read as placeholders.
         */
        val lambda_1: @Composable () -> Unit = { Text("M3U, M3U8 o Xtream (get.php?username=...)",
                color = JeyVisionTextSecondary.copy(alpha = 0.5f),
                fontSize = 12.sp) }
        val lambda_2: @Composable () -> Unit = { Text("http://server.com:8080",
                color = JeyVisionTextSecondary.copy(alpha = 0.5f),
                fontSize = 12.sp) }
        val lambda_3: @Composable () -> Unit = { Icon(Icons.Default.Cloud, contentDescription = null, tint = JeyVisionTextSecondary) }
    }
}
