/*
 * Searches the items of every stored playlist by name or group title. It publishes at most 100
 * matches together with the query text.
 */
package com.beltanex.jeyvisionpro.ui.screens

import com.beltanex.jeyvisionpro.data.store.PlaylistStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.ViewModel

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val playlistStore: PlaylistStore
) : ViewModel() {

    private val _query   = MutableStateFlow("")
    val query: StateFlow<String> = _query
    private val _results = MutableStateFlow<List<SearchResult>>(emptyList())
    val results: StateFlow<List<SearchResult>> = _results

    fun search(text: String) {
        _query.value = text
        // Queries shorter than two characters clear the results, but the query flow is still
        // updated.
        if (text.length < 2) { _results.value = emptyList(); return }
        // Both sides are lowercased, so matching ignores case; for example "ne" matches "News".
        val q = text.lowercase()
        val out = mutableListOf<SearchResult>()
        for (pl in playlistStore.playlists.value) {
            for (item in pl.items) {
                val nameMatch  = item.name.lowercase().contains(q)
                // Items without a group title can only match by name.
                val groupMatch = item.groupTitle?.lowercase()?.contains(q) == true
                if (nameMatch || groupMatch) {
                    out += SearchResult(item, pl.id, item.contentType.name)
                    // This break only ends the current playlist; the check after the inner loop
                    // stops the outer scan, which caps the results at 100.
                    if (out.size >= 100) break
                }
            }
            if (out.size >= 100) break
        }
        _results.value = out
    }
}
