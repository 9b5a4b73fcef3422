/*
 * Stand-in for the free channel list hosts that data/FreePlaylists.kt names, computed from
 * stubs/free-lists.json:
 *   raw.githubusercontent.com   GET /Free-TV/IPTV/master/playlists/playlist_{name}.m3u8
 *                               -> the "free_tv" channels of the country whose "free_tv_name" is {name}
 *   iptv-org.github.io          GET /iptv/countries/{code}.m3u -> the country's "iptv_org" channels
 *   de1.api.radio-browser.info  GET /m3u/stations/bycountrycodeexact/{CODE}[?order=votes][&limit=N]
 *                               -> the country's "radio" stations (most votes first, at most N)
 * A country or list missing from the data file gives 404 (radio-browser: an empty list).
 *
 * Plain HTTP (NanoHTTPD) on 127.0.0.1; TlsFront puts it behind those https names (see [HOSTS]) and
 * it tells them apart by the Host header. A host added to [failing] answers 503.
 */
package stubs

import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

class FreeListsHost(
    port: Int = 0,
    dataFile: File = File("stubs/free-lists.json"),
) : NanoHTTPD("127.0.0.1", port) {

    private val countries = JSONObject(dataFile.readText()).getJSONObject("countries")

    /** Hosts that answer 503, as a source that is down. */
    val failing: MutableSet<String> = ConcurrentHashMap.newKeySet()

    override fun serve(session: IHTTPSession): Response {
        val host = session.headers["host"].orEmpty().substringBefore(':')
        if (host in failing) return text(Response.Status.SERVICE_UNAVAILABLE, "$host is down")
        val uri = session.uri
        return when {
            host == FREE_TV && uri.startsWith(FREE_TV_PATH) && uri.endsWith(".m3u8") -> {
                val name = uri.removePrefix(FREE_TV_PATH).removeSuffix(".m3u8")
                val code = countries.keys().asSequence().firstOrNull { countries.getJSONObject(it).optString("free_tv_name") == name }
                channels(code?.let { countries.getJSONObject(it).optJSONArray("free_tv") })
            }
            host == IPTV_ORG && uri.startsWith(IPTV_ORG_PATH) && uri.endsWith(".m3u") ->
                channels(countries.optJSONObject(uri.removePrefix(IPTV_ORG_PATH).removeSuffix(".m3u"))?.optJSONArray("iptv_org"))
            host == RADIO_BROWSER && uri.startsWith(RADIO_PATH) -> {
                val stations = countries.optJSONObject(uri.removePrefix(RADIO_PATH).lowercase())
                    ?.optJSONArray("radio")?.let { objects(it) }.orEmpty()
                val byVotes = if (session.parameters["order"]?.firstOrNull() == "votes")
                    stations.sortedByDescending { it.optInt("votes") } else stations
                val limit = session.parameters["limit"]?.firstOrNull()?.toIntOrNull() ?: Int.MAX_VALUE
                m3u(byVotes.take(limit).joinToString("") { "#EXTINF:1,${it.getString("name")}\n${it.getString("url")}\n" })
            }
            else -> text(Response.Status.NOT_FOUND, "no such list")
        }
    }

    /** A TV list as Free-TV and iptv-org write it; 404 when the data file has none. */
    private fun channels(list: JSONArray?): Response {
        list ?: return text(Response.Status.NOT_FOUND, "no such list")
        return m3u(objects(list).joinToString("") {
            "#EXTINF:-1 tvg-id=\"${it.optString("tvg_id")}\" group-title=\"${it.optString("group")}\",${it.getString("name")}\n" +
                "${it.getString("url")}\n"
        })
    }

    private fun objects(array: JSONArray) = (0 until array.length()).map { array.getJSONObject(it) }

    private fun m3u(body: String) = newFixedLengthResponse(Response.Status.OK, "audio/x-mpegurl; charset=utf-8", "#EXTM3U\n$body")

    private fun text(status: Response.Status, body: String) = newFixedLengthResponse(status, "text/plain", body)

    companion object {
        const val FREE_TV = "raw.githubusercontent.com"
        const val IPTV_ORG = "iptv-org.github.io"
        const val RADIO_BROWSER = "de1.api.radio-browser.info"
        /** The names TlsFront routes here. */
        val HOSTS = listOf(FREE_TV, IPTV_ORG, RADIO_BROWSER)
        private const val FREE_TV_PATH = "/Free-TV/IPTV/master/playlists/playlist_"
        private const val IPTV_ORG_PATH = "/iptv/countries/"
        private const val RADIO_PATH = "/m3u/stations/bycountrycodeexact/"
    }
}
