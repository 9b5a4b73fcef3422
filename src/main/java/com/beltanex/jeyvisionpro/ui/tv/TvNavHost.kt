/*
 * Builds the TV app's navigation graph, with "home" as the start route and three more routes:
 * "live_tv", "player" and "settings". One remembered NavController is passed to every screen, so
 * each screen can move to another by its route name.
 */
package com.beltanex.jeyvisionpro.ui.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.i18n.StringsProvider

@Composable
fun TvNavHost() {
    val navController = rememberNavController()

    // The strings table follows the chosen language, as on the phone.
    val strings by StringsProvider.current.collectAsState()
    // Every destination sits inside this provider, so they all read one strings table through
    // LocalStrings, and a language change recomposes whichever screen is showing.
    CompositionLocalProvider(LocalStrings provides strings) {
        // Route strings must match the names screens pass when navigating; an unknown name has no
        // destination here.
        NavHost(navController = navController, startDestination = "home") {
            composable("home") {
                TvHomeScreen(navController = navController)
            }

            composable("live_tv") {
                TvLiveTVScreen(navController = navController)
            }

            composable("player") {
                TvPlayerScreen(navController = navController)
            }

            composable("settings") {
                TvSettingsScreen(navController = navController)
            }
        }
    }
}
