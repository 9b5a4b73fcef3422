/*
 * Talks to an Xtream-style player API over HTTP and turns its JSON into the app's models: account
 * and server info, category lists, live, movie and series listings, movie and series details, and
 * short EPG listings. Small responses go through fetch, which buffers the whole body as a string
 * for org.json. The large stream listings go through fetchStreaming, which parses token by token
 * with a lenient JsonReader and the readAs helpers. Each request puts the percent-encoded
 * credentials in the query string, and the playable URLs it builds put them in the path. In this
 * class, authenticate is the one call that produces the XtreamServerInfo that every other call
 * takes.
 */
package com.beltanex.jeyvisionpro.data.api

import android.net.Uri
import android.util.Base64
import android.util.JsonReader
import android.util.JsonToken
import android.util.Log
import com.beltanex.jeyvisionpro.data.model.Category
import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.data.model.EPGProgram
import com.beltanex.jeyvisionpro.data.model.Episode
import com.beltanex.jeyvisionpro.data.model.PlaylistItem
import com.beltanex.jeyvisionpro.data.model.Season
import com.beltanex.jeyvisionpro.data.model.SeriesInfo
import com.beltanex.jeyvisionpro.data.model.StreamFormat
import com.beltanex.jeyvisionpro.data.model.VodInfo
import com.beltanex.jeyvisionpro.data.model.XtreamServerInfo
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no mutable state beyond the injected HTTP client, so one instance can serve concurrent
 * calls, as getShortEpgBatch does with its parallel requests.
 */
@Singleton
class XtreamClient @Inject constructor(
    private val httpClient: OkHttpClient
) {
    /**
     * Runs the blocking OkHttp call on the IO dispatcher and returns the whole body as text. A
     * non-2xx status or a missing body becomes a RuntimeException. The body is read inside use, so
     * it is fully consumed before the response is closed.
     */
    private suspend fun fetch(url: String): String = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url).build()
        val response = httpClient.newCall(request).execute()
        response.use {
            if (!it.isSuccessful) throw RuntimeException("HTTP ${it.code}: ${it.message}")
            it.body?.string() ?: throw RuntimeException("Corpo risposta vuoto")
        }
    }

    /**
     * Like fetch, but hands the open body stream to the parser instead of buffering it, so a
     * listing with thousands of entries never sits in memory as one string. The parser runs inside
     * both use blocks and must finish reading before they close the reader and the response.
     */
    private suspend fun <T> fetchStreaming(url: String, parser: (JsonReader) -> T): T =
        withContext(Dispatchers.IO) {
            val request = Request.Builder().url(url).build()
            val response = httpClient.newCall(request).execute()
            response.use {
                if (!it.isSuccessful) throw RuntimeException("HTTP ${it.code}: ${it.message}")
                val body = it.body ?: throw RuntimeException("Corpo risposta vuoto")
                val reader = JsonReader(InputStreamReader(body.byteStream(), Charsets.UTF_8))
                // Lenient mode lets the reader accept JSON that is not strictly well-formed
                // instead of failing the whole listing.
                reader.isLenient = true
                return@withContext reader.use { r -> parser(r) }
            }
        }

    // The credentials go into query strings and stream paths, so reserved characters such as
    // '&', '#', '/' or a space are percent-encoded.
    private val XtreamServerInfo.encodedUsername get() = Uri.encode(username)
    private val XtreamServerInfo.encodedPassword get() = Uri.encode(password)

    /**
     * Expects a top-level JSON array of objects; anything else makes JSONArray or getJSONObject
     * throw, and that exception reaches the caller. A missing name becomes a placeholder, and a
     * missing parent_id becomes null.
     */
    private fun parseCategoryArray(json: String): List<Category> {
        val arr = JSONArray(json)
        return (0 until arr.length()).map { i ->
            val obj = arr.getJSONObject(i)
            Category(
                id       = obj.optString("category_id"),
                name     = obj.optString("category_name", "Senza nome"),
                parentId = obj.optString("parent_id", null)
            )
        }
    }

    /**
     * Takes the raw credentials rather than a server object, encodes them itself, and keeps them
     * unencoded in the returned XtreamServerInfo, since the encodedUsername and encodedPassword
     * getters encode again on every later request.
     */
    suspend fun authenticate(url: String, username: String, password: String): XtreamServerInfo {
        val json = fetch("$url/player_api.php?username=${Uri.encode(username)}&password=${Uri.encode(password)}")
        val root = JSONObject(json)
        val userInfo = root.optJSONObject("user_info")
        val serverInfo = root.optJSONObject("server_info")

        return XtreamServerInfo(
            url              = url,
            username         = username,
            password         = password,
            serverUrl        = serverInfo?.optString("url", null),
            expiryDate       = userInfo?.optString("exp_date")?.toLongOrNull()?.let { it * 1000 },
            activeConnections = userInfo?.optInt("active_cons"),
            maxConnections   = userInfo?.optInt("max_connections")
        )
    }

    // ── Live ──────────────────────────────────────────────────
    suspend fun getLiveCategories(server: XtreamServerInfo): List<Category> {
        val json = fetch("${server.url}/player_api.php?username=${server.encodedUsername}&password=${server.encodedPassword}&action=get_live_categories")
        return parseCategoryArray(json)
    }

    /**
     * Without a categoryId the server returns every live stream. categoryNames maps category id to
     * display name and is used only when an entry has no category_name of its own. onItemCount
     * receives the running total every 50 items and once at the end, so 120 items report 50, 100
     * and 120, and exactly 100 items report 100 twice.
     */
    suspend fun getLiveStreams(
        server: XtreamServerInfo,
        categoryId: String? = null,
        categoryNames: Map<String, String> = emptyMap(),
        onItemCount: (Int) -> Unit = {}
    ): List<PlaylistItem> {
        val url = "${server.url}/player_api.php?username=${server.encodedUsername}&password=${server.encodedPassword}&action=get_live_streams" +
                (if (categoryId != null) "&category_id=$categoryId" else "")
        
        return fetchStreaming(url) { reader ->
            val streams = mutableListOf<PlaylistItem>()
            reader.beginArray()
            while (reader.hasNext()) {
                // Reset for every element, so a field missing from one entry gets a default
                // instead of the value left over from the previous entry.
                var id: Int = 0
                var name = "Senza nome"
                var icon: String? = null
                var catId = ""
                var catName = ""
                var epgId: String? = null
                
                reader.beginObject()
                while (reader.hasNext()) {
                    // Only these keys are read; skipValue moves past the value of any other key,
                    // nested objects included, and keeps the reader in step.
                    when (reader.nextName()) {
                        "stream_id" -> id = readAsInt(reader)
                        "name" -> name = readAsString(reader).ifEmpty { "Senza nome" }
                        "category_name" -> catName = readAsString(reader)
                        "category_id" -> catId = readAsString(reader)
                        "epg_channel_id" -> epgId = readStringOrNull(reader)
                        "stream_icon" -> icon = readStringOrNull(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                
                // For example, an entry with category_id "7", no category_name and a map holding
                // "7" to "News" gets "News"; if the id is absent from the map too, a fixed
                // no-category label is used.
                if (catName.isEmpty()) catName = categoryNames[catId] ?: "Senza categoria"
                
                streams += PlaylistItem(
                    id           = id.toString(),
                    name         = name,
                    url          = "${server.url}/live/${server.encodedUsername}/${server.encodedPassword}/$id.m3u8",
                    logoUrl      = icon,
                    groupTitle   = catName,
                    contentType  = ContentType.LIVE,
                    streamFormat = StreamFormat.HLS,
                    tvgId        = epgId
                )
                // Fires on each multiple of 50, so progress callbacks stay cheap on long listings.
                if (streams.size % 50 == 0) {
                    onItemCount(streams.size)
                }
            }
            reader.endArray()
            onItemCount(streams.size)
            streams
        }
    }

    // ── VOD ───────────────────────────────────────────────────
    suspend fun getVodCategories(server: XtreamServerInfo): List<Category> {
        val json = fetch("${server.url}/player_api.php?username=${server.encodedUsername}&password=${server.encodedPassword}&action=get_vod_categories")
        return parseCategoryArray(json)
    }

    /**
     * vod_id is the id from a VOD listing entry. Missing info or movie_data sections become empty
     * objects, so every field below falls back to its default instead of throwing.
     */
    suspend fun getVodInfo(server: XtreamServerInfo, vodId: String): VodInfo {
        val json = fetch("${server.url}/player_api.php?username=${server.encodedUsername}&password=${server.encodedPassword}&action=get_vod_info&vod_id=$vodId")
        val root = JSONObject(json)
        val info = root.optJSONObject("info") ?: JSONObject()
        val movieData = root.optJSONObject("movie_data") ?: JSONObject()

        // Prefers movie_data.stream_id, then the numeric vodId, then 0, for example a missing
        // stream_id with vodId "42" gives 42.
        val streamId = movieData.optInt("stream_id", vodId.toIntOrNull() ?: 0)
        val ext = movieData.optString("container_extension", "mp4")
        // Name lookup order is info.name, then movie_data.name, then the placeholder.
        val name = info.optString("name", movieData.optString("name", "Senza nome"))

        return VodInfo(
            vodId = vodId,
            name = name,
            url = "${server.url}/movie/${server.encodedUsername}/${server.encodedPassword}/$streamId.$ext",
            logo = info.optString("movie_image", null).takeIf { !it.isNullOrEmpty() },
            plot = info.optString("plot", null).takeIf { !it.isNullOrEmpty() },
            cast = info.optString("cast", null).takeIf { !it.isNullOrEmpty() },
            director = info.optString("director", null).takeIf { !it.isNullOrEmpty() },
            genre = info.optString("genre", null).takeIf { !it.isNullOrEmpty() },
            releaseDate = info.optString("releasedate", null).takeIf { !it.isNullOrEmpty() },
            duration = info.optString("duration", null).takeIf { !it.isNullOrEmpty() },
            rating = info.optString("rating", null).takeIf { !it.isNullOrEmpty() },
            backdropUrl = info.optString("backdrop_path", null)
                ?.takeIf { it.isNotEmpty() }?.let { "https://image.tmdb.org/t/p/w780$it" },
            youtubeTrailer = info.optString("youtube_trailer", null).takeIf { !it.isNullOrEmpty() },
            containerExtension = ext
        )
    }

    /**
     * Parses the same way as getLiveStreams, with the same categoryNames fallback and progress
     * reporting, but also reads container_extension for the file suffix.
     */
    suspend fun getVodStreams(
        server: XtreamServerInfo,
        categoryId: String? = null,
        categoryNames: Map<String, String> = emptyMap(),
        onItemCount: (Int) -> Unit = {}
    ): List<PlaylistItem> {
        val url = "${server.url}/player_api.php?username=${server.encodedUsername}&password=${server.encodedPassword}&action=get_vod_streams" +
                (if (categoryId != null) "&category_id=$categoryId" else "")
        
        return fetchStreaming(url) { reader ->
            val streams = mutableListOf<PlaylistItem>()
            reader.beginArray()
            while (reader.hasNext()) {
                var id = 0
                var name = "Senza nome"
                var icon: String? = null
                // Defaults to mp4 when the key is missing or its value is empty.
                var ext = "mp4"
                var catId = ""
                var catName = ""
                
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "stream_id" -> id = readAsInt(reader)
                        "name" -> name = readAsString(reader).ifEmpty { "Senza nome" }
                        "category_name" -> catName = readAsString(reader)
                        "category_id" -> catId = readAsString(reader)
                        "container_extension" -> ext = readAsString(reader).ifEmpty { "mp4" }
                        "stream_icon" -> icon = readStringOrNull(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                
                if (catName.isEmpty()) catName = categoryNames[catId] ?: "Senza categoria"
                
                streams += PlaylistItem(
                    id           = id.toString(),
                    name         = name,
                    url          = "${server.url}/movie/${server.encodedUsername}/${server.encodedPassword}/$id.$ext",
                    logoUrl      = icon,
                    groupTitle   = catName,
                    contentType  = ContentType.MOVIE,
                    streamFormat = if (ext == "mkv") StreamFormat.MKV else StreamFormat.MP4
                )
                if (streams.size % 50 == 0) {
                    onItemCount(streams.size)
                }
            }
            reader.endArray()
            onItemCount(streams.size)
            streams
        }
    }

    // ── Series ────────────────────────────────────────────────
    suspend fun getSeriesCategories(server: XtreamServerInfo): List<Category> {
        val json = fetch("${server.url}/player_api.php?username=${server.encodedUsername}&password=${server.encodedPassword}&action=get_series_categories")
        return parseCategoryArray(json)
    }

    /**
     * Parses series listings the same way as the live and VOD listings, but takes the id from
     * series_id and the artwork from cover.
     */
    suspend fun getSeriesStreams(
        server: XtreamServerInfo,
        categoryId: String? = null,
        categoryNames: Map<String, String> = emptyMap(),
        onItemCount: (Int) -> Unit = {}
    ): List<PlaylistItem> {
        val url = "${server.url}/player_api.php?username=${server.encodedUsername}&password=${server.encodedPassword}&action=get_series" +
                (if (categoryId != null) "&category_id=$categoryId" else "")
        
        return fetchStreaming(url) { reader ->
            val items = mutableListOf<PlaylistItem>()
            reader.beginArray()
            while (reader.hasNext()) {
                var id: Int = 0
                var name = "Senza nome"
                var cover: String? = null
                var catId = ""
                var catName = ""

                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "series_id" -> id = readAsInt(reader)
                        "name" -> name = readAsString(reader).ifEmpty { "Senza nome" }
                        "cover" -> cover = readStringOrNull(reader)
                        "category_name" -> catName = readAsString(reader)
                        "category_id" -> catId = readAsString(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                
                if (catName.isEmpty()) catName = categoryNames[catId] ?: "Senza categoria"
                
                items += PlaylistItem(
                    id = id.toString(),
                    name = name,
                    url = "",
                    logoUrl = cover,
                    groupTitle = catName,
                    contentType = ContentType.SERIES,
                    streamFormat = StreamFormat.UNKNOWN
                )
                if (items.size % 50 == 0) {
                    onItemCount(items.size)
                }
            }
            reader.endArray()
            onItemCount(items.size)
            items
        }
    }

    /**
     * The episodes object maps season numbers, written as string keys, to arrays of episode
     * objects; each episode URL is built from the episode id and its own container extension.
     */
    suspend fun getSeriesInfo(server: XtreamServerInfo, seriesId: String): SeriesInfo {
        val json = fetch("${server.url}/player_api.php?username=${server.encodedUsername}&password=${server.encodedPassword}&action=get_series_info&series_id=$seriesId")
        val root = JSONObject(json)
        val info = root.optJSONObject("info") ?: JSONObject()
        val episodesObj = root.optJSONObject("episodes") ?: JSONObject()

        val seasons = mutableListOf<Season>()
        episodesObj.keys().forEach { seasonKey ->
            val seasonNum = seasonKey.toIntOrNull() ?: return@forEach
            val episodesArray = episodesObj.optJSONArray(seasonKey) ?: return@forEach
            val episodes = mutableListOf<Episode>()
            for (i in 0 until episodesArray.length()) {
                val ep = episodesArray.getJSONObject(i)
                val epId = ep.optString("id")
                val ext = ep.optString("container_extension", "mp4")
                val epInfo = ep.optJSONObject("info") ?: JSONObject()
                episodes += Episode(
                    id                 = epId,
                    episodeNumber      = ep.optInt("episode_num", i + 1),
                    title              = ep.optString("title", "Episodio ${i + 1}"),
                    url                = "${server.url}/series/${server.encodedUsername}/${server.encodedPassword}/$epId.$ext",
                    containerExtension = ext,
                    plot               = epInfo.optString("plot", null)?.takeIf { it.isNotEmpty() },
                    duration           = epInfo.optString("duration", null)?.takeIf { it.isNotEmpty() },
                    logoUrl            = epInfo.optString("movie_image", null)?.takeIf { it.isNotEmpty() }
                )
            }
            seasons += Season(seasonNum, episodes)
        }

        return SeriesInfo(
            id             = seriesId,
            name           = info.optString("name", "Senza nome"),
            logoUrl        = info.optString("cover", null)?.takeIf { it.isNotEmpty() },
            plot           = info.optString("plot", null)?.takeIf { it.isNotEmpty() },
            cast           = info.optString("cast", null)?.takeIf { it.isNotEmpty() },
            director       = info.optString("director", null)?.takeIf { it.isNotEmpty() },
            genre          = info.optString("genre", null)?.takeIf { it.isNotEmpty() },
            releaseDate    = info.optString("releaseDate", null)?.takeIf { it.isNotEmpty() },
            rating         = info.optString("rating", null)?.takeIf { it.isNotEmpty() },
            backdropUrl    = info.optString("backdrop_path", null)
                ?.takeIf { it.isNotEmpty() }?.let { "https://image.tmdb.org/t/p/w780$it" },
            youtubeTrailer = info.optString("youtube_trailer", null)?.takeIf { it.isNotEmpty() },
            seasons        = seasons.sortedBy { it.seasonNumber }
        )
    }

    // ── EPG ───────────────────────────────────────────────────
    suspend fun getShortEpg(server: XtreamServerInfo, streamId: String, limit: Int = 4): List<EPGProgram> {
        // Any failure, including HTTP errors, malformed JSON or a missing epg_listings array,
        // yields an empty list instead of an exception, so one bad channel cannot break the batch
        // caller.
        return try {
            val json = fetch(
                "${server.url}/player_api.php?username=${server.encodedUsername}&password=${server.encodedPassword}" +
                "&action=get_short_epg&stream_id=$streamId&limit=$limit"
            )
            val listings = JSONObject(json).optJSONArray("epg_listings") ?: return emptyList()

            (0 until listings.length()).mapNotNull { i ->
                val epg   = listings.getJSONObject(i)
                // Titles and descriptions are expected as Base64 text; when decoding throws, the
                // raw field is used unchanged.
                val title = try {
                    String(Base64.decode(epg.optString("title", ""), Base64.DEFAULT), Charsets.UTF_8)
                } catch (_: Exception) {
                    epg.optString("title", "")
                }
                val desc  = try {
                    String(Base64.decode(epg.optString("description", ""), Base64.DEFAULT), Charsets.UTF_8)
                        .takeIf { it.isNotEmpty() }
                } catch (_: Exception) {
                    epg.optString("description", "").takeIf { it.isNotEmpty() }
                }
                val startStr = epg.optString("start", "")
                val endStr   = epg.optString("end",   "")
                // Uses no explicit time zone, so the timestamps are read in the device's default
                // zone. A new formatter is created for each entry.
                val fmt      = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                val startMs  = try { fmt.parse(startStr)?.time ?: 0L } catch (_: Exception) { 0L }
                val endMs    = try { fmt.parse(endStr)?.time   ?: 0L } catch (_: Exception) { 0L }

                // Entries with an empty title or an unparseable start are dropped; an unparseable
                // end is kept as 0.
                if (title.isNotEmpty() && startMs > 0L)
                    EPGProgram(streamId, title, desc, startMs, endMs)
                else null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("XtreamClient", "EPG non disponibile per stream $streamId: ${e.message}")
            emptyList()
        }
    }

    /** Batch EPG: processa gli stream a blocchi, ogni blocco in parallelo */
    suspend fun getShortEpgBatch(
        server: XtreamServerInfo,
        streamIds: List<String>
    ): Map<String, List<EPGProgram>> {
        // Only written after awaitAll returns, on the coroutine running this function, so a plain
        // mutable map is enough.
        val result = mutableMapOf<String, List<EPGProgram>>()
        // Splits the ids into groups of 12, each handled in its own coroutineScope that waits for
        // every request in the group before starting the next; 30 ids run as 12, 12 and 6
        // concurrent requests.
        streamIds.chunked(12).forEach { batch ->
            coroutineScope {
                val deferred = batch.map { id ->
                    async(Dispatchers.IO) {
                        // Asks for up to 10 programmes per stream instead of the default 4.
                        val programs = getShortEpg(server, id, 10)
                        // Streams with no programmes are left out of the map entirely, so callers
                        // should treat a missing key as no EPG.
                        if (programs.isNotEmpty()) Pair(id, programs) else null
                    }
                }
                deferred.awaitAll().filterNotNull().forEach { (id, programs) ->
                    result[id] = programs
                }
            }
        }
        return result
    }

    /**
     * Coerces a JSON value to Int: numbers pass through, a string such as "123" is parsed and
     * "abc" gives 0, and null, objects or arrays are consumed and give 0.
     */
    private fun readAsInt(reader: JsonReader): Int {
        return when (reader.peek()) {
            JsonToken.NULL -> { reader.nextNull(); 0 }
            JsonToken.NUMBER -> reader.nextInt()
            JsonToken.STRING -> reader.nextString().toIntOrNull() ?: 0
            else -> { reader.skipValue(); 0 }
        }
    }

    /**
     * Coerces a scalar to text, keeping numbers in their textual form and booleans as "true" or
     * "false"; null and compound values give an empty string, which callers treat as absent.
     */
    private fun readAsString(reader: JsonReader): String {
        return when (reader.peek()) {
            JsonToken.NULL -> { reader.nextNull(); "" }
            JsonToken.NUMBER -> reader.nextString()
            JsonToken.BOOLEAN -> reader.nextBoolean().toString()
            JsonToken.STRING -> reader.nextString()
            else -> { reader.skipValue(); "" }
        }
    }

    /**
     * Same coercion as readAsString, except null and empty strings both come back as null, so
     * optional fields such as icons and EPG ids end up null instead of empty.
     */
    private fun readStringOrNull(reader: JsonReader): String? {
        return when (reader.peek()) {
            JsonToken.NULL -> { reader.nextNull(); null }
            JsonToken.NUMBER -> reader.nextString()
            JsonToken.BOOLEAN -> reader.nextBoolean().toString()
            JsonToken.STRING -> reader.nextString().takeIf { it.isNotEmpty() }
            else -> { reader.skipValue(); null }
        }
    }
}
