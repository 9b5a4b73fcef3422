package com.beltanex.jeyvisionpro.ui.screens

// Chiave dell'elemento per indice (ottenuta tramite la funzione key)

class ItemKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * The index must be valid for items, or IndexOutOfBoundsException is thrown.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
