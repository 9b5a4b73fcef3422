package com.beltanex.jeyvisionpro.player

/**
 * A UPnP renderer found by [DlnaDiscovery]; [controlUrl] is the AVTransport control path on
 * host:port, and [location] (its description URL) tells devices apart.
 */
data class DlnaDevice(
    val name: String,
    val host: String,
    val port: Int,
    val controlUrl: String,
    val isSamsung: Boolean,
    val location: String,
)
