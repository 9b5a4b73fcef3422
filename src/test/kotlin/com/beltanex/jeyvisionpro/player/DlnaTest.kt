package com.beltanex.jeyvisionpro.player

import androidx.test.core.app.ApplicationProvider
import com.beltanex.jeyvisionpro.StandIn
import java.net.HttpURLConnection
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.DlnaTv
import stubs.IptvPanel

/** The rules under the DLNA cast that the UI test cannot reach: description parsing, SOAP values, VOD seek. */
@RunWith(RobolectricTestRunner::class)
class DlnaTest {
    @get:Rule
    val tv = StandIn { DlnaTv(ssdpPort = 0) }

    @Test
    fun discoveryReadsTheDescriptionAndActionsCarryEscapedValues() = runBlocking {
        DlnaDiscovery.ssdpHost = "127.0.0.1"
        DlnaDiscovery.ssdpPort = tv.server.ssdpPort
        val device = DlnaDiscovery.discover(ApplicationProvider.getApplicationContext()).first()
        assertEquals(DlnaDevice(tv.server.friendlyName, "127.0.0.1", tv.server.listeningPort,
            "/upnp/control/AVTransport1", true, tv.server.descriptionUrl), device)

        val controller = DlnaController(device)
        val uri = "http://10.0.0.2:8080/stream.mp4?u=aHR0cA==&s=x<y>"
        assertTrue(controller.setAvTransportUri(uri, "Tom & Jerry <HD>", "video/mp4"))
        // A VOD is sought to whole seconds as H:MM:SS.
        assertTrue(controller.seek(3_725))
        assertEquals("1:02:05", tv.server.position)

        val args = tv.server.actions.first().args
        assertEquals(uri, args["CurrentURI"])
        val didl = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(args.getValue("CurrentURIMetaData").byteInputStream()).documentElement
        assertEquals("Tom & Jerry <HD>", didl.getElementsByTagName("dc:title").item(0).textContent)
        assertEquals(uri, didl.getElementsByTagName("res").item(0).textContent)
    }
}

/** The local cast proxy: it serves only the URLs it signed, and points an HLS list's segments back at itself. */
@RunWith(RobolectricTestRunner::class)
class CastProxyServerTest {
    @get:Rule
    val panel = StandIn { IptvPanel(port = 0) }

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
            val segment = String(body).lines().single { !it.startsWith("#") && it.isNotBlank() }
            assertTrue(segment, segment.contains(":${proxy.listeningPort}/stream.ts?u="))
            assertEquals(200 to 4 * 188, get(segment).let { it.first to it.second.size })
            assertTrue("/live/stubuser/stubpass/101_0.ts" in panel.server.requests)

            assertEquals(403, get(url.replace("&s=", "&s=x")).first)
        } finally {
            proxy.stop()
        }
    }
}
