/*
 * Keeps one process-wide ExoPlayer that callers share by reference counting. acquire creates it on
 * first use, with an HTTP source factory and short buffering settings. release tears it down once
 * the last holder lets go and resets the published state. Playback is exposed through two
 * StateFlows: currentUrl, which setMediaIfChanged sets and which a background stop or the final
 * release clears, and isPlaying, which a listener attached at creation feeds. setMediaIfChanged,
 * pause and resume do nothing until acquire has created the player, and wasBackgroundStopped
 * records that stopForBackground dropped the media.
 */
package com.beltanex.jeyvisionpro.player

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holder globale per un ExoPlayer condiviso, con conteggio dei riferimenti (acquire/release).
 */
@UnstableApi
object SharedPlayerHolder {

    /**
     * Null until the first acquire, and null again after the release that brings refCount to zero.
     */
    private var player: ExoPlayer? = null
    /**
     * Counts acquire calls not yet matched by release; it never drops below zero.
     */
    private var refCount = 0
    /**
     * Kept so release can detach the same listener instance that create added.
     */
    private var listener: Player.Listener? = null

    /**
     * An empty string means no media is loaded; setMediaIfChanged compares against this value to
     * skip reloading the same URL.
     */
    private val _currentUrl = MutableStateFlow("")
    val currentUrl: StateFlow<String> = _currentUrl.asStateFlow()

    /**
     * Mirrors the player's isPlaying through the listener added in create, and is forced to false
     * on the final release.
     */
    private val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying.asStateFlow()

    /** True se l'ultima interruzione è dovuta al background. */
    @Volatile
    var wasBackgroundStopped: Boolean = false
        private set

    private fun create(context: Context): ExoPlayer {
        // Plain HTTP source with 10 s connect and read timeouts and a fixed browser-style
        // User-Agent; redirects that switch between http and https are followed.
        val upstreamFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(
                "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 " +
                    "(KHTML, like Gecko) Chrome/124.0.0.0 Mobile Safari/537.36"
            )
            .setConnectTimeoutMs(10_000)
            .setReadTimeoutMs(10_000)
            .setAllowCrossProtocolRedirects(true)

        // Cache disabilitata.
        val mediaSourceFactory = DefaultMediaSourceFactory(upstreamFactory)

        // Playback starts once 500 ms is buffered, or 1 s after a rebuffer. Loading aims for 5 to
        // 30 s ahead, and the time thresholds take priority over byte limits.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                /* minBufferMs = */ 5_000,
                /* maxBufferMs = */ 30_000,
                /* bufferForPlaybackMs = */ 500,
                /* bufferForPlaybackAfterRebufferMs = */ 1_000
            )
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()

        // Uses the application context, so this process-wide player holds no reference to the
        // caller's Context.
        val exoPlayer = ExoPlayer.Builder(context.applicationContext)
            .setMediaSourceFactory(mediaSourceFactory)
            .setLoadControl(loadControl)
            .build()

        // Media set later starts as soon as it is ready, unless setMediaIfChanged passes autoplay
        // = false.
        exoPlayer.playWhenReady = true

        val playingListener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlayingValue: Boolean) {
                _isPlaying.value = isPlayingValue
            }
        }
        exoPlayer.addListener(playingListener)
        listener = playingListener
        return exoPlayer
    }

    /**
     * Each call increments refCount, even when it reuses the existing player. For example, two
     * acquires and one release leave refCount at 1 and the player alive.
     */
    @Synchronized
    fun acquire(context: Context): ExoPlayer {
        refCount += 1
        return player ?: create(context).also { player = it }
    }

    @Synchronized
    fun release() {
        // Surplus release calls clamp at zero, so the next acquire counts from 1.
        refCount = (refCount - 1).coerceAtLeast(0)
        if (refCount != 0) return
        listener?.let { player?.removeListener(it) }
        listener = null
        player?.release()
        player = null
        _currentUrl.value = ""
        _isPlaying.value = false
    }

    /**
     * Does not touch refCount; returns null when no player exists.
     */
    fun peek(): ExoPlayer? = player

    fun setMediaIfChanged(url: String, autoplay: Boolean = true) {
        val exoPlayer = player ?: return
        // An empty URL or the URL already playing is ignored, so repeated calls with the same
        // stream do not restart it.
        if (url.isEmpty() || url == _currentUrl.value) return

        _currentUrl.value = url
        exoPlayer.setMediaItem(buildMediaItem(url))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = autoplay

        // Se cambia stream, allora non è più una ripresa da background.
        wasBackgroundStopped = false
    }

    /**
     * Stops and clears the media but keeps the player and refCount. Because currentUrl is cleared,
     * a later setMediaIfChanged with the previous URL loads it again.
     */
    @Synchronized
    fun stopForBackground() {
        val exoPlayer = player ?: return
        exoPlayer.stop()
        exoPlayer.clearMediaItems()
        _currentUrl.value = ""
        wasBackgroundStopped = true
    }

    fun pause() {
        player?.playWhenReady = false
    }

    fun resume() {
        player?.playWhenReady = true
    }

    fun clearBackgroundStoppedFlag() {
        wasBackgroundStopped = false
    }

    fun buildMediaItem(url: String): MediaItem {
        val lower = url.lowercase()
        val builder = MediaItem.Builder().setUri(url)

        // HLS riconosciuto dall'URL; altrimenti MIME dedotto dall'estensione.
        val isLive =
            lower.contains(".m3u8") ||
                lower.contains("relinkerservlet") ||
                lower.contains("la7.it") ||
                lower.contains("la7.") ||
                lower.contains("mediaset") ||
                lower.contains("/live/") ||
                lower.contains("cloudfront.net/live")

        if (isLive) {
            builder.setMimeType(MimeTypes.APPLICATION_M3U8)
        } else {
            if (lower.endsWith(".ts")) {
                builder.setMimeType(MimeTypes.VIDEO_MP2T)
            } else if (lower.endsWith(".mp4")) {
                builder.setMimeType(MimeTypes.VIDEO_MP4)
            } else if (lower.endsWith(".mkv")) {
                builder.setMimeType(MimeTypes.VIDEO_MATROSKA)
            }
        }
        return builder.build()
    }
}
