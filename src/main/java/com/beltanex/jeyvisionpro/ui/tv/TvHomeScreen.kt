/*
 * Shows the TV home screen as a fixed title, a localized hint and a centered localized
 * placeholder, stacked top-down on the dark background with a 48dp inset. All text except the
 * title comes from LocalStrings, so the nearest provided string set decides the language.
 */
package com.beltanex.jeyvisionpro.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionDark
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

@Composable
fun TvHomeScreen(navController: NavController) {
    // Read during composition, so a change in the provided strings recomposes this screen.
    val strings = LocalStrings.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(JeyVisionDark)
            .padding(48.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The app name is a literal and is not taken from the string set.
        Text(
            text = "JeyVision",
            color = JeyVisionText,
            fontSize = 36.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = strings.selectPlaylistHint,
            color = JeyVisionTextSecondary,
            fontSize = 18.sp
        )
        Spacer(modifier = Modifier.height(32.dp))
        // As the last child, fillMaxSize only gets the height left below the title, hint and
        // spacers, so the placeholder is centered in that remaining area.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = strings.comingSoon,
                color = JeyVisionTextSecondary,
                fontSize = 20.sp
            )
        }
    }
}
