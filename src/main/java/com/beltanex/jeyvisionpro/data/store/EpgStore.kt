/*
 * Caches short EPG listings per stream ID in a StateFlow map, backed by a JSON file in the app's
 * files directory. loadForStreams first merges the on-disk cache if it is still within its TTL. It
 * then downloads only the IDs still missing, in batches of 40 through XtreamClient, and finally
 * rewrites the whole map to disk. isLoading guards against overlapping loads, and loadingProgress
 * reports the download percentage. The private oldestFetchMs field links saveToDisk and
 * loadFromDisk, so the file's timestamp never moves later than the oldest data it holds.
 */
package com.beltanex.jeyvisionpro.data.store

import android.content.Context
import android.util.Log
import com.beltanex.jeyvisionpro.data.api.XtreamClient
import com.beltanex.jeyvisionpro.data.model.EPGProgram
import com.beltanex.jeyvisionpro.data.model.XtreamServerInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject

@Singleton
class EpgStore @Inject constructor(
    @ApplicationContext private val context: Context,
    private val xtreamClient: XtreamClient
) {
    companion object {
        private const val TAG = "EpgStore"
        private const val CACHE_FILE = "epg_cache.json"
        /**
         * Equals 7,200,000 ms and is compared in loadFromDisk against the file's stored timestamp.
         */
        private const val CACHE_TTL_MS = 2 * 60 * 60 * 1000L // 2 ore
    }

    /**
     * Each update assigns a new map built with +, so collectors get an emission and entries with
     * the same key are replaced by the newer value.
     */
    private val _epgMap = MutableStateFlow<Map<String, List<EPGProgram>>>(emptyMap())
    val epgMap: StateFlow<Map<String, List<EPGProgram>>> = _epgMap

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Holds text such as "EPG 40%" while downloading, and is empty otherwise.
     */
    private val _loadingProgress = MutableStateFlow("")
    val loadingProgress: StateFlow<String> = _loadingProgress

    fun getCurrentProgram(streamId: String): EPGProgram? {
        val now = System.currentTimeMillis()
        // Returns the first program whose start..end range, inclusive at both ends, contains the
        // current time. It returns null if the stream has no entry or nothing matches.
        return _epgMap.value[streamId]?.find { now in it.startTime..it.endTime }
    }

    private val cacheFile = File(context.filesDir, CACHE_FILE)

    // When the oldest EPG held in memory was fetched: saveToDisk writes it as the file's timestamp.
    private var oldestFetchMs = Long.MAX_VALUE

    suspend fun loadForStreams(server: XtreamServerInfo, streamIds: List<String>) {
        // A second call made while a load runs returns at once without waiting for that load.
        if (_isLoading.value) return
        if (streamIds.isEmpty()) return
        // Niente da caricare se tutti gli stream hanno già l'EPG
        if (_epgMap.value.keys.containsAll(streamIds)) return
        _isLoading.value = true
        try {
            // 1. Prova caricare dal disco
            val fromDisk = loadFromDisk()
            // The disk entries are on the right of +, so they replace any in-memory lists for the
            // same streams.
            if (fromDisk != null) _epgMap.value = _epgMap.value + fromDisk

            // 2. Identifica cosa manca ancora
            val missing = streamIds.filter { it !in _epgMap.value.keys }
            // When the cache covers every requested stream, the download and the re-save are both
            // skipped.
            if (fromDisk != null && missing.isEmpty()) {
                Log.d(TAG, "EPG caricato dalla cache (${fromDisk.size} canali)")
                return
            }

            // 3. Scarica quelli mancanti a batch
            val total = missing.size
            val newEpg = mutableMapOf<String, List<EPGProgram>>()
            var done = 0
            for (batch in missing.chunked(40)) {
                _loadingProgress.value = "EPG ${done * 100 / total}%"
                val batchResult = xtreamClient.getShortEpgBatch(server, batch)
                newEpg.putAll(batchResult)
                done += batch.size
                // Each batch is published at once, so the UI sees partial results. IDs absent from
                // batchResult stay missing and are requested again on the next call.
                _epgMap.value = _epgMap.value + batchResult
            }

            _loadingProgress.value = ""
            Log.d(TAG, "EPG scaricato: ${newEpg.size} canali su $total richiesti")

            // 4. Salva tutto nel disco (include anche quello già in memoria)
            saveToDisk(_epgMap.value)

        } catch (e: CancellationException) {
            // Progress is cleared and the exception rethrown so cancellation propagates, while
            // finally still resets isLoading.
            _loadingProgress.value = ""
            throw e
        } catch (e: Exception) {
            // Other failures are swallowed. Batches already merged stay in memory but are not
            // written to disk.
            Log.w(TAG, "Errore caricamento EPG: ${e.message}")
            _loadingProgress.value = ""
        } finally { _isLoading.value = false }
    }

    private suspend fun saveToDisk(map: Map<String, List<EPGProgram>>) = withContext(Dispatchers.IO) {
        try {
            // On a first save with no earlier disk read, this sets the timestamp to now.
            oldestFetchMs = minOf(oldestFetchMs, System.currentTimeMillis())
            val root = JSONObject().apply {
                put("timestamp", oldestFetchMs)
                val data = JSONObject()
                map.forEach { (streamId, programs) ->
                    val arr = JSONArray()
                    programs.forEach { prog ->
                        arr.put(JSONObject().apply {
                            put("channelId", prog.channelId)
                            put("title", prog.title)
                            // A null description is stored as "", and loadFromDisk turns an empty
                            // string back into null.
                            put("description", prog.description ?: "")
                            put("startTime", prog.startTime)
                            put("endTime", prog.endTime)
                        })
                    }
                    data.put(streamId, arr)
                }
                put("data", data)
            }
            // The whole file is replaced; its timestamp stays that of the oldest entry, so entries
            // first read from disk keep their two-hour TTL.
            cacheFile.writeText(root.toString())
            Log.d(TAG, "EPG salvato su disco (${map.size} canali)")
        } catch (e: Exception) {
            Log.w(TAG, "Errore salvataggio EPG su disco: ${e.message}")
        }
    }

    private suspend fun loadFromDisk(): Map<String, List<EPGProgram>>? = withContext(Dispatchers.IO) {
        try {
            if (!cacheFile.exists()) return@withContext null
            val root = JSONObject(cacheFile.readText())
            // A file with no timestamp reads as 0 and is therefore treated as expired.
            val ts = root.optLong("timestamp", 0)
            if (System.currentTimeMillis() - ts > CACHE_TTL_MS) {
                Log.d(TAG, "Cache EPG scaduta")
                cacheFile.delete()
                return@withContext null
            }
            // A file without a data object yields null but is left on disk.
            val data = root.optJSONObject("data") ?: return@withContext null
            // This runs only after the TTL check, so expired files never lower the timestamp.
            oldestFetchMs = minOf(oldestFetchMs, ts)
            val map = mutableMapOf<String, List<EPGProgram>>()
            data.keys().forEach { key ->
                val arr = data.getJSONArray(key)
                val programs = mutableListOf<EPGProgram>()
                for (i in 0 until arr.length()) {
                    val p = arr.getJSONObject(i)
                    programs.add(EPGProgram(
                        channelId = p.optString("channelId"),
                        title = p.optString("title"),
                        description = p.optString("description").ifEmpty { null },
                        startTime = p.optLong("startTime"),
                        endTime = p.optLong("endTime")
                    ))
                }
                map[key] = programs
            }
            Log.d(TAG, "Cache EPG letta dal disco (${map.size} canali, età ${(System.currentTimeMillis() - ts) / 60000} min)")
            map
        } catch (e: Exception) {
            // Any read or parse error yields null, and loadForStreams then downloads everything
            // that is missing.
            Log.w(TAG, "Errore lettura cache EPG: ${e.message}")
            null
        }
    }
}
