/*
 * Shows a back-arrow icon button whose click pops the navigation back stack, returning from the
 * detail screen to the destination beneath it.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
internal fun ContentDetailBackButton(navController: NavController) {
    IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.Default.ArrowBack, "Back") }
}
