/*
 * Lists the two kinds of source a playlist can come from.
 */
package com.beltanex.jeyvisionpro.data.model

enum class PlaylistSource {
    M3U,
    XTREAM,
}
