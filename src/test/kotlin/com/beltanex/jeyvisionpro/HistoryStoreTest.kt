/*
 * Checks HistoryStore against a real Preferences DataStore kept in a temporary folder. The test
 * drives it only through recordView and setEnabled, and reads the entries flow's first value after
 * each step. The store and its DataStore run on one IO scope that the test builds and cancels
 * itself, so all writes stay inside the runBlocking body.
 */
package com.beltanex.jeyvisionpro

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.data.store.HistoryEntry
import com.beltanex.jeyvisionpro.data.store.HistoryStore
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** HistoryStore's rules: a repeat view replaces its entry, newest first, nothing while off, 500 at most. */
@RunWith(RobolectricTestRunner::class)
class HistoryStoreTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Every entry is LIVE in playlist p with the same fixed numbers and flag, so whole-entry
     * equality compares only id, name, logo and time; the default name is n plus the id.
     */
    private fun entry(id: String, at: Long, name: String = "n$id", logo: String? = null) =
        HistoryEntry(id, "p", ContentType.LIVE, name, logo, 0, 0, at, false)

    @Test
    fun repeatsMergeOffSkipsAndTheCapKeepsTheNewest() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO + Job())
        val store = HistoryStore(PreferenceDataStoreFactory.create(scope = scope) { File(tmp.root, "h.preferences_pb") })
        store.recordView(entry("a", 1, logo = "L"))
        store.recordView(entry("b", 2))
        // An empty name and no logo keep the known ones.
        store.recordView(entry("a", 3, name = ""))
        // Here a keeps logo L and name na from its first view.
        assertEquals(listOf(entry("a", 3, logo = "L"), entry("b", 2)), store.entries.first())

        store.setEnabled(false)
        store.recordView(entry("c", 4))
        assertEquals(2, store.entries.first().size)

        store.setEnabled(true)
        for (i in 0 until 500) store.recordView(entry("x$i", 10L + i))
        // Two over the cap: a and b, the oldest, are dropped.
        assertEquals((499 downTo 0).map { "x$it" }, store.entries.first().map { it.itemId })
        scope.cancel()
    }
}
