/*
 * Drives the home screen's playlist list, playlist imports and playlist removal. It passes the
 * store's list and load flags straight through, and keeps its own flows for the busy flag, status
 * text, percent and error. Each of the three import methods runs in viewModelScope and sets the
 * busy flag, clears the old error and gets channel data. It then builds a Playlist with a random
 * UUID id, saves it and clears the status text. Any exception in an import becomes a localized
 * error, and the busy flag is reset in finally. The store is loaded once, when the view model is
 * created.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.beltanex.jeyvisionpro.data.api.XtreamClient
import com.beltanex.jeyvisionpro.data.model.Playlist
import com.beltanex.jeyvisionpro.data.model.PlaylistSource
import com.beltanex.jeyvisionpro.data.parser.M3UParser
import com.beltanex.jeyvisionpro.data.store.PlaylistStore
import com.beltanex.jeyvisionpro.ui.i18n.StringsProvider

import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.InputStream
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val playlistStore: PlaylistStore,
    private val httpClient: OkHttpClient,
    private val xtreamClient: XtreamClient
) : ViewModel() {

    /**
     * These are the store's own flows, so saves and removals done through the store appear here
     * without any collecting in this class.
     */
    val playlists: StateFlow<List<Playlist>> = playlistStore.playlists
    val isStoreLoaded: StateFlow<Boolean> = playlistStore.isLoaded
    val initialLoadStatus: StateFlow<String> = playlistStore.initialLoadStatus

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _loadingStatus = MutableStateFlow("")
    val loadingStatus: StateFlow<String> = _loadingStatus

    // -1 means no known progress percentage
    private val _loadingPercent = MutableStateFlow(-1)
    /**
     * In this class only addXtreamPlaylist writes this flow, and it writes -1 just before the
     * stream downloads start.
     */
    val loadingPercent: StateFlow<Int> = _loadingPercent

    /**
     * Null means no error to show. The import catch blocks set it, and both the start of each
     * import and clearError reset it.
     */
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    init {
        // The load runs in viewModelScope, so it is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch {
            playlistStore.load()
        }
    }

    fun addM3UPlaylist(name: String, url: String) {
        viewModelScope.launch {
            // The localized strings are read once per run, so every message from this import uses
            // the language that was current when it began.
            val strings = StringsProvider.current.value
            _isLoading.value = true
            _error.value = null
            _loadingStatus.value = strings.downloadConnecting
            try {
                // execute() blocks, so the request and the parse run on the IO dispatcher. The
                // parse must finish inside response.use, because closing the response also closes
                // the body stream.
                val channels = withContext(Dispatchers.IO) {
                    val request = Request.Builder().url(url).build()
                    val response = httpClient.newCall(request).execute()
                    response.use { resp ->
                        if (!resp.isSuccessful) throw RuntimeException("HTTP ${resp.code}")
                        val body = resp.body ?: throw RuntimeException("Risposta vuota")
                        _loadingStatus.value = strings.downloadAnalyzing
                        M3UParser.parse(body.byteStream())
                    }
                }
                // With 250 parsed channels, for example, {{count}} becomes "250".
                _loadingStatus.value = strings.downloadSavingChannels.replace("{{count}}", channels.size.toString())
                val playlist = Playlist(
                    id = UUID.randomUUID().toString(),
                    name = name,
                    source = PlaylistSource.M3U,
                    url = url,
                    items = channels
                )
                playlistStore.save(playlist)
                _loadingStatus.value = ""
            } catch (e: Exception) {
                // A null exception message is substituted as an empty string, so the prefix text
                // is still shown.
                _error.value = strings.errorPrefix.replace("{{msg}}", e.message ?: "")
                _loadingStatus.value = ""
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun addM3UFromFile(name: String, inputStream: InputStream) {
        viewModelScope.launch {
            val strings = StringsProvider.current.value
            _isLoading.value = true
            _error.value = null
            _loadingStatus.value = strings.analyzingFile
            try {
                val channels = withContext(Dispatchers.IO) {
                    // use closes the caller's stream after parsing, even when the parse throws, so
                    // the caller must not read the stream again.
                    inputStream.use { M3UParser.parse(it) }
                }
                _loadingStatus.value = strings.downloadSavingChannels.replace("{{count}}", channels.size.toString())
                // url is null because the channels came from a local stream, not from a download
                // address.
                val playlist = Playlist(id = UUID.randomUUID().toString(), name = name, source = PlaylistSource.M3U, url = null, items = channels)
                playlistStore.save(playlist)
                _loadingStatus.value = ""
            } catch (e: Exception) {
                _error.value = strings.errorPrefix.replace("{{msg}}", e.message ?: "")
                _loadingStatus.value = ""
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun addXtreamPlaylist(name: String, server: String, username: String, password: String) {
        viewModelScope.launch {
            val strings = StringsProvider.current.value
            _isLoading.value = true
            _error.value = null
            _loadingStatus.value = strings.authServer
            try {
                // If authentication or any later category or stream call throws, nothing is saved
                // and control goes to the catch block.
                val account = xtreamClient.authenticate(server, username, password)
                _loadingStatus.value = strings.loadCategories

                // Categories
                val liveCategories = xtreamClient.getLiveCategories(account)
                    .associate { it.id to it.name }
                val vodCategories = xtreamClient.getVodCategories(account)
                    .associate { it.id to it.name }
                val seriesCategories = xtreamClient.getSeriesCategories(account)
                    .associate { it.id to it.name }

                _loadingStatus.value = strings.liveChannelsCount.replace("{{count}}", "0")
                _loadingPercent.value = -1
                // The callback gets a running count of loaded items, and each call rewrites the
                // status text. For example, 1200 becomes "1200" in place of {{count}}.
                val livePart = xtreamClient.getLiveStreams(account, categoryNames = liveCategories) { loaded ->
                    _loadingStatus.value = strings.liveChannelsCount.replace("{{count}}", loaded.toString())
                }

                _loadingStatus.value = strings.moviesCount.replace("{{count}}", "0")
                val vodPart = xtreamClient.getVodStreams(account, categoryNames = vodCategories) { loaded ->
                    _loadingStatus.value = strings.moviesCount.replace("{{count}}", loaded.toString())
                }

                _loadingStatus.value = strings.seriesCount.replace("{{count}}", "0")
                val seriesPart = xtreamClient.getSeriesStreams(account, categoryNames = seriesCategories) { loaded ->
                    _loadingStatus.value = strings.seriesCount.replace("{{count}}", loaded.toString())
                }

                // The saved order is all series first, then movies, then live channels.
                val channels = seriesPart + (vodPart + livePart)
                _loadingStatus.value = strings.downloadSavingContents.replace("{{count}}", channels.size.toString())
                val playlist = Playlist(
                    id = UUID.randomUUID().toString(),
                    name = name,
                    source = PlaylistSource.XTREAM,
                    url = server,
                    items = channels,
                    xtreamServer = account
                )
                // The authenticated account is stored with the playlist as xtreamServer, alongside
                // the raw server string in url.
                playlistStore.save(playlist)
                _loadingStatus.value = ""
            } catch (e: Exception) {
                _error.value = strings.errorPrefix.replace("{{msg}}", e.message ?: "")
                _loadingStatus.value = ""
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun clearError() {
        _error.value = null
    }

    /**
     * Removal runs asynchronously, and the playlists flow shows the change once the store applies
     * it.
     */
    fun removePlaylist(playlistId: String) {
        viewModelScope.launch {
            playlistStore.remove(playlistId)
        }
    }
}
