/*
 * Keeps the app's playlists on disk and in memory as a singleton: an index file holds each
 * playlist's metadata with an empty item list, and each playlist's channels go in their own JSON
 * file named after its id. At construction a background load migrates the older single-file format
 * if no index exists yet, reads the index, then reads every item file into the playlists
 * StateFlow, and load() lets callers wait for that. save and remove rewrite the in-memory list and
 * the index under one mutex. The two download methods fetch and parse M3U lists over HTTP, report
 * progress through their own StateFlows, then hand the result to save.
 */
package com.beltanex.jeyvisionpro.data.store

import android.content.Context
import android.util.Log
import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.data.model.Playlist
import com.beltanex.jeyvisionpro.data.model.PlaylistItem
import com.beltanex.jeyvisionpro.data.model.PlaylistSource
import com.beltanex.jeyvisionpro.data.parser.M3UParser
import com.beltanex.jeyvisionpro.ui.i18n.StringsProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink
import okio.source

/**
 * Store delle playlist — architettura a due livelli:
 *
 * 1. INDICE: StateFlow<List<Playlist>> con metadata (id, name, itemCount).
 *    Letto all'avvio dal file indice.
 *
 * 2. ITEMS: file separato per playlist (`playlist_items_{id}.json`).
 *    Letti all'avvio e ricaricabili con loadPlaylistWithItems.
 */
@Singleton
class PlaylistStore @Inject constructor(
    @ApplicationContext private val context: Context,
    private val httpClient: OkHttpClient
) {
    /**
     * The reflective Kotlin adapter is added last, so adapters registered before it take
     * precedence; it builds Playlist and PlaylistItem through their constructors, default
     * parameter values included.
     */
    private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
    /**
     * The same List<Playlist> adapter reads both the old file with items inline and the new index,
     * which is just the same entries with items emptied.
     */
    private val indexListType = Types.newParameterizedType(List::class.java, Playlist::class.java)
    private val indexAdapter = moshi.adapter<List<Playlist>>(indexListType)

    private val itemsListType = Types.newParameterizedType(List::class.java, PlaylistItem::class.java)

    internal val itemsAdapter = moshi.adapter<List<PlaylistItem>>(itemsListType)

    /**
     * The older single-file format and its backup are only read by the migration, and are deleted
     * once it has written the new files.
     */
    private val oldFile = File(context.filesDir, "playlists.json")
    private val oldBackup = File(context.filesDir, "playlists_backup.json")
    /**
     * Whether this file exists is what marks migration as done: loadInternal migrates only while
     * it is missing.
     */
    private val indexFile = File(context.filesDir, INDEX_FILE)

    /**
     * Holds full playlists with their items, while the index file stores the same entries with
     * items emptied; save and remove update it under indexLock.
     */
    internal val _playlists = MutableStateFlow<List<Playlist>>(emptyList())
    val playlists: StateFlow<List<Playlist>> = _playlists

    private val _isLoaded = MutableStateFlow(false)
    /** true dopo il primo tentativo di caricamento da disco (successo o fallimento). */
    val isLoaded: StateFlow<Boolean> = _isLoaded

    /** Messaggio di stato durante l'inizializzazione (migrazione/caricamento) — vuoto quando pronto */
    private val _initialLoadStatus = MutableStateFlow("")
    /**
     * Set per playlist while loadInternal reads item files, e.g. "(2/5)" for the second of five,
     * and reset to empty once all of them are read.
     */
    val initialLoadStatus: StateFlow<String> = _initialLoadStatus

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and the other jobs in it;
     * the handler only logs exceptions that escape a launched block.
     */
    private val storeScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e ->
            Log.e(TAG, "Errore nello store: ${e.message}", e)
        }
    )

    /**
     * Initializers and init blocks run in textual order; the launched load uses only fields
     * declared above this block, since it may start on an IO thread while later initializers are
     * still running.
     */
    init {
        // Carica subito in background
        storeScope.launch { loadInternal() }
    }

    // ── Stato download M3U ──

    /** true mentre un download M3U è in corso */
    private val _downloadLoading = MutableStateFlow(false)
    /**
     * Set true at the start of either download method and back to false in its finally block,
     * whether the download succeeded or failed.
     */
    val downloadLoading: StateFlow<Boolean> = _downloadLoading

    /** Messaggio di stato durante il download */
    internal val _downloadStatus = MutableStateFlow("")
    val downloadStatus: StateFlow<String> = _downloadStatus

    /** Errore download (null se nessuno) */
    private val _downloadError = MutableStateFlow<String?>(null)
    /**
     * Cleared at the start of each download and by clearDownloadError; set to the localized error
     * prefix plus the exception message when a download fails.
     */
    val downloadError: StateFlow<String?> = _downloadError

    /**
     * String internment: i campi logoUrl, groupTitle, tvgId, tvgName e catchupSource
     * si ripetono spesso tra i canali; condividere la stessa istanza di String riduce la memoria.
     */
    private fun internStrings(list: List<PlaylistItem>): List<PlaylistItem> {
        // Empty input is returned as is, skipping the map and the copies.
        if (list.isEmpty()) return list
        // One pool per call: equal strings across items of this list end up sharing the first
        // instance seen, e.g. 500 channels with groupTitle "News" all point at one String, but
        // nothing is shared between calls.
        val pool = HashMap<String, String>(256)
        // getOrPut stores a string as its own value the first time and returns that stored
        // instance for each later equal string; null stays null.
        fun intern(s: String?): String? = s?.let { pool.getOrPut(it) { it } }
        return list.map { item ->
            item.copy(
                logoUrl = intern(item.logoUrl),
                groupTitle = intern(item.groupTitle),
                tvgId = intern(item.tvgId),
                tvgName = intern(item.tvgName),
                catchupSource = intern(item.catchupSource)
            )
        }
    }

    /**
     * The file name embeds the playlist id, so each id maps to exactly one file: save overwrites
     * it and remove deletes it.
     */
    private fun itemsFile(playlistId: String): File =
        File(context.filesDir, "playlist_items_$playlistId.json")

    // ─── Caricamento iniziale ────────────────────────────────────────────────

    private fun loadInternal() {
        // Every failure is caught here, and the finally block always sets isLoaded so callers
        // suspended in load() are released even after an error.
        try {
            // Migrazione dal vecchio formato monolitico
            if (!indexFile.exists() && (oldFile.exists() || oldBackup.exists())) {
                // Runs only when no index exists and an old file is present; after a successful
                // migration the index exists, so this branch is not taken again.
                migrateOldFormat()
            }
            // A missing or zero-length index leaves the list empty, which is also the first-run
            // case.
            if (indexFile.exists() && indexFile.length() > 0) {
                // use closes the file source even if parsing throws; a JSON null becomes an empty
                // list.
                val indexOnly = indexFile.source().buffer().use { reader ->
                    indexAdapter.fromJson(reader)
                } ?: emptyList()

                Log.d(TAG, "Indice caricato: ${indexOnly.size} playlist")

                // Carica gli items per ogni playlist dal file separato
                val fullPlaylists = indexOnly.mapIndexed { idx, playlist ->
                    _initialLoadStatus.value = "Caricamento \"${playlist.name}\" (${idx + 1}/${indexOnly.size}) — ${playlist.itemCount} canali"
                    val file = itemsFile(playlist.id)
                    // A playlist without an item file stays in the list with no items instead of
                    // being dropped.
                    if (file.exists() && file.length() > 0) {
                        try {
                            val items = file.source().buffer().use { reader ->
                                itemsAdapter.fromJson(reader) ?: emptyList()
                            }
                            val interned = internStrings(items)
                            // itemCount is recomputed from the items actually read, e.g. an index
                            // entry saying 120 with 118 items on disk ends up with 118.
                            playlist.copy(items = interned, itemCount = interned.size)
                        } catch (e: Throwable) {
                            // A corrupt item file is logged and only that playlist gets no items;
                            // the remaining playlists still load.
                            Log.e(TAG, "Errore caricamento items ${playlist.name}: ${e.message}")
                            playlist.copy(items = emptyList())
                        }
                    } else {
                        playlist.copy(items = emptyList())
                    }
                }
                // The whole list is published once, after every item file has been read, so
                // collectors never see a partly loaded list.
                _playlists.value = fullPlaylists
                _initialLoadStatus.value = ""
                Log.d(TAG, "Playlist complete caricate: ${fullPlaylists.size}")
            }
        } catch (e: Throwable) {
            Log.e(TAG, "Errore caricamento playlist: ${e.message}", e)
            // If the index itself cannot be read, the list is reset to empty.
            _playlists.value = emptyList()
        } finally {
            _isLoaded.value = true
        }
    }

    /**
     * Migrazione dal vecchio formato (playlists.json con tutto inline) al nuovo:
     * - Salva ogni playlist con items in file separati
     * - Salva l'indice senza items
     * - Cancella i vecchi file
     */
    private fun migrateOldFormat() {
        // The main old file wins over the backup when both have content; if neither has content
        // the migration returns without touching anything.
        val source = when {
            oldFile.exists() && oldFile.length() > 0 -> oldFile
            oldBackup.exists() && oldBackup.length() > 0 -> oldBackup
            else -> return
        }
        Log.d(TAG, "Migrazione da ${source.name} (${source.length() / 1024}KB)...")
        try {
            // The ?: return inside the inline use exits the whole migration when the file holds
            // JSON null, after the source has been closed.
            val oldPlaylists = source.source().buffer().use { reader ->
                indexAdapter.fromJson(reader) ?: return
            }

            // Salva items in file separati
            oldPlaylists.forEach { playlist ->
                if (playlist.items.isNotEmpty()) {
                    // Playlists with no items get no item file; loadInternal then gives them an
                    // empty list.
                    itemsFile(playlist.id).sink().buffer().use { sink ->
                        itemsAdapter.toJson(sink, playlist.items)
                    }
                }
            }

            // Salva indice senza items
            val index = oldPlaylists.map { p -> p.copy(items = emptyList(), itemCount = p.items.size) }
            // The index is written only after every item file, so a failure before this point
            // leaves no index and the old files in place, and the next start runs the migration
            // again.
            indexFile.sink().buffer().use { sink -> indexAdapter.toJson(sink, index) }

            // Rimuovi vecchio file
            oldFile.delete()
            // The old files are removed only after the new index is written; any exception above
            // skips both deletes.
            oldBackup.delete()
            Log.d(TAG, "Migrazione completata: ${oldPlaylists.size} playlist")
        } catch (e: Throwable) {
            Log.e(TAG, "Errore migrazione: ${e.message}", e)
        }
    }

    /** Serialises the read-modify-write of the list and its index file in save and remove. */
    private val indexLock = Mutex()

    /**
     * Overwrites the whole index file; save and remove call it while holding indexLock and pass
     * entries with items already emptied.
     */
    private fun saveIndex(playlists: List<Playlist>) {
        indexFile.sink().buffer().use { sink ->
            indexAdapter.toJson(sink, playlists)
        }
    }

    // ─── Attesa caricamento iniziale ─────────────────────────────────────────

    /**
     * Aspetta il completamento del caricamento iniziale.
     */
    suspend fun load() {
        // Waits for the background load started in init instead of running a second one.
        _isLoaded.first { it }
    }

    // ─── Caricamento on-demand degli items ───────────────────────────────────

    /**
     * Carica gli items di una playlist specifica.
     */
    suspend fun loadPlaylistWithItems(playlistId: String): Playlist? = withContext(Dispatchers.IO) {
        // The in-memory list is searched first: an id not in it returns null even if an item file
        // exists on disk.
        val indexEntry = _playlists.value.find { it.id == playlistId } ?: return@withContext null
        val file = itemsFile(playlistId)
        // Without an item file the in-memory entry is returned unchanged, with whatever items it
        // already holds.
        if (!file.exists()) return@withContext indexEntry
        try {
            // Reads the file again on every call; the result is not interned and is not written
            // back to playlists.
            val items = file.source().buffer().use { reader ->
                itemsAdapter.fromJson(reader) ?: emptyList()
            }
            indexEntry.copy(items = items, itemCount = items.size)
        } catch (e: Throwable) {
            Log.e(TAG, "Errore caricamento items per $playlistId: ${e.message}", e)
            // A read or parse error falls back to the in-memory entry instead of failing the call.
            indexEntry
        }
    }

    // ─── Mutazioni ───────────────────────────────────────────────────────────

    suspend fun save(playlist: Playlist) = withContext(Dispatchers.IO) {
        try {
            // Salva items in file separato
            if (playlist.items.isNotEmpty()) {
                // An empty item list writes no file, so an existing item file for this id is left
                // as it was.
                itemsFile(playlist.id).sink().buffer().use { sink ->
                    itemsAdapter.toJson(sink, playlist.items)
                }
            }

            // Aggiorna indice con metadata
            val indexEntry = playlist.copy(itemCount = playlist.items.size)
            // Read-modify-write on the current list, one save or removal at a time: an existing id
            // is replaced in place, keeping its position, and a new id is appended at the end.
            indexLock.withLock {
                val current = _playlists.value.toMutableList()
                val existingIdx = current.indexOfFirst { it.id == playlist.id }
                if (existingIdx >= 0) {
                    current[existingIdx] = indexEntry
                } else {
                    current.add(indexEntry)
                }

                // The in-memory list keeps full items while the written copy drops them; itemCount
                // there comes from the items held in memory, e.g. 300 items give itemCount 300,
                // and an entry held with no items is written with 0.
                _playlists.value = current
                // Salva indice senza items
                saveIndex(current.map { p ->
                    p.copy(items = emptyList(), itemCount = p.items.size)
                })
            }
        } catch (e: Throwable) {
            Log.e(TAG, "Errore salvataggio playlist: ${e.message}", e)
            // The caller reports the failure instead of a saved playlist.
            throw e
        }
    }

    fun downloadAndSaveM3U(name: String, url: String) {
        // Returns at once; the outcome is only visible through downloadLoading, downloadStatus,
        // downloadError and playlists.
        storeScope.launch {
            // Strings are read once, so every message of one download uses the language active
            // when it started.
            val strings = StringsProvider.current.value
            _downloadLoading.value = true
            _downloadError.value = null
            _downloadStatus.value = strings.downloadConnecting
            try {
                val items = withContext(Dispatchers.IO) {
                    val request = Request.Builder().url(url).build()
                    // execute blocks, hence the IO context; use closes the response once parsing
                    // ends.
                    httpClient.newCall(request).execute().use { response ->
                        if (!response.isSuccessful) throw RuntimeException("HTTP ${response.code}")
                        // A non-2xx code and a missing body both throw, and the outer catch turns
                        // them into downloadError, e.g. a 404 becomes the error prefix filled with
                        // "HTTP 404".
                        val body = response.body ?: throw RuntimeException("Risposta vuota")
                        _downloadStatus.value = strings.downloadAnalyzing
                        M3UParser.parse(body.byteStream())
                    }
                }
                // {{count}} is replaced with the number of parsed items, e.g. "250".
                _downloadStatus.value = strings.downloadSavingChannels.replace("{{count}}", items.size.toString())
                // Each download gets a fresh random id, so downloading the same URL twice adds a
                // second playlist rather than replacing the first.
                val id = UUID.randomUUID().toString()
                // save rethrows its own failures, which reach the catch below just like network
                // errors.
                save(Playlist(id = id, name = name, source = PlaylistSource.M3U, url = url, items = items))
                _downloadStatus.value = ""
            } catch (e: Exception) {
                _downloadError.value = strings.errorPrefix.replace("{{msg}}", e.message ?: "")
                _downloadStatus.value = ""
                Log.e(TAG, "Errore download M3U: ${e.message}", e)
            } finally {
                _downloadLoading.value = false
            }
        }
    }

    /**
     * Lets the UI dismiss an error without starting a new download.
     */
    fun clearDownloadError() { _downloadError.value = null }

    /** Scarica un paese da M3U per TV e Radio. Ordina: radio prima poi TV. */
    fun downloadFreeCountry(name: String, tvUrl: String, radioUrl: String) {
        // Wraps the single TV URL in a list and delegates to the multi-source variant.
        downloadFreeCountry(name, listOf(tvUrl), radioUrl)
    }

    /**
     * Variante multi-fonte: scarica TV da N URL e li concatena in una playlist unica.
     */
    fun downloadFreeCountry(name: String, tvUrls: List<String>, radioUrl: String) {
        storeScope.launch {
            val strings = StringsProvider.current.value
            _downloadLoading.value = true
            _downloadError.value = null
            _downloadStatus.value = strings.downloadingTv
            try {
                // ── TV — scarica e fonde da tutte le fonti ──────────────────
                // Dedup per URL (stream.url)
                val tvItems = mutableListOf<PlaylistItem>()
                // Insertion-ordered set of stream URLs already taken, so the first occurrence
                // wins, e.g. source 1 giving A, B and source 2 giving B, C yields A, B, C.
                val seenUrls = LinkedHashSet<String>()
                tvUrls.forEachIndexed { idx, url ->
                    val sourceName = if (url.contains("Free-TV")) "Free-TV" else "iptv-org"
                    // sourceName is only a label for this status text and the logs, chosen by a
                    // substring test on the URL; {{idx}} counts from 1.
                    _downloadStatus.value = strings.downloadingTvFromSource
                        .replace("{{source}}", sourceName)
                        .replace("{{idx}}", (idx + 1).toString())
                        .replace("{{total}}", tvUrls.size.toString())
                    // Each source has its own try, so a failing source is logged and skipped while
                    // the others still contribute.
                    try {
                        val parsed = withContext(Dispatchers.IO) {
                            val request = Request.Builder().url(url).build()
                            httpClient.newCall(request).execute().use { response ->
                                if (!response.isSuccessful) {
                                    Log.w(TAG, "TV $sourceName HTTP ${response.code}")
                                    // Here a non-2xx response counts as an empty source rather
                                    // than an error, unlike the single-URL download.
                                    emptyList()
                                } else {
                                    val body = response.body
                                    if (body == null) emptyList() else M3UParser.parse(body.byteStream())
                                }
                            }
                        }
                        parsed.forEach { item ->
                            if (seenUrls.add(item.url)) tvItems.add(item)
                        }
                        Log.d(TAG, "TV $sourceName: ${parsed.size} canali (${tvItems.size} totali dopo dedup)")
                    } catch (e: Exception) {
                        Log.w(TAG, "TV $sourceName fallito: ${e.message}")
                        // tieni i TV delle fonti che sono andate a buon fine
                    }
                }

                // ── Radio — fino a 3 tentativi ──────────────────────────────
                _downloadStatus.value = strings.downloadingRadio
                // Up to three attempts run on IO; a successful parse returns from withContext at
                // once, while a non-2xx reply, a missing body or an exception moves on to the next
                // attempt.
                val radioItems = withContext(Dispatchers.IO) {
                    var radioList = emptyList<PlaylistItem>()
                    for (radioAttempt in 1..3) {
                        try {
                            val req = Request.Builder()
                                .url(radioUrl)
                                .header("User-Agent", "JeyVision/1.1.1")
                                .build()
                            httpClient.newCall(req).execute().use { resp ->
                                if (!resp.isSuccessful) {
                                    Log.w(TAG, "Radio HTTP ${resp.code} tentativo $radioAttempt")
                                } else {
                                    val body = resp.body
                                    if (body != null) {
                                        // Every radio item is put in the "Radio" group with the
                                        // RADIO content type, whatever the M3U said.
                                        radioList = M3UParser.parse(body.byteStream())
                                            .map { it.copy(groupTitle = "Radio", contentType = ContentType.RADIO) }
                                        Log.d(TAG, "Radio OK (tentativo $radioAttempt): ${radioList.size} stazioni")
                                        return@withContext radioList
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log.w(TAG, "Radio tentativo $radioAttempt fallito: ${e.message}")
                        }
                        // Waits 1.5 seconds between attempts but not after the third, so a total
                        // failure spends 3 seconds in delays before yielding an empty list.
                        if (radioAttempt < 3) delay(1500)
                    }
                    Log.w(TAG, "Radio: tutti i tentativi falliti")
                    // A radio failure is not treated as an error: the playlist is still saved,
                    // with TV items only.
                    emptyList()
                }

                Log.d(TAG, "Radio: ${radioItems.size} stazioni da $radioUrl")

                // ── Unisci: radio prima poi TV ───────────────────────────────
                val all = (radioItems + tvItems).mapIndexed { idx, item ->
                    item.copy(id = (idx + 1).toString())
                }

                // Ids were renumbered from 1 over radio then TV, e.g. 2 radio and 3 TV items get
                // ids 1 to 5, radio at 1 and 2; if every source failed, all is empty and a
                // playlist with no items is still saved.
                _downloadStatus.value = strings.downloadSavingContents.replace("{{count}}", all.size.toString())
                // The playlist url is the first TV URL; an empty tvUrls makes first() throw
                // NoSuchElementException, which the catch below reports as a download error.
                val id = UUID.randomUUID().toString()
                // Playlist.url = primo URL della lista
                save(
                    Playlist(
                        id      = id,
                        name    = name,
                        source  = PlaylistSource.M3U,
                        url     = tvUrls.first(),
                        items   = all
                    )
                )
                _downloadStatus.value = ""
            } catch (e: Exception) {
                _downloadError.value = strings.errorPrefix.replace("{{msg}}", e.message ?: "")
                _downloadStatus.value = ""
                Log.e(TAG, "Errore download free country: ${e.message}", e)
            } finally {
                _downloadLoading.value = false
            }
        }
    }

    companion object {
        /**
         * The index name differs from the old playlists.json, which is how loadInternal tells
         * migrated storage from old storage.
         */
        private const val INDEX_FILE = "playlists_index.json"
        private const val TAG = "PlaylistStore"
    }

    /**
     * Deletes the item file first, then drops the entry and rewrites the index under indexLock; an
     * unknown id leaves the list unchanged, but the index is still rewritten.
     */
    suspend fun remove(playlistId: String) = withContext(Dispatchers.IO) {
        try {
            itemsFile(playlistId).delete()
            indexLock.withLock {
                val updated = _playlists.value.filter { it.id != playlistId }
                _playlists.value = updated
                saveIndex(updated.map { p -> p.copy(items = emptyList(), itemCount = p.items.size) })
            }
        } catch (e: Throwable) {
            // Failures are logged and not rethrown, so the call returns normally either way.
            Log.e(TAG, "Errore rimozione playlist: ${e.message}", e)
        }
    }
}
