package com.beltanex.jeyvisionpro.player

import android.content.Context
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop

/**
 * Orchestra cast Samsung:
 *  - mette in pausa il player locale via [SharedPlayerHolder]
 *  - starta (o riusa) il [CastProxyServer] con i WakeLock attivi
 *  - invia l'URL del proxy alla TV Samsung via UPnP (SetAVTransportURI + Play)
 *  - al disconnect riprende il player locale
 *
 * Se [CastProxyController] ha già un server attivo, il nostro server riusa
 * quell'istanza anziché crearne una seconda.
 */
@UnstableApi
object SamsungCastController {

    private const val TAG = "SamsungCast"

    @Volatile
    private var server: CastProxyServer? = null
    @Volatile
    private var controller: DlnaController? = null

    private var wifiLock: WifiManager.WifiLock? = null
    private var wakeLock: PowerManager.WakeLock? = null

    private val _connectedDevice = MutableStateFlow<DlnaDevice?>(null)
    val connectedDevice: StateFlow<DlnaDevice?> = _connectedDevice.asStateFlow()

    private var appContext: Context? = null
    private val scope = kotlinx.coroutines.CoroutineScope(
        kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Main
    )

    /**
     * Job che osserva [SharedPlayerHolder.currentUrl] e re-invia il media alla TV
     * ogni volta che l'URL del player locale cambia. La seek remota sulla TV viene
     * inviata solo quando l'item è VOD (Samsung rifiuta `Seek` con UPnPError 701
     * su stream live).
     */
    private var urlWatcherJob: Job? = null

    fun attach(appContext: Context) { this.appContext = appContext.applicationContext }

    fun connect(device: DlnaDevice) {
        scope.launch {
            Log.i(TAG, "CONNECT → device=${device.name} host=${device.host}:${device.port} " +
                "controlUrl=${device.controlUrl} samsung=${device.isSamsung}")
            // Disconnetti eventuale cast precedente
            if (_connectedDevice.value != null) disconnect().join()

            startServer()
            controller = DlnaController(device)
            _connectedDevice.value = device

            // Metti in pausa il player locale
            SharedPlayerHolder.pause()

            // Osserva i cambi di URL del player locale e rilancia il cast.
            // The first push runs in the same job, so disconnect also stops a push in flight;
            // `drop(1)` skips the initial value, which that push has already sent.
            urlWatcherJob = scope.launch {
                pushCurrentMedia()
                SharedPlayerHolder.currentUrl
                    .drop(1)
                    .collect { _ ->
                        pushCurrentMedia()
                    }
            }
        }
    }

    fun disconnect(): Job {
        return scope.launch {
            controller?.stop()
            controller = null
            _connectedDevice.value = null

            urlWatcherJob?.cancel()
            urlWatcherJob = null

            stopServer()
            SharedPlayerHolder.resume()
        }
    }

    fun isCasting(): Boolean = _connectedDevice.value != null

    /**
     * Legge l'URL/posizione corrente dal player locale e li manda alla TV.
     * Gestisce entrambi i casi — LIVE (no seek) e VOD (seek al punto corrente).
     */
    private suspend fun pushCurrentMedia() {
        val ctrl = controller ?: return
        // Usiamo SharedPlayerHolder.currentUrl come sorgente dell'URL corrente.
        val originalUrl = SharedPlayerHolder.currentUrl.value
        // An empty URL means there is nothing to cast; the TV is left unchanged.
        if (originalUrl.isEmpty()) {
            Log.w(TAG, "pushCurrentMedia: SharedPlayerHolder.currentUrl vuoto → skip")
            return
        }

        // If no proxy is running, the TV gets the original URL directly.
        val proxiedUrl = server?.buildProxyUrl(originalUrl) ?: originalUrl
        // The MIME type is guessed from the URL text; `.m3u8` only matches at the end, while the
        // others match anywhere in the URL. Unknown URLs fall back to HLS.
        val mime = when {
            originalUrl.lowercase(Locale.ROOT).endsWith(".m3u8") -> "application/x-mpegURL"
            originalUrl.lowercase(Locale.ROOT).contains(".mp4") -> "video/mp4"
            originalUrl.lowercase(Locale.ROOT).contains(".mkv") -> "video/x-matroska"
            originalUrl.lowercase(Locale.ROOT).contains(".ts") -> "video/mp2t"
            else -> "application/x-mpegURL"
        }

        Log.i(TAG, "push → original=$originalUrl | proxied=$proxiedUrl | mime=$mime" +
            " | device=${_connectedDevice.value?.name}")

        val okSet = ctrl.setAvTransportUri(proxiedUrl, title = "JeyVision", mime = mime)
        if (!okSet) {
            Log.w(TAG, "SetAVTransportURI failed, aborting push")
            return
        }
        Log.i(TAG, "SetAVTransportURI OK, aspetto 2s prima di Play…")
        // The 2 s pause sits between SetAVTransportURI and Play, so the TV has time to load the
        // new URI before Play is sent.
        delay(2000)

        val playRes = ctrl.play()
        Log.i(TAG, "Play result=$playRes")

        val player = SharedPlayerHolder.peek() ?: return
        // A dynamic item is treated as live, where the TV rejects seek.
        val isLive = player.isCurrentMediaItemDynamic
        if (isLive) {
            Log.i(TAG, "stream LIVE → seek skipped (Samsung rifiuterebbe con UPnPError 701)")
            return
        }

        val pos = player.currentPosition
        val dur = player.duration
        // Seeking is skipped when the duration is unknown or zero, or when playback is within the
        // first 5 s, since the TV already starts from 0.
        if (dur <= 0 || dur == C.TIME_UNSET || pos <= 5_000) return

        // Attesa prima di chiedere il seek alla TV.
        delay(1500)
        // The TV seek takes whole seconds, so the position is truncated: for example, 125_900 ms
        // becomes 125 s.
        val seconds = pos / 1000
        Log.i(TAG, "VOD → seek to ${seconds}s on ${_connectedDevice.value?.name}")
        ctrl.seek(seconds)
    }

    @Synchronized
    private fun startServer() {
        if (server != null) return

        // Se CastProxyController ha già un proxy in esecuzione, lo riusiamo
        val existing = CastProxyController.activeServer
        // When an existing server is reused, no locks are acquired, because they belong to whoever
        // started it.
        if (existing != null) {
            server = existing
            return
        }

        val s = CastProxyServer()
        runCatching { s.start() }
            .onSuccess {
                server = s
                // The locks are acquired only after start() succeeds, so a failed start leaves no
                // lock held.
                acquireLocks()
                Log.i(TAG, "proxy started on port ${s.listeningPort}")
            }
            .onFailure { Log.e(TAG, "proxy start failed: ${it.message}", it) }
    }

    @Synchronized
    private fun stopServer() {
        val s = server ?: return
        // Stoppa solo se non è il proxy condiviso con CastProxyController
        if (s !== CastProxyController.activeServer) {
            runCatching { s.stop() }
            releaseLocks()
        }
        server = null
    }

    private fun acquireLocks() {
        // Without attach(), the proxy runs with no locks.
        val ctx = appContext ?: return
        try {
            val wm = ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager
            @Suppress("DEPRECATION")
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "JeyVision:SamsungCastWifiLock")
                .apply { setReferenceCounted(false); acquire() }

            val pm = ctx.getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "JeyVision:SamsungCastWakeLock")
                .apply { setReferenceCounted(false); acquire() }
        } catch (e: Exception) {
            Log.e(TAG, "acquire locks failed: ${e.message}", e)
        }
    }

    private fun releaseLocks() {
        // The isHeld check avoids releasing a lock that is not held, and errors are ignored so the
        // second lock is still released.
        try { wifiLock?.takeIf { it.isHeld }?.release() } catch (e: Exception) {}
        try { wakeLock?.takeIf { it.isHeld }?.release() } catch (e: Exception) {}
        wifiLock = null
        wakeLock = null
    }
}
