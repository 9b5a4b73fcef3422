package com.beltanex.jeyvisionpro.player

import android.util.Base64
import android.util.Log
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Method
import fi.iki.elonen.NanoHTTPD.Response
import java.net.NetworkInterface
import java.net.Proxy
import java.net.URL
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Mini reverse-proxy HTTP locale per il cast.
 *
 * La TV riceve un URL locale `http://<ip>:<porta>/stream.<ext>?u=<base64url URL reale>&s=<firma>`;
 * vengono serviti solo gli URL firmati da questa istanza tramite buildProxyUrl();
 * il server scarica l'URL reale con header browser-like (User-Agent, Referer, Origin)
 * e lo restituisce alla TV.
 *
 * Gli m3u8 vengono riscritti in modo che segmenti e URI puntino di nuovo al proxy;
 * gli altri contenuti passano in streaming diretto.
 */
class CastProxyServer : NanoHTTPD(
    /*hostname=*/ null,
    /*port=*/ 0,
) {

    private val http: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .followRedirects(true)
        .followSslRedirects(true)
        .proxy(Proxy.NO_PROXY)
        .build()

    /**
     * The key is random per instance and never stored, so signed URLs are only accepted by the
     * server instance that built them.
     */
    private val signingKey: ByteArray = ByteArray(32).also { SecureRandom().nextBytes(it) }

    /** Costruisce l'URL del proxy locale da dare alla TV. */
    fun buildProxyUrl(originalUrl: String): String {
        // Falls back to loopback when no up, non-loopback IPv4 address is found.
        val ip = getLocalIp() ?: "127.0.0.1"
        // Il path riflette l'estensione dell'URL originale; serve() ignora il
        // path e usa solo i parametri `u` e `s`.
        val path = when {
            // Order matters: ".m3u8" is matched with contains so a query string after it still
            // counts, while the other extensions need endsWith, so e.g. "x.mp4?t=1" falls through
            // to the m3u8 default.
            originalUrl.lowercase().contains(".m3u8") -> "stream.m3u8"
            originalUrl.lowercase().endsWith(".ts")   -> "stream.ts"
            originalUrl.lowercase().endsWith(".mp4")  -> "stream.mp4"
            originalUrl.lowercase().endsWith(".mkv")  -> "stream.mkv"
            else                                       -> "stream.m3u8"
        }
        // Both values are URL-safe Base64, so they go into the query without percent-encoding; `s`
        // is computed over the plain URL, not over `u`.
        return "http://$ip:$listeningPort/$path?u=${b64(originalUrl)}&s=${sign(originalUrl)}"
    }

    /**
     * Padding is kept here; the decoder at serve() accepts it.
     */
    private fun b64(s: String): String =
        Base64.encodeToString(s.toByteArray(Charsets.UTF_8),
            Base64.URL_SAFE or Base64.NO_WRAP)

    /**
     * A fresh Mac per call, because NanoHTTPD serves each connection on its own thread and a Mac
     * instance is not thread-safe.
     */
    private fun sign(s: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(signingKey, "HmacSHA256"))
        return Base64.encodeToString(mac.doFinal(s.toByteArray(Charsets.UTF_8)),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }

    override fun serve(session: IHTTPSession): Response {
        val encodedUrl = session.parameters["u"]?.firstOrNull()
            ?: return newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "missing u")
        val targetUrl = try {
            String(Base64.decode(encodedUrl, Base64.URL_SAFE or Base64.NO_WRAP), Charsets.UTF_8)
        } catch (e: Exception) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "bad url")
        }
        val sig = session.parameters["s"]?.firstOrNull()
        // Constant-time comparison of the recomputed signature; any change to `u` or a missing `s`
        // yields 403.
        if (sig == null || !MessageDigest.isEqual(
                sign(targetUrl).toByteArray(Charsets.UTF_8), sig.toByteArray(Charsets.UTF_8))) {
            return newFixedLengthResponse(Response.Status.FORBIDDEN, "text/plain", "forbidden")
        }

        return try {
            // Content type comes only from the URL extension, so it may differ from what a GET
            // would return.
            if (session.method == Method.HEAD) {
                // HEAD: solo header, senza contattare l'upstream.
                Log.i(TAG, "HEAD → $targetUrl")
                val mime = contentTypeFor(targetUrl)
                newFixedLengthResponse(Response.Status.OK, mime, "").apply {
                    addHeader("Access-Control-Allow-Origin", "*")
                    addHeader("Accept-Ranges", "bytes")
                    addHeader("Cache-Control", "no-cache")
                    addHeader("transferMode.dlna.org", "Streaming")
                    addHeader("contentFeatures.dlna.org", DLNA_FEATURES)
                }
            } else {
                Log.i(TAG, "serve → $targetUrl")
                val reqBuilder = Request.Builder()
                    .url(targetUrl)
                    .header("User-Agent", BROWSER_UA)
                    .header("Accept", "*/*")
                    .header("Referer", refererFor(targetUrl))
                    .header("Origin", originFor(targetUrl))
                // Forward Range header
                session.headers["range"]?.let { reqBuilder.header("Range", it) }

                val resp = http.newCall(reqBuilder.build()).execute()
                // Base URL "effettiva" dopo eventuali redirect — usata per risolvere
                // i segment URL relativi nell'm3u8.
                val baseUrl = resp.request.url.toString()
                val body = resp.body ?: return newFixedLengthResponse(
                    Response.Status.INTERNAL_ERROR, "text/plain", "empty"
                )

                val contentType = resp.header("Content-Type") ?: "application/octet-stream"
                // Any of the checks is enough; "mpegurl" already covers the two longer content
                // types.
                val isM3u8 = targetUrl.lowercase().contains(".m3u8") ||
                             contentType.lowercase().contains("mpegurl") ||
                             contentType.lowercase().contains("application/x-mpegurl") ||
                             contentType.lowercase().contains("application/vnd.apple.mpegurl")

                // An upstream error is passed on below with its own status, not rewritten as a list.
                if (isM3u8 && resp.isSuccessful) {
                    // Buffer + riscrivi le segment URL
                    val text = body.string()
                    val rewritten = rewriteM3U8(text, baseUrl)
                    newFixedLengthResponse(Response.Status.OK, "application/vnd.apple.mpegurl", rewritten).apply {
                        addHeader("Access-Control-Allow-Origin", "*")
                        addHeader("Cache-Control", "no-cache")
                        addHeader("transferMode.dlna.org", "Streaming")
                        addHeader("contentFeatures.dlna.org", DLNA_FEATURES)
                    }
                } else {
                    // Stream diretto — niente buffer
                    val stream = body.byteStream()
                    // -1 when the header is missing or not a number, which selects a chunked
                    // reply.
                    val contentLength = resp.header("Content-Length")?.toLongOrNull() ?: -1L
                    // The upstream code is kept, e.g. 206 for a ranged request, matching the
                    // forwarded Content-Range.
                    val status = mapStatus(resp.code)
                    val r = if (contentLength >= 0) {
                        newFixedLengthResponse(status, contentType, stream, contentLength)
                    } else {
                        newChunkedResponse(status, contentType, stream)
                    }
                    r.apply {
                        addHeader("Access-Control-Allow-Origin", "*")
                        addHeader("transferMode.dlna.org", "Streaming")
                        addHeader("contentFeatures.dlna.org", DLNA_FEATURES)
                        resp.header("Content-Range")?.let { addHeader("Content-Range", it) }
                        resp.header("Accept-Ranges")?.let { addHeader("Accept-Ranges", it) }
                    }
                }
            }
        } catch (e: Exception) {
            // Every failure, including network and rewrite errors, becomes a 500 carrying the
            // exception message.
            Log.e(TAG, "proxy error for $targetUrl: ${e.message}", e)
            newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.message ?: "error")
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────

    /**
     * Riscrive un m3u8:
     *   1. Righe di segmento/playlist (non `#`) → URL del proxy locale.
     *   2. `URI="..."` nei tag → URL del proxy locale.
     *   3. `#EXT-X-MEDIA:TYPE=AUDIO` il cui sub-manifest è `.ts`-based → riga
     *      rimossa, insieme al riferimento `AUDIO="..."` nelle righe
     *      `#EXT-X-STREAM-INF` che usano quel GROUP-ID.
     */
    private fun rewriteM3U8(content: String, baseUrl: String): String {
        // With no parsable base, relative references are proxied as they are.
        val base = try { URL(baseUrl) } catch (_: Exception) { null }
        val uriRegex = Regex("""URI="([^"]+)"""")
        val groupIdRegex = Regex("""GROUP-ID="([^"]+)"""")
        // The optional leading comma lets removal keep the list valid, e.g.
        // `BANDWIDTH=1,AUDIO="a"` becomes `BANDWIDTH=1`; when AUDIO comes first, the comma left
        // after the tag's colon goes too.
        val audioSuffixRegex = Regex(""",?AUDIO="([^"]+)"""")

        // Pre-pass: identifica GROUP-ID audio dove sub-manifest è .ts-based
        val tsBasedAudioGroups = mutableSetOf<String>()
        // This pass blocks on one upstream fetch per audio rendition before anything is returned.
        content.lineSequence().forEach { rawLine ->
            val line = rawLine.trim()
            if (line.startsWith("#EXT-X-MEDIA:TYPE=AUDIO")) {
                // Renditions without GROUP-ID or URI are never stripped.
                val groupId = groupIdRegex.find(line)?.groupValues?.get(1) ?: return@forEach
                val uriRaw = uriRegex.find(line)?.groupValues?.get(1) ?: return@forEach
                val audioUri = resolveUrl(base, uriRaw)
                if (isAudioSubmanifestTsBased(audioUri)) {
                    Log.i(TAG, "rewriteM3U8: audio group '$groupId' e' TS-based → strip")
                    tsBasedAudioGroups.add(groupId)
                }
            }
        }

        return content.lineSequence()
            .filterNot { rawLine ->
                // Drop `#EXT-X-MEDIA:TYPE=AUDIO` line se il GROUP-ID è nello strip set
                val line = rawLine.trim()
                // Only matches when TYPE=AUDIO is the first attribute.
                if (!line.startsWith("#EXT-X-MEDIA:TYPE=AUDIO")) return@filterNot false
                val groupId = groupIdRegex.find(line)?.groupValues?.get(1) ?: return@filterNot false
                groupId in tsBasedAudioGroups
            }
            .map { rawLine ->
                val line = rawLine.trim()
                when {
                    // Blank lines are kept unchanged.
                    rawLine.isBlank() -> rawLine
                    // Drop `,AUDIO="groupid"` from STREAM-INF se strip
                    line.startsWith("#EXT-X-STREAM-INF") -> {
                        val groupId = audioSuffixRegex.find(line)?.groupValues?.get(1)
                        if (groupId != null && groupId in tsBasedAudioGroups) {
                            // Removes every AUDIO attribute on the line, decided by the first one
                            // found.
                            rawLine.replace(audioSuffixRegex, "").replaceFirst("#EXT-X-STREAM-INF:,", "#EXT-X-STREAM-INF:")
                        } else rawLine
                    }
                    // Only URI attributes change; the rest of the tag is kept as is.
                    rawLine.startsWith("#") -> {
                        uriRegex.replace(rawLine) { m ->
                            val uri = m.groupValues[1]
                            """URI="${buildProxyUrl(resolveUrl(base, uri))}""""
                        }
                    }
                    else -> buildProxyUrl(resolveUrl(base, line))
                }
            }
            .joinToString("\n")
    }

    /** Scarica il sub-m3u8 audio e controlla se il primo segmento contiene `.ts`. */
    private fun isAudioSubmanifestTsBased(audioUrl: String): Boolean {
        return try {
            val req = Request.Builder().url(audioUrl)
                .header("User-Agent", BROWSER_UA)
                .header("Accept", "*/*")
                .build()
            http.newCall(req).execute().use { resp ->
                if (!resp.isSuccessful) return false
                val body = resp.body?.string() ?: return false
                val firstSegment = body.lineSequence()
                    .map { it.trim() }
                    .firstOrNull { it.isNotBlank() && !it.startsWith("#") }
                    ?: return false
                // Only the first non-tag, non-blank line is inspected.
                firstSegment.lowercase().contains(".ts")
            }
        } catch (e: Exception) { false }
    }

    private fun resolveUrl(base: URL?, ref: String): String {
        return if (base == null) ref else try { URL(base, ref).toString() } catch (_: Exception) { ref }
    }

    /** Content-Type dedotto dall'estensione dell'URL. */
    private fun contentTypeFor(url: String): String {
        val u = url.lowercase()
        return when {
            u.contains(".m3u8") -> "application/vnd.apple.mpegurl"
            u.endsWith(".ts") -> "video/mp2t"
            u.endsWith(".mp4") -> "video/mp4"
            u.endsWith(".mkv") -> "video/x-matroska"
            else -> "application/octet-stream"
        }
    }

    /** Referer da inviare all'upstream in base al provider riconosciuto nell'URL. */
    private fun refererFor(url: String): String {
        val u = url.lowercase()
        return when {
            u.contains("rai") || u.contains("relinkerservlet") -> "https://www.rai.it/"
            u.contains("la7") -> "https://www.la7.it/"
            u.contains("mediaset") -> "https://mediasetinfinity.mediaset.it/"
            u.contains("discoveryplus") || u.contains("dplay") || u.contains("nove") -> "https://www.discoveryplus.it/"
            u.contains("sky") -> "https://www.sky.it/"
            u.contains("tv8") -> "https://tv8.it/"
            else -> try { val p = URL(url); "${p.protocol}://${p.host}/" } catch (_: Exception) { "" }
        }
    }

    private fun originFor(url: String): String {
        return refererFor(url).trimEnd('/')
    }

    private fun getLocalIp(): String? = try {
        val ifaces = NetworkInterface.getNetworkInterfaces().toList()
        // An address containing ':' is IPv6 and is skipped, so only IPv4 is returned.
        ifaces.asSequence()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it.hostAddress?.contains(':') == false }
            ?.hostAddress
    } catch (_: Exception) { null }

    /**
     * Codes with no Status entry get an ad hoc status, so e.g. 203 is passed through unchanged.
     */
    private fun mapStatus(code: Int): Response.IStatus =
        Response.Status.entries.firstOrNull { it.requestStatus == code }
            ?: object : Response.IStatus {
                // The reason phrase is just the numeric code.
                override fun getDescription() = code.toString()
                override fun getRequestStatus() = code
            }

    companion object {
        private const val TAG = "CastProxy"
        // User-Agent di un browser desktop usato per tutte le richieste upstream.
        private const val BROWSER_UA =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 " +
            "(KHTML, like Gecko) Chrome/124.0.0.0 Safari/537.36"
        // Valore di contentFeatures.dlna.org inviato con ogni risposta.
        private const val DLNA_FEATURES =
            "DLNA.ORG_OP=00;DLNA.ORG_FLAGS=01700000000000000000000000000000"
    }
}
