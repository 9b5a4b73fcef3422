/*
 * Pairs a route with its visible label and icon; equality compares all three.
 */
package com.beltanex.jeyvisionpro.ui.components

import androidx.compose.ui.graphics.vector.ImageVector

data class NavItem(val route: String, val label: String, val icon: ImageVector)
