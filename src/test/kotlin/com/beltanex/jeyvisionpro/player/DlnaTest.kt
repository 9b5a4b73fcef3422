/*
 * Holds two Robolectric test classes. DlnaTest runs a DlnaTv server with SSDP on a free port. It
 * checks discovery and the escaped SOAP and DIDL values DlnaController sends, then checks the
 * connect and disconnect sequences of SamsungCastController through the TV's log of received
 * actions. Those cast steps run on the main looper, so the test advances that looper by hand
 * through awaitMain and settle. CastProxyServerTest checks that the proxy serves a URL it signed,
 * rewrites an HLS list's segments to point back at itself, and answers 403 when the signature is
 * altered.
 */
package com.beltanex.jeyvisionpro.player

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.beltanex.jeyvisionpro.StandIn
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.DlnaTv
import stubs.IptvPanel

/** The rules under the DLNA cast that the UI test cannot reach: description parsing, SOAP values, VOD seek. */
@RunWith(RobolectricTestRunner::class)
class DlnaTest {
    @get:Rule
    val tv = StandIn { DlnaTv(ssdpPort = 0) }

    @Test
    fun discoveryReadsTheDescriptionAndActionsCarryEscapedValues() = runBlocking {
        // Points discovery at the TV on loopback and at its SSDP port; these are settings on a
        // shared object, so they stay set for the rest of the process.
        DlnaDiscovery.ssdpHost = "127.0.0.1"
        DlnaDiscovery.ssdpPort = tv.server.ssdpPort
        val device = DlnaDiscovery.discover(ApplicationProvider.getApplicationContext()).first()
        // The control path and the flag are read from the TV's device description.
        assertEquals(DlnaDevice(tv.server.friendlyName, "127.0.0.1", tv.server.listeningPort,
            "/upnp/control/AVTransport1", true, tv.server.descriptionUrl), device)

        val controller = DlnaController(device)
        // The URI and the title hold '&', '<', '>' and '=', which must be escaped in the SOAP body
        // and again inside the DIDL metadata.
        val uri = "http://10.0.0.2:8080/stream.mp4?u=aHR0cA==&s=x<y>"
        assertTrue(controller.setAvTransportUri(uri, "Tom & Jerry <HD>", "video/mp4"))
        // A VOD is sought to whole seconds as H:MM:SS.
        assertTrue(controller.seek(3_725))
        // 3,725 s is 1 h, 2 min and 5 s, so the TV must receive "1:02:05".
        assertEquals("1:02:05", tv.server.position)

        // The TV records unescaped argument values, so getting the exact URI back proves the
        // escaping survived the round trip.
        val args = tv.server.actions.first().args
        assertEquals(uri, args["CurrentURI"])
        // The metadata has to parse as XML; a raw '&' or '<' would make the parser throw.
        val didl = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(args.getValue("CurrentURIMetaData").byteInputStream()).documentElement
        assertEquals("Tom & Jerry <HD>", didl.getElementsByTagName("dc:title").item(0).textContent)
        assertEquals(uri, didl.getElementsByTagName("res").item(0).textContent)
    }

    /** Runs the main looper (SamsungCastController's scope), its clock included, until [condition] holds. */
    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met; TV actions ${tv.server.actions.map { it.name }}" }
            // idleFor moves the main looper's clock ahead 250 ms and runs the delayed work that
            // falls due, while the sleep gives the TV's threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(20)
        }
    }

    /** Lets what is still on its way (the TV's replies, the app's 2 s delays) run out. */
    private fun settle() = repeat(12) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        Thread.sleep(50)
    }

    private fun count(name: String) = tv.server.actions.count { it.name == name }

    @Test
    fun connectingAgainKeepsTheNewCastAndAnEarlyDisconnectLeavesNoWatcher() {
        // The shared player supplies the media URL the cast pushes; the finally block releases it.
        SharedPlayerHolder.acquire(ApplicationProvider.getApplicationContext())
        SharedPlayerHolder.setMediaIfChanged("http://127.0.0.1:9/first.mp4", autoplay = false)
        val device = DlnaDevice(tv.server.friendlyName, "127.0.0.1", tv.server.listeningPort,
            "/upnp/control/AVTransport1", true, tv.server.descriptionUrl)
        try {
            // Connecting while already casting: the old cast is stopped first, the new one stays.
            SamsungCastController.connect(device)
            awaitMain { count("Play") == 1 }
            SamsungCastController.connect(device)
            // A second connect to the same device must produce a second Play.
            awaitMain { count("Play") == 2 }
            settle()
            assertEquals(device, SamsungCastController.connectedDevice.value)
            // Play being the last action shows that stopping the old cast happened before the new
            // push, not after it.
            assertEquals("Play", tv.server.actions.last().name)

            // A disconnect before the first push's Play, then a new connect: one watcher pushes each new URL once.
            SamsungCastController.disconnect()
            awaitMain { SamsungCastController.connectedDevice.value == null }
            SamsungCastController.connect(device)
            // The third SetAVTransportURI shows that the connect after the early disconnect pushed
            // again.
            awaitMain { count("SetAVTransportURI") == 3 }
            SamsungCastController.disconnect()
            awaitMain { SamsungCastController.connectedDevice.value == null && tv.server.actions.last().name == "Stop" }
            SamsungCastController.connect(device)
            awaitMain { count("Play") == 3 }
            settle()
            // Only actions after this point are compared, so earlier pushes don't count.
            val before = tv.server.actions.size
            SharedPlayerHolder.setMediaIfChanged("http://127.0.0.1:9/second.mp4", autoplay = false)
            awaitMain { count("Play") == 4 }
            settle()
            // Exactly one SetAVTransportURI and one Play for the new URL show that a single
            // watcher is left.
            assertEquals(listOf("SetAVTransportURI", "Play"), tv.server.actions.drop(before).map { it.name })
        } finally {
            // The controller and the player holder are shared objects, so they are reset here even
            // when an assertion fails.
            SamsungCastController.disconnect()
            awaitMain { SamsungCastController.connectedDevice.value == null }
            SharedPlayerHolder.release()
        }
    }
}

/** The local cast proxy: it serves only the URLs it signed, and points an HLS list's segments back at itself. */
@RunWith(RobolectricTestRunner::class)
class CastProxyServerTest {
    @get:Rule
    val panel = StandIn { IptvPanel(port = 0) }

    /**
     * HttpURLConnection throws from inputStream for error codes, so the error body is read from
     * errorStream instead.
     */
    private fun get(url: String): Pair<Int, ByteArray> {
        val conn = URL(url).openConnection() as HttpURLConnection
        val code = conn.responseCode
        return code to (if (code < 400) conn.inputStream else conn.errorStream).use { it.readBytes() }
    }

    @Test
    fun servesSignedUrlsAndRewritesPlaylists() {
        val proxy = CastProxyServer().apply { start() }
        try {
            val url = proxy.buildProxyUrl("${panel.server.baseUrl}/live/stubuser/stubpass/101.m3u8")
            val (code, body) = get(url)
            assertEquals(200, code)
            // The rewritten playlist must hold exactly one segment line, meaning one line that is
            // neither blank nor a tag.
            val segment = String(body).lines().single { !it.startsWith("#") && it.isNotBlank() }
            assertTrue(segment, segment.contains(":${proxy.listeningPort}/stream.ts?u="))
            // The body must be 4 × 188 = 752 bytes, four MPEG-TS packets.
            assertEquals(200 to 4 * 188, get(segment).let { it.first to it.second.size })
            // The panel's request log shows that the proxy fetched the original segment path.
            assertTrue("/live/stubuser/stubpass/101_0.ts" in panel.server.requests)

            // Changing the signature parameter must get a 403 instead of being passed through to
            // the panel.
            assertEquals(403, get(url.replace("&s=", "&s=x")).first)
        } finally {
            proxy.stop()
        }
    }
}
