/*
 * Builds one seven-item playlist and checks what three screen helpers derive from it: the category
 * index for a content type, the search filter over that index, and the items shown for one
 * category or for all. The playlist holds three live channels in two groups, one live channel with
 * no group, and three films whose group names differ in case from their source order. The search
 * test drives the collector through a minimal ProduceStateScope: the collector writes the state
 * and the test reads it back after each emit.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.mutableStateOf
import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.data.model.ContentType.LIVE
import com.beltanex.jeyvisionpro.data.model.ContentType.MOVIE
import com.beltanex.jeyvisionpro.data.model.Playlist
import com.beltanex.jeyvisionpro.data.model.PlaylistItem
import com.beltanex.jeyvisionpro.data.model.PlaylistSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The category index of a playlist, its search filter and the channel list's category choice. */
class CategoryIndexTest {
    private fun item(name: String, group: String?, type: ContentType) = PlaylistItem(name, name, "http://x/$name", groupTitle = group, contentType = type)

    private val playlist = mutableStateOf<Playlist?>(Playlist("p", "P", PlaylistSource.M3U, items = listOf(
        item("Stub News 24", "News", LIVE), item("Stub Sport HD", "Sport", LIVE), item("Stub World", "News", LIVE),
        item("Loose", null, LIVE), item("beta", "b", MOVIE), item("Alpha", "A", MOVIE), item("Gamma", "c", MOVIE),
    )))

    /**
     * The Unconfined dispatcher runs launched work on the calling thread until its first
     * suspension. awaitDispose only suspends until cancellation, so no dispose callback is ever
     * run here.
     */
    private class Scope(initial: List<CategoryInfo>) : ProduceStateScope<List<CategoryInfo>>,
        MutableState<List<CategoryInfo>> by mutableStateOf(initial), CoroutineScope by CoroutineScope(Dispatchers.Unconfined) {
        override suspend fun awaitDispose(onDispose: () -> Unit): Nothing = awaitCancellation()
    }

    @Test
    fun indexCountsCategoriesAndSortsOnlyMovies() {
        val live = buildCategoryIndex(LIVE, playlist)
        // Counts are item numbers: News has two. The group-less channel is counted under Senza
        // categoria.
        assertEquals(listOf(CategoryInfo("News", 2), CategoryInfo("Sport", 1), CategoryInfo("Senza categoria", 1)), live.categories)
        assertEquals(listOf("Stub News 24", "Stub World"), live.namesByCategory["News"])
        // Movie groups come out sorted without regard to case (source order b, A, c). The live
        // list above, News, Sport, Senza categoria, is not sorted that way.
        assertEquals(listOf("A", "b", "c"), buildCategoryIndex(MOVIE, playlist).categories.map { it.name })
        assertEquals(emptyList<CategoryInfo>(), buildCategoryIndex(LIVE, mutableStateOf(null)).categories)
    }

    @Test
    fun searchKeepsCategoriesMatchingByNameOrByContent() = runBlocking {
        val index = mutableStateOf(buildCategoryIndex(LIVE, playlist))
        val scope = Scope(emptyList())
        val collector = CategoryListScreenCollector(scope, index.value.categories, index)
        fun shown(query: String) = runBlocking { collector.emit(query); scope.value.map { it.name } }
        // A blank query keeps every category. Matching ignores case: SPO finds Sport.
        assertEquals(listOf("News", "Sport", "Senza categoria"), shown(" "))
        assertEquals(listOf("Sport"), shown("SPO"))
        // A category also stays when a channel inside it matches: world finds News through Stub
        // World.
        assertEquals(listOf("News"), shown("world"))
        assertEquals(emptyList<String>(), shown("zzz"))
    }

    @Test
    fun channelListTakesOneCategoryOrAll() {
        fun names(type: ContentType, all: Boolean, category: String) =
            ChannelListAllItems(type, playlist, all, category).compute().map { it.name }
        assertEquals(listOf("Stub News 24", "Stub World"), names(LIVE, false, "News"))
        assertEquals(listOf("Loose"), names(LIVE, false, "Senza categoria"))
        // All live items follow playlist order, including the one without a group.
        assertEquals(listOf("Stub News 24", "Stub Sport HD", "Stub World", "Loose"), names(LIVE, true, "__ALL__"))
        // Films with all selected come back as Alpha, beta, Gamma, sorted without regard to case,
        // while the playlist holds beta, Alpha, Gamma.
        assertEquals(listOf("Alpha", "beta", "Gamma"), names(MOVIE, true, "__ALL__"))
    }
}
