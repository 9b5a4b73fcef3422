package com.beltanex.jeyvisionpro.ui.screens

/**
 * Private, so these values are usable only inside this file.
 */
private enum class Mode { LOCAL, BACKGROUND, IDLE }
