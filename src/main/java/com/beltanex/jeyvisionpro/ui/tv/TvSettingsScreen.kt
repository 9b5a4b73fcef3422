/*
 * Shows the TV settings title, centered in grey on the dark theme colour, with the text taken from
 * the current language's strings table.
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
fun TvSettingsScreen(navController: NavController) {
    // This reads the table that TvNavHost provides, so the title recomposes in the new language
    // once the selection changes.
    val strings = LocalStrings.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(JeyVisionDark)
            .padding(48.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = strings.settingsTitleAndroidTV,
            color = JeyVisionTextSecondary,
            fontSize = 20.sp
        )
    }
}
