package com.beltanex.jeyvisionpro.ui.screens

// Tipo di contenuto dell'elemento per indice (ottenuto tramite la funzione contentType)

class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * The index must be valid for items, or IndexOutOfBoundsException is thrown.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
