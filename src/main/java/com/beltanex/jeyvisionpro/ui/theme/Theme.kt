/*
 * Holds the app's single dark palette and wraps composable content in a Material 3 theme built
 * from it, while painting the system bars to match. JeyVisionTheme first queues the window changes
 * in a SideEffect, then renders its content inside MaterialTheme, so any screen wrapped in it
 * reads these colors from MaterialTheme.colorScheme.
 */
package com.beltanex.jeyvisionpro.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

val JeyVisionDark = Color(0xFF0A0E1A)
val JeyVisionSurface = Color(0xFF111827)
val JeyVisionCard = Color(0xFF1A2236)
val JeyVisionPrimary = Color(0xFF0EA5E9)
val JeyVisionAccent = Color(0xFF38BDF8)
val JeyVisionText = Color(0xFFF0F4FF)
val JeyVisionTextSecondary = Color(0xFF9DB4CC)
val JeyVisionError = Color(0xFFEF4444)
val JeyVisionCyan = Color(0xFF22D3EE)
val JeyVisionPurple = Color(0xFFA855F7)

/**
 * Only the slots set here differ from darkColorScheme's defaults; the rest keep Material's dark
 * baseline.
 */
private val DarkColorScheme = darkColorScheme(
    primary = JeyVisionPrimary,
    onPrimary = Color.White,
    secondary = JeyVisionAccent,
    background = JeyVisionDark,
    onBackground = JeyVisionText,
    surface = JeyVisionSurface,
    onSurface = JeyVisionText,
    surfaceVariant = JeyVisionCard,
    onSurfaceVariant = JeyVisionTextSecondary,
    error = JeyVisionError
)

@Composable
fun JeyVisionTheme(content: @Composable () -> Unit) {
    val view = LocalView.current
    // Edit mode is true in layout previews, where there is no real Activity window to change.
    if (!view.isInEditMode) {
        // Runs after each successful composition, so the bars are set again whenever this theme
        // recomposes.
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = JeyVisionDark.toArgb()
            window.navigationBarColor = JeyVisionDark.toArgb()
            // The insets controller picks its implementation by API level itself.
            val controller = WindowCompat.getInsetsController(window, view)
            // Both flags are false, so bar icons stay light against the dark bar color.
            controller.isAppearanceLightStatusBars = false
            controller.isAppearanceLightNavigationBars = false
        }
    }

    MaterialTheme(
        colorScheme = DarkColorScheme,
        content = content
    )
}
