/*
 * Runs as the collector for a flow of search queries and publishes the filtered category list into
 * a produceState scope. A blank query restores the full list without filtering. Other queries are
 * matched on Dispatchers.Default.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryListScreenCollector(
    private val scope: ProduceStateScope<List<CategoryInfo>>,
    private val allCategories: List<CategoryInfo>,
    private val indexData: State<CategoryIndexData>,
) : FlowCollector<String> {
    // Keeps categories whose name, or any indexed name within them, contains the query.
    override suspend fun emit(query: String) {
        val result =
            if (query.isBlank()) {
                allCategories
            } else {
                withContext(Dispatchers.Default) {
                    // The index is read once per query, so matching uses the snapshot taken when
                    // emit runs. A category missing from the map can match only by its own name.
                    val names = indexData.value.namesByCategory
                    allCategories.filter {
                        // Matching ignores case. For example, the query "new" matches a category
                        // named "News".
                        it.name.contains(query, ignoreCase = true) ||
                            names[it.name]?.any { t -> t.contains(query, ignoreCase = true) } == true
                    }
                }
            }
        scope.value = result
    }
}
