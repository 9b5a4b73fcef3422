/*
 * Fills the screen with a black box holding a Media3 PlayerView wrapped for Compose, with playback
 * controls and a buffering spinner turned on.
 */
package com.beltanex.jeyvisionpro.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController

@Composable
fun TvPlayerScreen(navController: NavController) {
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // The factory runs only when the view first enters composition, and there is no update
        // block, so later recompositions never reconfigure it.
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    useController = true
                    // The spinner appears only while buffering with playback requested, not while
                    // paused.
                    setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
