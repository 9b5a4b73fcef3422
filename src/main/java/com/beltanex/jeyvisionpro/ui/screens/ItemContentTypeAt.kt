package com.beltanex.jeyvisionpro.ui.screens

// Tipo di contenuto dell'elemento per indice (ottenuto tramite la funzione contentType)

/**
 * Index-based adapter for a per-item contentType function; index must be within items.
 * The index must be valid for items, or IndexOutOfBoundsException is thrown.
 */
class ItemContentTypeAt<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
