/*
 * Renders one lazy-list row as a category card. Its click action is built from the category, the
 * nav controller, the playlist id and the content type name.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

class CategoryItemContent(
    private val items: List<Any?>,
    private val navController: NavController,
    private val playlistId: String,
    private val contentTypeName: String
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val category = items[index] as CategoryInfo

        // Remembered so the same action object is reused across recompositions until one of these
        // inputs changes.
        val onClick = remember(category, navController, playlistId, contentTypeName) {
            CategoryListScreenNavigateAction(category, navController, playlistId, contentTypeName)
        }

        CategoryCard(
            category = category,
            onClick = onClick
        )
    }
}
