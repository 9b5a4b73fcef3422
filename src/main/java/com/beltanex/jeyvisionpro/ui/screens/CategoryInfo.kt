/*
 * Immutable pairing of a name with a count, compared by value as a data class.
 */
package com.beltanex.jeyvisionpro.ui.screens

internal data class CategoryInfo(val name: String, val count: Int)
