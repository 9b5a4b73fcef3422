package com.beltanex.jeyvisionpro.ui.screens

/**
 * Index-based adapter for a per-item contentType function; index must be within items.
 */
private class ItemContentTypeAt<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
