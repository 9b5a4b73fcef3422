package com.beltanex.jeyvisionpro.ui.tv

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

@Composable
fun TvNavHost() {
    // One controller is shared by every destination so back-stack pops return to the previous
    // screen.
    val navController = rememberNavController()

    // Route strings here must match the names passed to navigate elsewhere; an unmatched route
    // throws at navigation time. "home" is the first screen shown.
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
