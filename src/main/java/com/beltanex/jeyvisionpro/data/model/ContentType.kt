/*
 * Five content kinds; declaration order sets each constant's ordinal, LIVE being zero.
 */
package com.beltanex.jeyvisionpro.data.model

enum class ContentType {
    LIVE,
    MOVIE,
    SERIES,
    RADIO,
    UNKNOWN
}
