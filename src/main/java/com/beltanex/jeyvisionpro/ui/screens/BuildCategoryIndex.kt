/*
 * Counts playlist items of one content type per group title and collects their names per group,
 * for category suggestions and search. Movie categories come back sorted alphabetically, ignoring
 * case.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.runtime.State
import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.data.model.Playlist
import com.beltanex.jeyvisionpro.data.model.PlaylistItem

/** Build category index for current contentType */
internal fun buildCategoryIndex(
    contentType: ContentType,
    playlistState: State<Playlist?>
): CategoryIndexData {
    val playlistValue: Playlist? = playlistState.value
    val items: List<PlaylistItem> = playlistValue?.items ?: emptyList<PlaylistItem>()
    val counts = LinkedHashMap<String, Int>(64)
    val itemsByCat = HashMap<String, MutableList<String>>(64)

    for (item in items) {
        if (item.contentType == contentType) {
            // Items with no group title all fall under one shared fallback category.
            val category = item.groupTitle ?: "Senza categoria"
            counts[category] = (counts[category] ?: 0) + 1
            itemsByCat.getOrPut(category) { mutableListOf() }.add(item.name)
        }
    }

    // Every count starts at one, so this filter keeps every entry. Non-movie lists keep the
    // first-seen order of the LinkedHashMap.
    val suggestions: List<CategoryInfo> = counts.entries
        .mapNotNull { entry -> if (entry.value > 0) CategoryInfo(entry.key, entry.value) else null }
        .let { list ->
            if (contentType == ContentType.MOVIE) list.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
            else list
        }

    return CategoryIndexData(suggestions, itemsByCat)
}
