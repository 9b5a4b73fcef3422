/*
 * Moshi generates a JSON adapter for this record; absent optional fields take their null defaults.
 */
package com.beltanex.jeyvisionpro.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EPGProgram(
    val channelId: String,
    val title: String,
    val description: String? = null,
    val startTime: Long,
    val endTime: Long,
    val icon: String? = null
)
