/*
 * Draws the bottom navigation bar with six tabs and keeps it in step with navigation. It watches
 * the nav controller's current back stack entry, so the selected tab and the bar's visibility
 * update on every route change. A tap on Home pops back to Home. A tap on any other tab navigates
 * there with its saved state kept, and a tap on the tab already shown does nothing.
 */
package com.beltanex.jeyvisionpro.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.beltanex.jeyvisionpro.ui.Routes
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionSurface
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

/** The app's bottom bar; it is hidden on the player, which plays full screen. */
@Composable
fun BottomNavBar(navController: NavController) {
    val strings = LocalStrings.current
    // Observing the entry as state recomposes the bar after each navigation, so selection and
    // hiding follow the route.
    val backStackEntry by navController.currentBackStackEntryAsState()
    // This is null before any destination exists, and then no tab is selected.
    val currentRoute = backStackEntry?.destination?.route
    // A prefix match hides the bar on every route that begins with Routes.PLAYER; tab selection
    // below needs an exact match, so any other route selects no tab.
    if (currentRoute?.startsWith(Routes.PLAYER) == true) return

    // Labels come from LocalStrings, so the list is rebuilt in the language in use.
    val items = listOf(
        NavItem(Routes.HOME, strings.home, Icons.Default.Home),
        NavItem(Routes.LIVE_TV, strings.liveTV, Icons.Default.LiveTv),
        NavItem(Routes.SEARCH, strings.search, Icons.Default.Search),
        NavItem(Routes.FAVORITES, strings.favorites, Icons.Default.Favorite),
        NavItem(Routes.HISTORY, strings.history, Icons.Default.History),
        NavItem(Routes.SETTINGS, strings.settings, Icons.Default.Settings),
    )
    NavigationBar(containerColor = JeyVisionSurface) {
        items.forEach { item ->
            NavigationBarItem(
                selected = currentRoute == item.route,
                onClick = {
                    // Home shows Home itself, with the screens opened from it gone; the other tabs
                    // keep their state: the stack is cut back to Home, and a tab opened again comes
                    // back as it was left.
                    if (item.route == Routes.HOME) {
                        // With inclusive false, Home stays on the stack; if Home is not on the
                        // stack, nothing is popped.
                        navController.popBackStack(Routes.HOME, inclusive = false)
                    } else if (currentRoute != item.route) {
                        // Skipping the current route makes a tap on the shown tab a no-op.
                        navController.navigate(item.route) {
                            // Screens above Home are popped and their state is saved, so the tab
                            // left behind can be restored later.
                            popUpTo(Routes.HOME) { saveState = true }
                            // This keeps a second copy of the tab from stacking on top.
                            launchSingleTop = true
                            // This brings back any state saved for this tab when it was left.
                            restoreState = true
                        }
                    }
                },
                icon = { Icon(item.icon, contentDescription = null) },
                label = { Text(item.label) },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = JeyVisionPrimary,
                    selectedTextColor = JeyVisionPrimary,
                    indicatorColor = JeyVisionPrimary.copy(alpha = 0.15f),
                    unselectedIconColor = JeyVisionTextSecondary,
                    unselectedTextColor = JeyVisionTextSecondary
                )
            )
        }
    }
}
