/*
 * Stand-in for an Xtream-codes IPTV panel (the user's IPTV provider that HomeViewModel,
 * XtreamClient and the player reach), computed from stubs/iptv-panel.json.
 *
 * Plain HTTP (NanoHTTPD) on 127.0.0.1. Every request's path (with its query) is kept in [requests].
 *   GET /list.m3u, GET /get.php?username&password[&type=m3u_plus]
 *        -> M3U of the channels, the movies and every series episode (#EXTINF with tvg-id,
 *           tvg-name, tvg-logo, group-title), with the stream URLs below
 *   GET /player_api.php?username&password
 *        -> {user_info, server_info}; wrong credentials -> {"user_info":{"auth":0}} (any action)
 *      &action=get_live_categories | get_vod_categories | get_series_categories
 *      &action=get_live_streams | get_vod_streams | get_series [&category_id]
 *      &action=get_short_epg&stream_id[&limit]  -> base64 titles, one slot each, the first on now
 *      &action=get_vod_info&vod_id, &action=get_series_info&series_id  (unknown id -> [])
 *   GET /live/{u}/{p}/{id}.m3u8 -> a one-segment HLS playlist; /live/{u}/{p}/{id}_{n}.ts and .ts
 *   GET /movie/{u}/{p}/{id}.{ext}, /series/{u}/{p}/{episodeId}.{ext} -> a few MPEG-TS bytes
 *        (unknown id or extension -> 404, wrong credentials -> 401)
 */
package stubs

import fi.iki.elonen.NanoHTTPD
import java.io.ByteArrayInputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Collections
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/** `port` 0 takes any free port; call [start], then use [baseUrl]. */
class IptvPanel(
    port: Int = 0,
    dataFile: File = File("stubs/iptv-panel.json"),
) : NanoHTTPD("127.0.0.1", port) {

    private val data = JSONObject(dataFile.readText())
    val username: String = data.getString("username")
    val password: String = data.getString("password")

    private val log = Collections.synchronizedList(mutableListOf<String>())
    /** Paths (with query) of every request served so far, oldest first. */
    val requests: List<String> get() = synchronized(log) { log.toList() }

    val baseUrl: String get() = "http://127.0.0.1:$listeningPort"
    val listUrl: String get() = "$baseUrl/list.m3u"

    private val channels = objects("channels")
    private val movies = objects("movies")
    private val series = objects("series")
    private val episodes = series.flatMap { s ->
        val seasons = s.getJSONObject("seasons")
        seasons.keys().asSequence().toList().flatMap { objects(seasons.getJSONArray(it)) }
    }

    override fun serve(session: IHTTPSession): Response {
        // NanoHTTPD keeps the last query string on a kept-alive connection; the parameters are fresh.
        log += session.uri + (if (session.parameters.isEmpty()) "" else "?" + session.queryParameterString)
        val params = session.parameters.mapValues { it.value.firstOrNull().orEmpty() }
        val loggedIn = params["username"] == username && params["password"] == password
        val parts = session.uri.trim('/').split('/')
        return when {
            session.uri == "/list.m3u" -> text("audio/x-mpegurl", m3u())
            session.uri == "/get.php" ->
                if (loggedIn) text("audio/x-mpegurl", m3u()) else status(Response.Status.UNAUTHORIZED)
            session.uri == "/player_api.php" ->
                if (loggedIn) json(api(params)) else json(JSONObject().put("user_info", JSONObject().put("auth", 0)))
            parts.size == 4 && parts[0] in setOf("live", "movie", "series") ->
                if (parts[1] == username && parts[2] == password) stream(parts[0], parts[3])
                else status(Response.Status.UNAUTHORIZED)
            else -> status(Response.Status.NOT_FOUND)
        }
    }

    // ── player_api.php ──────────────────────────────────────

    private fun api(params: Map<String, String>): Any {
        val categoryId = params["category_id"]
        return when (params["action"]) {
            null -> login()
            "get_live_categories" -> categories("liveCategories")
            "get_vod_categories" -> categories("vodCategories")
            "get_series_categories" -> categories("seriesCategories")
            "get_live_streams" -> JSONArray(channels.filterCategory(categoryId).mapIndexed { i, c ->
                JSONObject().put("num", i + 1).put("name", c.getString("name")).put("stream_type", "live")
                    .put("stream_id", c.getInt("id")).put("stream_icon", absolute(c.optString("logo")))
                    .put("epg_channel_id", c.optString("epgId")).put("category_id", c.getString("category"))
                    .put("tv_archive", 0).put("direct_source", "")
            })
            "get_vod_streams" -> JSONArray(movies.filterCategory(categoryId).mapIndexed { i, m ->
                JSONObject().put("num", i + 1).put("name", m.getString("name")).put("stream_type", "movie")
                    .put("stream_id", m.getInt("id")).put("stream_icon", absolute(m.optString("logo")))
                    .put("rating", m.optString("rating")).put("category_id", m.getString("category"))
                    .put("container_extension", m.getString("ext")).put("direct_source", "")
            })
            "get_series" -> JSONArray(series.filterCategory(categoryId).mapIndexed { i, s ->
                seriesInfo(s).put("num", i + 1).put("series_id", s.getInt("id")).put("category_id", s.getString("category"))
            })
            "get_short_epg" -> shortEpg(params["stream_id"], params["limit"]?.toIntOrNull() ?: 4)
            "get_vod_info" -> movies.byId(params["vod_id"])?.let { m ->
                JSONObject()
                    .put("info", JSONObject().put("name", m.getString("name")).put("movie_image", absolute(m.optString("logo")))
                        .put("plot", m.optString("plot")).put("cast", m.optString("cast")).put("director", m.optString("director"))
                        .put("genre", m.optString("genre")).put("releasedate", m.optString("releasedate"))
                        .put("duration", m.optString("duration")).put("rating", m.optString("rating")))
                    .put("movie_data", JSONObject().put("stream_id", m.getInt("id")).put("name", m.getString("name"))
                        .put("category_id", m.getString("category")).put("container_extension", m.getString("ext")))
            } ?: JSONArray()
            "get_series_info" -> series.byId(params["series_id"])?.let { s ->
                val seasons = s.getJSONObject("seasons")
                val bySeason = JSONObject()
                seasons.keys().forEach { season ->
                    val list = seasons.getJSONArray(season)
                    bySeason.put(season, JSONArray((0 until list.length()).map { i ->
                        val e = list.getJSONObject(i)
                        JSONObject().put("id", e.getInt("id").toString()).put("episode_num", i + 1)
                            .put("title", e.getString("title")).put("container_extension", e.getString("ext"))
                            .put("season", season.toInt())
                            .put("info", JSONObject().put("plot", e.optString("plot")).put("duration", e.optString("duration")))
                    }))
                }
                JSONObject().put("info", seriesInfo(s)).put("episodes", bySeason)
            } ?: JSONArray()
            else -> JSONArray()
        }
    }

    private fun login(): JSONObject {
        val now = System.currentTimeMillis() / 1000
        val expires = now + data.getLong("expiresInDays") * 86_400
        return JSONObject()
            .put("user_info", JSONObject().put("username", username).put("password", password).put("message", "")
                .put("auth", 1).put("status", "Active").put("exp_date", expires.toString()).put("is_trial", "0")
                .put("active_cons", "0").put("max_connections", data.getInt("maxConnections").toString())
                .put("allowed_output_formats", JSONArray(listOf("m3u8", "ts"))))
            .put("server_info", JSONObject().put("url", "127.0.0.1").put("port", listeningPort.toString())
                .put("server_protocol", "http").put("timezone", java.util.TimeZone.getDefault().id)
                .put("timestamp_now", now).put("time_now", timeFormat().format(Date(now * 1000))))
    }

    private fun categories(key: String) = JSONArray(objects(key).map { c ->
        JSONObject().put("category_id", c.getString("id")).put("category_name", c.getString("name")).put("parent_id", 0)
    })

    private fun seriesInfo(s: JSONObject) = JSONObject().put("name", s.getString("name"))
        .put("cover", absolute(s.optString("logo"))).put("plot", s.optString("plot")).put("cast", s.optString("cast"))
        .put("director", s.optString("director")).put("genre", s.optString("genre"))
        .put("releaseDate", s.optString("releaseDate")).put("rating", s.optString("rating"))

    /**
     * The channel's titles in slots of epgSlotMinutes, the first one started half a slot ago;
     * times in this JVM's zone, as the client reads them.
     */
    private fun shortEpg(streamId: String?, limit: Int): JSONObject {
        val channel = channels.byId(streamId)
        val titles = channel?.getJSONArray("epg")
        val slotMs = data.getLong("epgSlotMinutes") * 60_000
        val first = (System.currentTimeMillis() - slotMs / 2) / 60_000 * 60_000
        val fmt = timeFormat()
        val b64 = Base64.getEncoder()
        val listings = (0 until minOf(titles?.length() ?: 0, limit)).map { i ->
            val start = first + i * slotMs
            JSONObject().put("id", "${streamId}_$i").put("epg_id", channel!!.optString("epgId"))
                .put("title", b64.encodeToString(titles!!.getString(i).toByteArray()))
                .put("description", b64.encodeToString("${titles.getString(i)} on ${channel.getString("name")}".toByteArray()))
                .put("lang", "en").put("channel_id", channel.optString("epgId"))
                .put("start", fmt.format(Date(start))).put("end", fmt.format(Date(start + slotMs)))
                .put("start_timestamp", (start / 1000).toString()).put("stop_timestamp", ((start + slotMs) / 1000).toString())
        }
        return JSONObject().put("epg_listings", JSONArray(listings))
    }

    // ── M3U and streams ─────────────────────────────────────

    private fun m3u(): String = buildString {
        val groups = { key: String -> objects(key).associate { it.getString("id") to it.getString("name") } }
        val live = groups("liveCategories")
        val vod = groups("vodCategories")
        val tv = groups("seriesCategories")
        fun entry(tvgId: String, name: String, logo: String, group: String?, url: String) {
            append("#EXTINF:-1 tvg-id=\"$tvgId\" tvg-name=\"$name\" tvg-logo=\"${absolute(logo)}\" group-title=\"${group.orEmpty()}\",$name\n")
            append(url).append('\n')
        }
        append("#EXTM3U\n")
        channels.forEach { c ->
            entry(c.optString("epgId"), c.getString("name"), c.optString("logo"), live[c.getString("category")],
                "$baseUrl/live/$username/$password/${c.getInt("id")}.m3u8")
        }
        movies.forEach { m ->
            entry("", m.getString("name"), m.optString("logo"), vod[m.getString("category")],
                "$baseUrl/movie/$username/$password/${m.getInt("id")}.${m.getString("ext")}")
        }
        series.forEach { s ->
            val seasons = s.getJSONObject("seasons")
            seasons.keys().asSequence().sortedBy { it.toInt() }.forEach { season ->
                val list = seasons.getJSONArray(season)
                for (i in 0 until list.length()) {
                    val e = list.getJSONObject(i)
                    val name = "%s S%02d E%02d".format(s.getString("name"), season.toInt(), i + 1)
                    entry("", name, s.optString("logo"), tv[s.getString("category")],
                        "$baseUrl/series/$username/$password/${e.getInt("id")}.${e.getString("ext")}")
                }
            }
        }
    }

    /** `file` is `{id}.{ext}`; live also answers `{id}_{segment}.ts`. */
    private fun stream(kind: String, file: String): Response {
        val id = file.substringBefore('.').substringBefore('_')
        val ext = file.substringAfter('.', "")
        val known = when (kind) {
            "live" -> channels.byId(id) != null && ext in setOf("m3u8", "ts")
            "movie" -> movies.byId(id)?.getString("ext") == ext
            else -> episodes.byId(id)?.getString("ext") == ext
        }
        if (!known) return status(Response.Status.NOT_FOUND)
        // This live playlist ends with EXT-X-ENDLIST and lists one two-second segment, so an HLS
        // player treats it as a finished recording that stops after two seconds. A real live
        // channel's playlist omits that tag and keeps adding segments. The relative segment name
        // resolves to /live/{u}/{p}/{id}_0.ts, which stream accepts by cutting the id at the
        // underscore.
        if (ext == "m3u8") return text("application/vnd.apple.mpegurl",
            "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n" +
                "#EXTINF:2.0,\n${id}_0.ts\n#EXT-X-ENDLIST\n")
        // Four MPEG-TS null packets (sync byte 0x47, PID 0x1FFF), 188 bytes each.
        val bytes = ByteArray(4 * 188) { i -> when (i % 188) { 0 -> 0x47; 1 -> 0x1F; 3 -> 0x10; else -> -1 }.toByte() }
        // Every movie and episode gets the same four MPEG-TS null packets, whatever its extension.
        // Only the MIME type follows mkv or mp4. A real panel serves the actual file, so a player
        // here finds no Matroska or MP4 container and no picture.
        val mime = if (ext == "mkv") "video/x-matroska" else if (ext == "mp4") "video/mp4" else "video/mp2t"
        return newFixedLengthResponse(Response.Status.OK, mime, ByteArrayInputStream(bytes), bytes.size.toLong())
    }

    // ── helpers ─────────────────────────────────────────────

    private fun objects(key: String) = objects(data.getJSONArray(key))
    private fun objects(array: JSONArray) = (0 until array.length()).map { array.getJSONObject(it) }
    private fun List<JSONObject>.byId(id: String?) = firstOrNull { it.getInt("id").toString() == id }
    private fun List<JSONObject>.filterCategory(id: String?) = filter { id == null || it.getString("category") == id }
    private fun absolute(path: String) = if (path.startsWith("/")) baseUrl + path else path
    private fun timeFormat() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    private fun text(mime: String, body: String) = newFixedLengthResponse(Response.Status.OK, mime, body)
    private fun json(body: Any) = newFixedLengthResponse(Response.Status.OK, "application/json", body.toString())
    private fun status(status: Response.Status) = newFixedLengthResponse(status, "text/plain", status.description)
}
