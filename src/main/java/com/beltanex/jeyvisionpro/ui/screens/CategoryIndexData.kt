/*
 * Pairs a list of categories with a map from string keys to lists of names.
 */
package com.beltanex.jeyvisionpro.ui.screens

internal data class CategoryIndexData(
    val categories: List<CategoryInfo>,
    val namesByCategory: Map<String, List<String>>
)
