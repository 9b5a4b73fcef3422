/*
 * Shows a single localized message centered on the dark background as the TV live screen; nothing
 * else is drawn.
 */
package com.beltanex.jeyvisionpro.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionDark
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

@Composable
fun TvLiveTVScreen(navController: NavController) {
    val strings = LocalStrings.current
    // Padding is applied before centering, so the 48dp inset keeps long text off the screen edges
    // while it stays centered.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(JeyVisionDark)
            .padding(48.dp),
        contentAlignment = Alignment.Center
    ) {
        // The text comes from LocalStrings, so its language follows the provided string set.
        Text(
            text = strings.tvLiveTitleAndroidTV,
            color = JeyVisionTextSecondary,
            fontSize = 20.sp
        )
    }
}
