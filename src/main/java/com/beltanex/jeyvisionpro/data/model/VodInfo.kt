package com.beltanex.jeyvisionpro.data.model

/** A movie's details from the Xtream get_vod_info action. */
data class VodInfo(
    val vodId: String,
    val name: String,
    val url: String,
    val logo: String?,
    val plot: String?,
    val cast: String?,
    val director: String?,
    val genre: String?,
    val releaseDate: String?,
    val duration: String?,
    val rating: String?,
    val backdropUrl: String?,
    val youtubeTrailer: String?,
    val containerExtension: String
)
