package com.beltanex.jeyvisionpro.ui.screens

// Funzione predefinita per gli elementi della lista (restituisce null per ogni elemento)

object DefaultItemKey : (Any?) -> Nothing? {
    /**
     * A null key makes the lazy list key items by position.
     */
    override fun invoke(item: Any?): Nothing? = null
}
