package com.beltanex.jeyvisionpro.ui.screens

/**
 * Playback mode of the inline radio player: on screen only, kept playing in the background, or
 * stopped.
 */
internal enum class RadioPlaybackMode { LOCAL, BACKGROUND, IDLE }
