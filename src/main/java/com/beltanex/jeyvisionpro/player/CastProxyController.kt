package com.beltanex.jeyvisionpro.player

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import android.widget.Toast
import androidx.media3.cast.CastPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.beltanex.jeyvisionpro.ui.i18n.StringsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Singleton che orchestra:
 *   - ciclo di vita di [CastProxyServer]
 *   - istanza di [CastPlayer] condivisa
 *   - riavvio del media quando cambia [SharedPlayerHolder.currentUrl]
 *     mentre un dispositivo Cast è in sessione
 *
 * Si inizializza via [attach].
 */
@UnstableApi
object CastProxyController {

    private const val TAG = "CastProxy"

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Volatile private var server: CastProxyServer? = null
    private var castPlayer: CastPlayer? = null
    private var appContext: Context? = null

    private val _isCasting = MutableStateFlow(false)

    /** True quando una sessione di cast è attiva. */
    val isCasting: StateFlow<Boolean> = _isCasting.asStateFlow()

    /** Accede al server HTTP locale per creare URL proxy. */
    val activeServer: CastProxyServer? get() = server

    private var urlWatcherJob: Job? = null
    private var healthCheckJob: Job? = null
    private var firstPushJob: Job? = null
    private var wifiLock: WifiManager.WifiLock? = null
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Acquisisce wake+wifi lock per mantenere la CPU/WiFi attivi con cast in
     * corso anche col telefono bloccato.
     */
    private fun acquireLocks() {
        val ctx = appContext ?: return
        try {
            val wm = ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager
            @Suppress("DEPRECATION")
            wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "JeyVision:CastWifiLock")
                .apply { setReferenceCounted(false); acquire() }

            val pm = ctx.getSystemService(Context.POWER_SERVICE) as PowerManager
            @Suppress("DEPRECATION")
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "JeyVision:CastWakeLock")
                .apply { setReferenceCounted(false); acquire() }
        } catch (e: Exception) {
            Log.e(TAG, "acquire locks failed: ${e.message}", e)
        }
    }

    private fun releaseLocks() {
        // Each release is wrapped on its own so a failure on the Wi-Fi lock does not keep the wake
        // lock held.
        try { wifiLock?.let { if (it.isHeld) it.release() } } catch (_: Exception) {}
        try { wakeLock?.let { if (it.isHeld) it.release() } } catch (_: Exception) {}
        wifiLock = null
        wakeLock = null
    }

    /** Inizializzazione: registra il listener delle sessioni Cast. */
    fun attach(context: Context) {
        appContext = context.applicationContext

        // Without Cast services CastContext throws; returning here leaves castPlayer null and the
        // listener unregistered, so no cast or proxy ever starts.
        val castContext = try {
            CastContext.getSharedInstance(context.applicationContext)
        } catch (_: Throwable) {
            // Cast non disponibile su questo device → niente cast, niente proxy.
            return
        }
        castPlayer = CastPlayer(castContext)

        // Se una sessione è già attiva al boot
        castContext.sessionManager.currentCastSession?.let { s ->
            if (s.isConnected) onCastStarted()
        }

        castContext.sessionManager.addSessionManagerListener(
            object : SessionManagerListener<CastSession> {
                override fun onSessionStarting(session: CastSession) { Log.i(TAG, "session starting…") }
                override fun onSessionStarted(session: CastSession, sessionId: String) {
                    Log.i(TAG, "SESSION STARTED id=$sessionId device=${session.castDevice?.friendlyName}")
                    onCastStarted()
                }
                override fun onSessionStartFailed(session: CastSession, error: Int) {
                    Log.e(TAG, "SESSION START FAILED error=$error")
                }
                override fun onSessionEnding(session: CastSession) { Log.i(TAG, "session ending…") }
                override fun onSessionEnded(session: CastSession, error: Int) {
                    Log.w(TAG, "SESSION ENDED error=$error (0=OK, altri=SDK error code)")
                    onCastEnded()
                }
                override fun onSessionResuming(session: CastSession, sessionId: String) {}
                override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                    Log.i(TAG, "SESSION RESUMED wasSuspended=$wasSuspended device=${session.castDevice?.friendlyName}")
                    onCastStarted()
                }
                override fun onSessionResumeFailed(session: CastSession, error: Int) {
                    Log.e(TAG, "SESSION RESUME FAILED error=$error")
                }
                // A suspended session is treated as ended: the proxy stops and local playback
                // resumes; a later resume runs onCastStarted again.
                override fun onSessionSuspended(session: CastSession, reason: Int) {
                    Log.w(TAG, "SESSION SUSPENDED reason=$reason")
                    onCastEnded()
                }
            },
            CastSession::class.java
        )
    }

    @Synchronized
    private fun onCastStarted() {
        startServer()
        _isCasting.value = true
        // Ferma subito l'audio locale
        SharedPlayerHolder.pause()
        // The 1500 ms wait lets the new session settle before the first load; local playback is
        // paused both before and after the push so it stays silent even if the push resumes it.
        // onCastEnded cancels it if the session ends before then.
        firstPushJob = scope.launch {
            delay(1500)
            pushCurrentMediaToCast()
            // Ferma di nuovo l'audio locale dopo il push
            SharedPlayerHolder.pause()
        }
        // Sostituisce il media precedente con quello nuovo ogni volta che cambia
        // URL mentre Cast è attivo.
        urlWatcherJob?.cancel()
        // The previous watcher is cancelled first because a resumed session calls onCastStarted
        // again, and two collectors would push every URL change twice.
        urlWatcherJob = scope.launch {
            // drop(1) skips the value the StateFlow replays on collection, which the delayed push
            // above already sends; only later URL changes reload the Cast media.
            SharedPlayerHolder.currentUrl.drop(1).collect {
                pushCurrentMediaToCast()
                SharedPlayerHolder.pause()
            }
        }
    }

    @Synchronized
    private fun onCastEnded() {
        stopServer()
        _isCasting.value = false
        urlWatcherJob?.cancel()
        urlWatcherJob = null
        healthCheckJob?.cancel()
        healthCheckJob = null
        firstPushJob?.cancel()
        firstPushJob = null
        // The receiver is stopped before local playback resumes so the two never play together.
        castPlayer?.stop()
        SharedPlayerHolder.resume()
    }

    /**
     * Costruisce l'URL proxato con tipo MIME esplicito e carica il media su
     * CastPlayer senza stop() preliminare.
     */
    private fun pushCurrentMediaToCast() {
        val cp = castPlayer ?: run {
            Log.w(TAG, "pushCurrentMediaToCast: castPlayer null → skip")
            return
        }
        val originalUrl = SharedPlayerHolder.currentUrl.value
        if (originalUrl.isEmpty()) {
            Log.w(TAG, "pushCurrentMediaToCast: SharedPlayerHolder.currentUrl vuoto → skip (l'utente non ha ancora avviato un media)")
            return
        }

        val proxied = server?.buildProxyUrl(originalUrl)
        // If the server failed to start, the original URL goes to the receiver directly, so the
        // receiver must reach the source itself.
        val targetUri = proxied ?: originalUrl
        if (proxied == null) {
            Log.w(TAG, "pushCurrentMediaToCast: server non pronto (buildProxyUrl=null) → fallback URL diretto: $originalUrl")
        }

        // MimeType esplicito: riusa quello che SharedPlayerHolder ricava dall'URL.
        val mimeType = SharedPlayerHolder.buildMediaItem(originalUrl).localConfiguration?.mimeType
        val item = MediaItem.Builder()
            .setUri(targetUri)
            .apply { if (mimeType != null) setMimeType(mimeType) }
            .build()

        // Replica la posizione corrente del player locale:
        // - Dynamic (live): nessuna posizione iniziale.
        // - Static: solo se la posizione supera 5s e la durata è nota.
        val localPlayer = SharedPlayerHolder.peek()
        val isDynamic = localPlayer?.isCurrentMediaItemDynamic == true
        val startMs = if (localPlayer != null && !isDynamic) {
            val pos = localPlayer.currentPosition
            val dur = localPlayer.duration
            // Position is carried over only for seekable media with a known duration and more than
            // 5000 ms played; at 3000 ms the receiver starts from the beginning instead.
            if (dur > 0 && dur != androidx.media3.common.C.TIME_UNSET && pos > 5000) {
                pos
            } else {
                androidx.media3.common.C.TIME_UNSET
            }
        } else {
            androidx.media3.common.C.TIME_UNSET
        }
        Log.i(TAG, "push → original=$originalUrl | proxied=$targetUri | mime=$mimeType | startPos=$startMs")
        try {
            // TIME_UNSET means no start position, so the single-argument setMediaItem is used and
            // the receiver picks its own default start.
            if (startMs == androidx.media3.common.C.TIME_UNSET) {
                cp.setMediaItem(item)
            } else {
                cp.setMediaItem(item, startMs)
            }
            cp.setPlayWhenReady(true)
            cp.prepare()
            Log.i(TAG, "push OK → prepare() inviato al Chromecast")
            // Cancella health-check precedente (nuovo push) e programma il successivo.
            scheduleHealthCheck(cp)
        } catch (e: Exception) {
            Log.e(TAG, "push FAILED: ${e.message}", e)
        }
    }

    /**
     * Health-check del Cast: dopo [HEALTH_DELAY_MS] valuta lo stato del
     * CastPlayer. Se è ancora IDLE (= il receiver non ha avviato la riproduzione),
     * segnala all'utente e chiude la sessione Cast.
     */
    private fun scheduleHealthCheck(cp: CastPlayer) {
        // Each push cancels the earlier check, so only the most recent load is judged, 8000 ms
        // after it was sent.
        healthCheckJob?.cancel()
        healthCheckJob = scope.launch {
            delay(HEALTH_DELAY_MS)
            val state = cp.playbackState
            // IDLE (1) dopo il delay = il load non è mai partito.
            if (isCasting.value && state == Player.STATE_IDLE) {
                Log.w(TAG, "health-check: CastPlayer IDLE dopo 8s → receiver non ha avviato la riproduzione (codec non supportato?). Chiudo sessione.")
                val ctx = appContext
                if (ctx != null) {
                    // Avvisa l'utente con un Toast sul main thread.
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(
                            ctx,
                            StringsProvider.current
                                .value.castFailedUnsupported,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    try {
                        CastContext.getSharedInstance(ctx).sessionManager
                            .endCurrentSession(/* stopCasting = */ true)
                    } catch (_: Throwable) {}
                }
            } else {
                Log.i(TAG, "health-check: CastPlayer state=$state → OK")
            }
        }
    }

    private const val HEALTH_DELAY_MS = 8000L

    /** Se c'è un cast in corso quando l'app va in background, terminalo. */
    fun onAppBackgrounded(ctx: Context) {
        // Without an active cast nothing is ended, leaving unrelated sessions alone.
        if (!isCasting.value) return
        Log.i(TAG, "app in background → stop cast")
        try {
            CastContext.getSharedInstance(ctx).sessionManager
                .endCurrentSession(/* stopCasting = */ true)
        } catch (e: Throwable) {
            Log.e(TAG, "endCurrentSession from background failed: ${e.message}", e)
        }
    }

    @Synchronized
    private fun startServer() {
        // A running server is reused; start and resume callbacks can arrive more than once for the
        // same cast.
        if (server != null) return
        val s = CastProxyServer()
        try {
            s.start()
            // The server is stored only after start() succeeds, so isReady and buildProxyUrl stay
            // null when the port could not be opened.
            server = s
            // Mantiene CPU e WiFi attivi per tutta la durata del cast.
            acquireLocks()
            Log.i(TAG, "server started on port ${s.listeningPort}")
        } catch (e: Throwable) {
            Log.e(TAG, "server start failed: ${e.message}", e)
        }
    }

    @Synchronized
    private fun stopServer() {
        // With no server, stopServer returns early, so the locks are not released on that path.
        val s = server ?: return
        // A failing stop() is ignored so the server reference is still cleared and the locks
        // released.
        runCatching { s.stop() }
        server = null
        releaseLocks()
        Log.i(TAG, "server stopped")
    }

    /** Espone l'istanza CastPlayer. */
    val castPlayerInstance: CastPlayer? get() = castPlayer

    /** True se il proxy server è attivo. */
    fun isReady(): Boolean = server != null

    /** URL HTTP di proxy per [originalUrl], o `null` se il server non è pronto. */
    fun buildProxyUrl(originalUrl: String): String? = server?.buildProxyUrl(originalUrl)
}
