/*
 * Moves from the category screen to a channel list when only one category exists. autoNavigate
 * builds the route and passes a navigation options block to popUpToCurrentRoute, which pops up to
 * the current destination's route. popUpToInclusive then marks that pop as inclusive.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.beltanex.jeyvisionpro.ui.NavArg

// With a single category, opens its channel list directly once and drops this screen from the back stack.
internal suspend fun autoNavigate(
    allCategories: List<CategoryInfo>,
    navController: NavController,
    playlistId: String,
    contentTypeName: String,
    autoNavigated: MutableState<Boolean>,
) {
    if (allCategories.size == 1 && !autoNavigated.value) {
        // The flag is set before navigating, so a later call with the same state skips the
        // redirect and the channel list is not pushed twice.
        autoNavigated.value = true
        navController.navigate(
            "channel_list/$playlistId/$contentTypeName/${NavArg.encode(allCategories[0].name)}"
        ) { popUpToCurrentRoute(navController, this) }
    }
}

private fun popUpToCurrentRoute(
    navController: NavController,
    builder: NavOptionsBuilder,
) {
    // This is read while the options are built, before the move, so it still names this screen's
    // route.
    val currentRoute = navController.currentDestination?.route ?: ""
    builder.popUpTo(currentRoute) { popUpToInclusive(this) }
}

private fun popUpToInclusive(builder: PopUpToBuilder) {
    // Inclusive removes the matched entry itself, so Back from the channel list skips this screen.
    builder.inclusive = true
}
