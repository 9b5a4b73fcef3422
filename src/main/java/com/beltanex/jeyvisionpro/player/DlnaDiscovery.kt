package com.beltanex.jeyvisionpro.player

import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * SSDP discovery of DLNA renderers: an M-SEARCH for the AVTransport service, then the description
 * XML behind each answer's LOCATION, read into a [DlnaDevice].
 */
object DlnaDiscovery {

    private const val TAG = "DlnaDiscovery"
    private const val SEARCH_TARGET = "urn:schemas-upnp-org:service:AVTransport:1"

    /**
     * Where the M-SEARCH goes: the SSDP multicast group, unless the system properties
     * `jeyvision.ssdp.host` / `jeyvision.ssdp.port` (or a test) name another address.
     */
    var ssdpHost: String = System.getProperty("jeyvision.ssdp.host") ?: "239.255.255.250"
    var ssdpPort: Int = System.getProperty("jeyvision.ssdp.port")?.toIntOrNull() ?: 1900

    private val LOCATION = Regex("(?im)^LOCATION:\\s*(\\S+)")
    private val SERVICE = tag("service")
    private val CONTROL_URL = tag("controlURL")
    private val URL_BASE = tag("URLBase")
    private val FRIENDLY_NAME = tag("friendlyName")
    private val MANUFACTURER = tag("manufacturer")

    private fun tag(name: String) = Regex("<$name>(.*?)</$name>", RegexOption.DOT_MATCHES_ALL)

    fun matchGroupValue(match: MatchResult): String = match.groupValues[1].trim()

    /**
     * Emits each renderer once, as soon as its description is read, and completes after
     * [timeoutMs]. Without a network it completes empty.
     */
    fun discover(context: Context, timeoutMs: Long = 3_000L): Flow<DlnaDevice> = flow {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Wi-Fi drivers drop multicast traffic unless a multicast lock is held.
        val lock = wifi.createMulticastLock("JeyVision:Ssdp").apply { setReferenceCounted(false); acquire() }
        val socket = DatagramSocket()
        try {
            val request = ("M-SEARCH * HTTP/1.1\r\n" +
                "HOST: $ssdpHost:$ssdpPort\r\n" +
                "MAN: \"ssdp:discover\"\r\n" +
                "MX: 2\r\n" +
                "ST: $SEARCH_TARGET\r\n\r\n").toByteArray()
            val sent = try {
                socket.send(DatagramPacket(request, request.size, InetAddress.getByName(ssdpHost), ssdpPort))
                true
            } catch (e: IOException) {
                Log.w(TAG, "M-SEARCH not sent: ${e.message}")
                false
            }
            val deadline = System.currentTimeMillis() + timeoutMs
            val seen = HashSet<String>()
            val buffer = ByteArray(2048)
            while (sent) {
                val left = deadline - System.currentTimeMillis()
                if (left <= 0) break
                socket.soTimeout = left.toInt()
                val packet = DatagramPacket(buffer, buffer.size)
                // A timeout (or a closed socket) ends the search.
                try { socket.receive(packet) } catch (_: IOException) { break }
                val answer = String(packet.data, 0, packet.length)
                val location = LOCATION.find(answer)?.let(::matchGroupValue) ?: continue
                // A device may answer more than once; its description is read only the first time.
                if (!seen.add(location)) continue
                readDevice(location)?.let { emit(it) }
            }
        } finally {
            socket.close()
            lock.release()
        }
    }.flowOn(Dispatchers.IO)

    /** Null when the description cannot be read or names no AVTransport service. */
    private fun readDevice(location: String): DlnaDevice? = try {
        val conn = URL(location).openConnection().apply { connectTimeout = 3_000; readTimeout = 3_000 }
        val xml = conn.getInputStream().bufferedReader().use { it.readText() }
        val service = SERVICE.findAll(xml).map(::matchGroupValue).firstOrNull { it.contains("AVTransport") }
        val controlPath = service?.let { CONTROL_URL.find(it) }?.let(::matchGroupValue)
        if (controlPath == null) {
            Log.w(TAG, "$location has no AVTransport service")
            null
        } else {
            // The control URL is relative to URLBase, or to the description's own URL without one.
            val base = URL_BASE.find(xml)?.let(::matchGroupValue)?.takeIf { it.isNotEmpty() } ?: location
            val control = URL(URL(base), unescape(controlPath))
            val manufacturer = MANUFACTURER.find(xml)?.let(::matchGroupValue).orEmpty()
            DlnaDevice(
                name = unescape(FRIENDLY_NAME.find(xml)?.let(::matchGroupValue) ?: control.host),
                host = control.host,
                port = if (control.port > 0) control.port else control.defaultPort,
                controlUrl = control.file,
                isSamsung = manufacturer.contains("samsung", ignoreCase = true),
                location = location,
            )
        }
    } catch (e: IOException) {
        Log.w(TAG, "description $location not read: ${e.message}")
        null
    }

    private fun unescape(s: String): String = s.replace("&lt;", "<").replace("&gt;", ">")
        .replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&")
}
