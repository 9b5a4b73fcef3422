/*
 * Keeps a produced category list in step with a search query. Query changes are read through a
 * snapshot flow, debounced by 150 ms and deduplicated. Each query then sets the state value to a
 * filtered view of allCategories, or to the whole list when the query is blank.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun ProduceStateScope<List<CategoryInfo>>.collectCategories(
    searchQuery: MutableState<String>,
    allCategories: List<CategoryInfo>,
    indexData: State<CategoryIndexData>
) {
    snapshotFlow { readSearchQuery(searchQuery) }
        .debounce(150)
        .distinctUntilChanged()
        .collect { query ->
            value = when {
                query.isBlank() -> allCategories
                // A one-character query matches category names only and skips the scan of item
                // names.
                query.length < 2 -> allCategories.filter { it.name.contains(query, ignoreCase = true) }
                else -> {
                    // Longer queries also keep a category when any item name in it contains the
                    // query. For example, the query "ab" keeps category "News" if it holds an item
                    // named "Abc".
                    val currentIndex = indexData.value
                    val matchingCategoryNames = currentIndex.namesByCategory.entries
                        .filter { (_, items) ->
                            items.any { it.contains(query, ignoreCase = true) }
                        }
                        .map { it.key }
                        .toSet()
                    allCategories.filter { category ->
                        category.name.contains(query, ignoreCase = true) ||
                            category.name in matchingCategoryNames
                    }
                }
            }
        }
}

/** Helper to read search query for snapshotFlow */
private fun readSearchQuery(state: MutableState<String>): String {
    return state.value
}
