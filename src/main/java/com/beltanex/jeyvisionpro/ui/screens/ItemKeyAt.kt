package com.beltanex.jeyvisionpro.ui.screens

// Chiave dell'elemento per indice (ottenuta tramite la funzione key)

/**
 * Turns a per-item key function into an index-based one; index must be within items.
 * The index must be valid for items, or IndexOutOfBoundsException is thrown.
 */
class ItemKeyAt<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
