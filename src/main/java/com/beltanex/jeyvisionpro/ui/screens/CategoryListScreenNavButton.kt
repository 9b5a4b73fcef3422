/*
 * Top-bar back button for the category list. It draws an arrow icon that mirrors in right-to-left
 * layouts, and a click pops the navigation back stack.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText

@Composable
fun CategoryListScreenNavButton(
    navController: NavController,
    strings: AppStrings,
) {
    IconButton(onClick = { navigateBack(navController) }) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = strings.back,
            tint = JeyVisionText,
        )
    }
}

private fun navigateBack(navController: NavController) {
    // The Boolean from popBackStack, which is false when nothing was popped, is ignored.
    navController.popBackStack()
}
