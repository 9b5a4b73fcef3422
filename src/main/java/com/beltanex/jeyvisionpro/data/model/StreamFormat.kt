/*
 * Lists the stream container formats it knows, plus an UNKNOWN value.
 */
package com.beltanex.jeyvisionpro.data.model

enum class StreamFormat {
    HLS, MPEGTS, MP4, MKV, UNKNOWN,
}
