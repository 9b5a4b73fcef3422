/*
 * Episode record; the four optional text fields default to null, the rest must be supplied.
 */
package com.beltanex.jeyvisionpro.data.model

data class Episode(
    val id: String,
    val episodeNumber: Int,
    val title: String,
    val url: String,
    val containerExtension: String? = null,
    val plot: String? = null,
    val duration: String? = null,
    val logoUrl: String? = null
)
