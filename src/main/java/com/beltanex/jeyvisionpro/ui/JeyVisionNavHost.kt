package com.beltanex.jeyvisionpro.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.beltanex.jeyvisionpro.ui.components.BottomNavBar
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.i18n.StringsProvider
import com.beltanex.jeyvisionpro.ui.screens.CategoryListScreen
import com.beltanex.jeyvisionpro.ui.screens.ChannelListScreen
import com.beltanex.jeyvisionpro.ui.screens.ContentDetailScreen
import com.beltanex.jeyvisionpro.ui.screens.FavoritesScreen
import com.beltanex.jeyvisionpro.ui.screens.FreeChannelsScreen
import com.beltanex.jeyvisionpro.ui.screens.HistoryScreen
import com.beltanex.jeyvisionpro.ui.screens.HomeScreen
import com.beltanex.jeyvisionpro.ui.screens.LiveTVScreen
import com.beltanex.jeyvisionpro.ui.screens.PlayerScreen
import com.beltanex.jeyvisionpro.ui.screens.PlaylistDetailScreen
import com.beltanex.jeyvisionpro.ui.screens.SearchScreen
import com.beltanex.jeyvisionpro.ui.screens.SettingsScreen

/** The phone UI's navigation graph; it provides the strings table, so a language change reaches every screen. */
@Composable
fun JeyVisionNavHost() {
    val navController = rememberNavController()
    val strings by StringsProvider.current.collectAsState()
    CompositionLocalProvider(LocalStrings provides strings) {
        Scaffold(bottomBar = { BottomNavBar(navController) }) { padding ->
            Box(Modifier.fillMaxSize().padding(padding)) {
                NavHost(navController = navController, startDestination = Routes.HOME) {
                    composable(Routes.HOME) {
                        HomeScreen(navController, hiltViewModel(), hiltViewModel())
                    }
                    composable("${Routes.PLAYLIST_DETAIL}/{playlistId}", listOf(required("playlistId"))) {
                        PlaylistDetailScreen(navController, it.arg("playlistId"), hiltViewModel())
                    }
                    composable(
                        "${Routes.CATEGORY_LIST}/{playlistId}/{contentType}",
                        listOf(required("playlistId"), required("contentType"))
                    ) {
                        CategoryListScreen(navController, it.arg("playlistId"), it.arg("contentType"), hiltViewModel())
                    }
                    composable(
                        "${Routes.CHANNEL_LIST}/{playlistId}/{contentType}/{category}",
                        listOf(required("playlistId"), required("contentType"), required("category"))
                    ) {
                        ChannelListScreen(
                            navController, it.arg("playlistId"), it.arg("contentType"), it.arg("category"),
                            hiltViewModel(), hiltViewModel()
                        )
                    }
                    composable(
                        "${Routes.CONTENT_DETAIL}/{playlistId}/{itemId}/{contentType}?url={url}&name={name}",
                        listOf(
                            required("playlistId"), required("itemId"), required("contentType"),
                            optional("url"), optional("name")
                        )
                    ) {
                        ContentDetailScreen(
                            navController, it.arg("playlistId"), it.arg("itemId"), it.arg("contentType"),
                            it.arg("url"), it.arg("name"), hiltViewModel(), hiltViewModel()
                        )
                    }
                    composable(
                        "${Routes.PLAYER}?url={url}&name={name}&playlistId={playlistId}&itemId={itemId}&contentType={contentType}",
                        listOf(optional("url"), optional("name"), optional("playlistId"), optional("itemId"), optional("contentType"))
                    ) {
                        PlayerScreen(
                            navController, it.arg("url"), it.arg("name"), it.arg("playlistId"), it.arg("itemId"),
                            it.arg("contentType"), hiltViewModel(), hiltViewModel(), hiltViewModel()
                        )
                    }
                    composable("${Routes.FREE_CHANNELS}?continent={continent}", listOf(optional("continent"))) {
                        FreeChannelsScreen(navController, it.arg("continent"), hiltViewModel())
                    }
                    composable(Routes.SETTINGS) {
                        SettingsScreen(navController, hiltViewModel(), hiltViewModel())
                    }
                    composable(Routes.FAVORITES) {
                        FavoritesScreen(navController, hiltViewModel(), hiltViewModel())
                    }
                    composable(Routes.HISTORY) {
                        HistoryScreen(navController, hiltViewModel())
                    }
                    composable(Routes.SEARCH) {
                        SearchScreen(navController, hiltViewModel())
                    }
                    composable(Routes.LIVE_TV) {
                        LiveTVScreen(navController)
                    }
                }
            }
        }
    }
}

private fun required(name: String) = navArgument(name) { type = NavType.StringType }

private fun optional(name: String) = navArgument(name) {
    type = NavType.StringType
    defaultValue = ""
}

private fun NavBackStackEntry.arg(name: String): String = arguments?.getString(name).orEmpty()
