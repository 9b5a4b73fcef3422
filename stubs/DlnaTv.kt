/*
 * Stand-in for a DLNA / UPnP TV on the LAN (a Samsung-style MediaRenderer) that the app's
 * DlnaDiscovery finds and DlnaController drives, described by stubs/dlna-tv.json.
 *
 * SSDP: a UDP socket on 127.0.0.1:[ssdpPort] answers an M-SEARCH whose ST is ssdp:all,
 *   upnp:rootdevice, the UDN, the device type or AVTransport:1 with a unicast "200 OK" whose
 *   LOCATION is [descriptionUrl] (tests set DlnaDiscovery.ssdpHost / ssdpPort to this socket).
 * HTTP (NanoHTTPD on 127.0.0.1):
 *   GET  /description.xml -> UPnP device description: friendlyName, manufacturer, modelName, UDN
 *                            and the AVTransport:1 service with the data file's controlURL
 *   POST {controlURL}     -> AVTransport SOAP actions (the SOAPAction header must name the body's
 *                            action), each recorded in [actions] with its arguments:
 *     SetAVTransportURI {CurrentURI, CurrentURIMetaData} -> STOPPED with that URI (empty -> 402)
 *     Play  -> PLAYING, and the URI is fetched once: status and bytes read (up to fetchLimitBytes)
 *              go to [fetches]
 *     Pause -> PAUSED_PLAYBACK while playing; Stop -> STOPPED
 *     Seek {Unit REL_TIME|ABS_TIME, Target H:MM:SS} -> [position]; malformed target -> 711
 *     GetTransportInfo -> CurrentTransportState / Status / Speed
 *     Play, Pause and Seek without a URI -> 701; an action the data file does not list -> 401
 */
package stubs

import fi.iki.elonen.NanoHTTPD
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.File
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL
import java.util.Collections
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.concurrent.thread
import org.json.JSONObject
import org.w3c.dom.Element

/** [ssdpPort] 0 takes any free port; call [start] (which also opens the SSDP socket), then [stop]. */
class DlnaTv(
    ssdpPort: Int = 0,
    dataFile: File = File("stubs/dlna-tv.json"),
) : NanoHTTPD("127.0.0.1", 0) {

    /** One SOAP request: the action name and its arguments (InstanceID included), values unescaped. */
    data class Action(val name: String, val args: Map<String, String>)

    /** One fetch of a played URI: HTTP status (-1 when it failed) and bytes read. */
    data class Fetch(val url: String, val status: Int, val bytes: Long, val error: String?)

    private val data = JSONObject(dataFile.readText())
    val friendlyName: String = data.getString("friendlyName")
    private val udn = data.getString("udn")
    private val deviceType = data.getString("deviceType")
    private val controlUrl = data.getString("controlURL")
    private val supported = data.getJSONArray("actions").let { a -> (0 until a.length()).map { a.getString(it) }.toSet() }
    private val fetchLimit = data.getLong("fetchLimitBytes")

    private val udp = DatagramSocket(InetSocketAddress("127.0.0.1", ssdpPort))
    val ssdpPort: Int get() = udp.localPort
    val descriptionUrl: String get() = "http://127.0.0.1:$listeningPort/description.xml"

    private val actionLog = Collections.synchronizedList(mutableListOf<Action>())
    private val fetchLog = Collections.synchronizedList(mutableListOf<Fetch>())
    /** Every SOAP action received, oldest first. */
    val actions: List<Action> get() = synchronized(actionLog) { actionLog.toList() }
    /** Every fetch started by Play, in the order they finished. */
    val fetches: List<Fetch> get() = synchronized(fetchLog) { fetchLog.toList() }

    @Volatile var transportState = "NO_MEDIA_PRESENT"; private set
    @Volatile var currentUri: String? = null; private set
    /** The last Seek target, as sent. */
    @Volatile var position = "0:00:00"; private set

    override fun start(timeout: Int, daemon: Boolean) {
        super.start(timeout, daemon)
        thread(isDaemon = true, name = "DlnaTv-ssdp") { answerSearches() }
    }

    override fun stop() {
        udp.close()
        super.stop()
    }

    // ── SSDP ────────────────────────────────────────────────

    private fun answerSearches() {
        val targets = setOf("ssdp:all", "upnp:rootdevice", udn, deviceType, AVT)
        val buffer = ByteArray(2048)
        while (!udp.isClosed) {
            val packet = DatagramPacket(buffer, buffer.size)
            try { udp.receive(packet) } catch (_: IOException) { break }
            val text = String(packet.data, 0, packet.length)
            val st = header(text, "ST")
            if (!text.startsWith("M-SEARCH") || header(text, "MAN") != "\"ssdp:discover\"" || st !in targets) continue
            val reply = ("HTTP/1.1 200 OK\r\n" +
                "CACHE-CONTROL: max-age=1800\r\n" +
                "EXT:\r\n" +
                "LOCATION: $descriptionUrl\r\n" +
                "SERVER: Linux/5.4 UPnP/1.0 StubTV/1.0\r\n" +
                "ST: $st\r\n" +
                "USN: ${if (st == udn) udn else "$udn::$st"}\r\n\r\n").toByteArray()
            try { udp.send(DatagramPacket(reply, reply.size, packet.socketAddress)) } catch (_: IOException) { break }
        }
    }

    private fun header(message: String, name: String): String? =
        Regex("(?im)^$name:[ \\t]*(.*?)[ \\t]*\\r?$").find(message)?.groupValues?.get(1)

    // ── HTTP ────────────────────────────────────────────────

    override fun serve(session: IHTTPSession): Response = when {
        session.method == Method.GET && session.uri == "/description.xml" -> xml(Response.Status.OK, description())
        session.method == Method.POST && session.uri == controlUrl -> control(session)
        else -> newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found")
    }

    private fun description(): String =
        "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\">" +
            "<specVersion><major>1</major><minor>0</minor></specVersion><device>" +
            "<deviceType>$deviceType</deviceType>" +
            "<friendlyName>${esc(friendlyName)}</friendlyName>" +
            "<manufacturer>${esc(data.getString("manufacturer"))}</manufacturer>" +
            "<modelName>${esc(data.getString("modelName"))}</modelName>" +
            "<UDN>$udn</UDN><serviceList><service>" +
            "<serviceType>$AVT</serviceType><serviceId>urn:upnp-org:serviceId:AVTransport</serviceId>" +
            "<controlURL>${esc(controlUrl)}</controlURL><eventSubURL>${esc(controlUrl)}/event</eventSubURL>" +
            "<SCPDURL>/AVTransport.xml</SCPDURL></service></serviceList></device></root>"

    private fun control(session: IHTTPSession): Response {
        val length = session.headers["content-length"]?.toIntOrNull() ?: 0
        val body = ByteArray(length).also { DataInputStream(session.inputStream).readFully(it) }
        val element = try {
            val doc = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
                .newDocumentBuilder().parse(ByteArrayInputStream(body))
            val soapBody = doc.getElementsByTagNameNS(SOAP_ENV, "Body").item(0) as? Element
            soapBody?.let { children(it).firstOrNull() }
        } catch (e: Exception) {
            null
        } ?: return fault(402, "Invalid Args")
        val name = element.localName
        val args = children(element).associate { it.localName to it.textContent }
        actionLog += Action(name, args)
        val soapAction = session.headers["soapaction"]?.trim('"')
        if (soapAction != "$AVT#$name" || element.namespaceURI != AVT || name !in supported) {
            return fault(401, "Invalid Action")
        }
        return when (name) {
            "SetAVTransportURI" -> {
                val uri = args["CurrentURI"].orEmpty()
                if (uri.isEmpty()) return fault(402, "Invalid Args")
                currentUri = uri
                transportState = "STOPPED"
                ok(name)
            }
            "Play" -> {
                val uri = currentUri ?: return fault(701, "Transition not available")
                transportState = "PLAYING"
                thread(isDaemon = true, name = "DlnaTv-fetch") { fetchLog += fetch(uri) }
                ok(name)
            }
            "Pause" -> {
                if (transportState != "PLAYING") return fault(701, "Transition not available")
                transportState = "PAUSED_PLAYBACK"
                ok(name)
            }
            "Stop" -> {
                if (currentUri != null) transportState = "STOPPED"
                ok(name)
            }
            "Seek" -> {
                if (currentUri == null) return fault(701, "Transition not available")
                val target = args["Target"].orEmpty()
                if (args["Unit"] !in setOf("REL_TIME", "ABS_TIME") || !target.matches(Regex("\\d+:[0-5]\\d:[0-5]\\d(\\.\\d+)?"))) {
                    return fault(711, "Illegal seek target")
                }
                position = target
                ok(name)
            }
            else -> ok(name, mapOf(
                "CurrentTransportState" to transportState,
                "CurrentTransportStatus" to "OK",
                "CurrentSpeed" to "1"
            ))
        }
    }

    private fun fetch(uri: String): Fetch = try {
        val conn = URL(uri).openConnection(Proxy.NO_PROXY) as HttpURLConnection
        conn.connectTimeout = 5_000
        conn.readTimeout = 5_000
        val status = conn.responseCode
        var total = 0L
        (if (status < 400) conn.inputStream else conn.errorStream)?.use { input ->
            val buffer = ByteArray(8192)
            while (total < fetchLimit) {
                val n = input.read(buffer)
                if (n < 0) break
                total += n
            }
        }
        conn.disconnect()
        Fetch(uri, status, total, null)
    } catch (e: IOException) {
        Fetch(uri, -1, 0, e.toString())
    }

    private fun children(parent: Element): List<Element> =
        (0 until parent.childNodes.length).mapNotNull { parent.childNodes.item(it) as? Element }

    private fun ok(action: String, out: Map<String, String> = emptyMap()): Response =
        xml(Response.Status.OK, envelope(
            "<u:${action}Response xmlns:u=\"$AVT\">" +
                out.entries.joinToString("") { "<${it.key}>${esc(it.value)}</${it.key}>" } +
                "</u:${action}Response>"
        ))

    private fun fault(code: Int, description: String): Response =
        xml(Response.Status.INTERNAL_ERROR, envelope(
            "<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>" +
                "<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>$code</errorCode>" +
                "<errorDescription>$description</errorDescription></UPnPError></detail></s:Fault>"
        ))

    private fun envelope(content: String) =
        "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"$SOAP_ENV\" " +
            "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>$content</s:Body></s:Envelope>"

    private fun xml(status: Response.Status, text: String): Response =
        newFixedLengthResponse(status, "text/xml; charset=\"utf-8\"", text)

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace("\"", "&quot;")

    private companion object {
        const val AVT = "urn:schemas-upnp-org:service:AVTransport:1"
        const val SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/"
    }
}
