package com.beltanex.jeyvisionpro.data.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Per-series watch tracking via DataStore Preferences.
 *
 * Two independent concern buckets stored in the same keyspace:
 *
 *  1. Last-viewed episode (S/E). Key: series_progress_<seriesId>.
 *     Format: "S<season>E<episode>"
 *
 *  2. Per-episode resume position (ms). Key: ep_progress_<episodeId>.
 *     Format: "positionMs|durationMs"
 */
@Singleton
class SeriesProgressStore @Inject constructor(
    private val dataStore: DataStore<Preferences>,
) {

    // ── last-viewed S/E ───────────────────────────────────────────────────────

    data class Progress(val season: Int, val episode: Int)

    fun getSeries(seriesId: String): Flow<Progress?> =
        dataStore.data.map { prefs ->
            prefs[seriesKey(seriesId)]?.let(::parseSeries)
        }

    suspend fun saveSeries(seriesId: String, season: Int, episode: Int) {
        dataStore.edit { it[seriesKey(seriesId)] = "S${season}E$episode" }
    }

    // ── per-episode resume positions ──────────────────────────────────────────

    data class EpisodeProgress(
        val positionMs: Long,
        val durationMs: Long,
    ) {
        /** 0.0–1.0 watch fraction based on resume position. */
        val fraction: Float get() =
            if (durationMs > 0L) (positionMs.toFloat() / durationMs).coerceIn(0f, 1f)
            else 0f
    }

    /**
     * Returns a map of episodeId → [EpisodeProgress] for the given [episodeIds].
     * Episodes with no saved position are absent from the map.
     */
    fun getEpisodes(episodeIds: List<String>): Flow<Map<String, EpisodeProgress>> =
        dataStore.data.map { prefs ->
            val result = HashMap<String, EpisodeProgress>(episodeIds.size)
            // Ids with no saved value or an unreadable one are left out. Duplicate ids collapse to
            // one entry.
            for (id in episodeIds) {
                prefs[epKey(id)]?.let(::parseEpisode)?.let { result.put(id, it) }
            }
            result
        }

    /**
     * Positions at or past 95% are stored as the full duration, e.g. 57000 of 60000 ms saves
     * "60000|60000". A zero or negative duration skips the snap and stores the position as given.
     */
    suspend fun saveEpisode(episodeId: String, positionMs: Long, durationMs: Long) {
        // Treat anything in the last ~5% of the episode as finished and
        // snap the saved position to durationMs.
        val finalPos = if (durationMs > 0 && positionMs.toFloat() / durationMs >= 0.95f) durationMs else positionMs
        dataStore.edit { it[epKey(episodeId)] = "$finalPos|$durationMs" }
    }

    /**
     * Wipe the saved resume position for a single episode.
     */
    suspend fun clearEpisode(episodeId: String) {
        // Removes only this episode's position; the series S/E entry is kept.
        dataStore.edit { it.remove(epKey(episodeId)) }
    }

    // ── helpers ───────────────────────────────────────────────────────────────

    private fun parseSeries(raw: String): Progress? {
        // Only an exact "S<digits>E<digits>" value matches; anything else reads as no progress.
        val m = Regex("^S(\\d+)E(\\d+)$").find(raw) ?: return null
        return Progress(
            season  = m.groupValues[1].toInt(),
            episode = m.groupValues[2].toInt(),
        )
    }

    private fun parseEpisode(raw: String): EpisodeProgress? {
        // Must mirror saveEpisode's "pos|dur" format; any other shape or non-numeric part yields
        // null, so the episode reads as unsaved.
        val parts = raw.split("|")
        if (parts.size != 2) return null
        val pos = parts[0].toLongOrNull() ?: return null
        val dur = parts[1].toLongOrNull() ?: return null
        return EpisodeProgress(positionMs = pos, durationMs = dur)
    }

    /**
     * The distinct prefixes keep series and episode entries apart in the shared store.
     */
    private fun seriesKey(seriesId: String) =
        stringPreferencesKey("series_progress_$seriesId")

    private fun epKey(episodeId: String) =
        stringPreferencesKey("ep_progress_$episodeId")
}
