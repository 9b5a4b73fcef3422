package com.beltanex.jeyvisionpro.data.model

/**
 * An Xtream panel login. It is stored inside playlists_index.json through Moshi's reflective
 * Kotlin adapter; expiryDate is in milliseconds.
 */
data class XtreamServerInfo(
    val url: String,
    val username: String,
    val password: String,
    val serverUrl: String? = null,
    val expiryDate: Long? = null,
    val activeConnections: Int? = null,
    val maxConnections: Int? = null
)
