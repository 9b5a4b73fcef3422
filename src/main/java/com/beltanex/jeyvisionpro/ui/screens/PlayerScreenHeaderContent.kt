/*
 * Draws the player's top row inside an animated visibility scope. The row holds a back button that
 * pops the navigation stack, the current stream name, and buttons for casting and
 * picture-in-picture. The stream name comes from shared Compose state and is URL-decoded before it
 * is shown. The cast button opens the paywall only by setting a shared flag. Click handlers
 * delegate to companion helpers, so the composable just wires state to actions.
 */
package com.beltanex.jeyvisionpro.ui.screens

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.beltanex.jeyvisionpro.player.UnifiedCastButton
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings
import java.net.URLDecoder

/**
 * Top bar of the player: back button, stream name, cast button and picture-in-picture button.
 */
internal class PlayerScreenHeaderContent(
    private val navController: NavController,
    private val proViewModel: ProViewModel,
    private val context: Context,
    private val strings: AppStrings,
    private val currentStreamName: MutableState<String>,
    private val showPaywall: MutableState<Boolean>
) {
    /**
     * Must be called from a composable context. Reading currentStreamName here makes the row
     * recompose whenever the name changes.
     */
    @Composable
    fun invoke(scope: AnimatedVisibilityScope) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = { navigateBack(navController) }) {
                BackIconContent(strings = strings)
            }
            val displayName = currentStreamName.value
            // With an empty name no text is drawn, so only the buttons appear.
            if (displayName.isNotEmpty()) {
                // The decoded text is cached per name. For example, "Rai%201" shows "Rai 1" and
                // "News+24" shows "News 24". A malformed escape such as "%zz" makes decode throw,
                // so the raw name is shown instead.
                val decoded = remember(displayName) {
                    try { URLDecoder.decode(displayName, "UTF-8") } catch (e: Exception) { displayName }
                }
                Text(
                    text = decoded,
                    color = Color.White,
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp
                )
            }
            // The weighted spacer takes up the leftover width, which keeps the cast and PiP
            // buttons at the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // The cast button calls the second argument when it needs the paywall. That callback
            // only raises the flag, so displaying the paywall depends on whatever observes
            // showPaywall.
            UnifiedCastButton(proViewModel, { requestPaywall(showPaywall) })
            IconButton(
                onClick = { enterPipModeFromContext(context) }
            ) {
                // This button enters picture-in-picture; casting is handled by the button above.
                PictureInPictureIconContent(strings = strings)
            }
        }
    }

    companion object {
        private fun requestPaywall(showPaywall: MutableState<Boolean>) {
            showPaywall.value = true
        }

        private fun enterPipModeFromContext(context: Context) {
            // A context that is not an Activity passes null here instead of throwing a cast
            // exception.
            enterPipMode(context as? Activity)
        }

        private fun navigateBack(navController: NavController) {
            // popBackStack returns false when there is nothing to pop, and that result is not used
            // here.
            navController.popBackStack()
        }
    }
}
