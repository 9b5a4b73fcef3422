package com.beltanex.jeyvisionpro.ui.screens

/**
 * Turns a per-item key function into an index-based one; index must be within items.
 */
private class ItemKeyAt<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = key(items[p1])
}
