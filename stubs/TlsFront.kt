/*
 * TLS front for the stand-ins: it replaces the https side of the hosts the app names by name
 * (raw.githubusercontent.com, iptv-org.github.io, de1.api.radio-browser.info, licensing.example).
 *
 * The test JVM resolves those names to 127.0.0.1 (stubs/hosts through -Djdk.net.hosts.file) and
 * trusts the certificate that the build makes for them (target/tls, see pom.xml). This front
 * answers on 127.0.0.1:443 with that certificate, reads the Host header of a connection's first
 * request and relays the connection, bytes as they are, to the plain HTTP stand-in routed for that
 * host. An unrouted host gets 502. As a JUnit rule it runs for the length of a test.
 */
package stubs

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.junit.rules.ExternalResource

/** [routes]: host name -> port of its stand-in, read when a connection for that host comes. */
class TlsFront(private val routes: Map<String, () -> Int>, private val port: Int = 443) : ExternalResource() {

    private var server: ServerSocket? = null
    private val open = ConcurrentHashMap.newKeySet<Socket>()
    private val threads = Executors.newCachedThreadPool { Thread(it, "tls-front").apply { isDaemon = true } }

    public override fun before() {
        val keyStore = checkNotNull(System.getProperty("stubs.tls.keyStore")) { "no stubs.tls.keyStore: run the tests through the pom" }
        val password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray()
        val keys = KeyStore.getInstance("PKCS12")
        File(keyStore).inputStream().use { keys.load(it, password) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }
        // The first provider's TLS: under Robolectric that is Conscrypt, and the JDK's own cannot start
        // then (its EC groups ask Conscrypt for parameters it does not handle).
        val tls = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        val socket = tls.serverSocketFactory.createServerSocket()
        socket.reuseAddress = true
        socket.bind(InetSocketAddress("127.0.0.1", port))
        server = socket
        threads.execute {
            while (!socket.isClosed) {
                val client = try { socket.accept() } catch (_: Exception) { break }
                threads.execute { relay(client) }
            }
        }
    }

    public override fun after() {
        server?.close()
        open.forEach { runCatching { it.close() } }
        threads.shutdownNow()
    }

    private fun relay(client: Socket) = client.tracked {
        try {
            val input = BufferedInputStream(client.getInputStream())
            val head = readHead(input)
            val host = Regex("(?im)^Host:[ \\t]*([^:\\s]+)").find(String(head, Charsets.ISO_8859_1))
                ?.groupValues?.get(1)?.lowercase()
            val target = host?.let { routes[it] }?.invoke()
            if (target == null) {
                client.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                return@tracked
            }
            Socket("127.0.0.1", target).tracked { backend ->
                backend.getOutputStream().write(head)
                threads.execute { runCatching { input.copyTo(backend.getOutputStream()); backend.shutdownOutput() } }
                backend.getInputStream().copyTo(client.getOutputStream())
            }
        } catch (_: Exception) {
            // a failed handshake or a connection closed by either side ends the relay
        }
    }

    /** The request line and headers, up to and with the blank line. */
    private fun readHead(input: InputStream): ByteArray {
        val head = ByteArrayOutputStream()
        var last4 = 0
        while (last4 != 0x0d0a0d0a) {
            val b = input.read()
            if (b < 0 || head.size() > 65_536) break
            head.write(b)
            last4 = (last4 shl 8) or b
        }
        return head.toByteArray()
    }

    /** Runs [block] with this socket, which [after] closes if the test ends first. */
    private inline fun Socket.tracked(block: (Socket) -> Unit) {
        open += this
        try { use(block) } finally { open -= this }
    }
}
