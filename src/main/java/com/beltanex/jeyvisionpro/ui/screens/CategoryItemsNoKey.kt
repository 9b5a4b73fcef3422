package com.beltanex.jeyvisionpro.ui.screens

/** Default per-item lambda: always yields null. */
object CategoryItemsNoKey : (Any?) -> Any? {
    /**
     * Ignores its argument, so every item maps to null.
     */
    override operator fun invoke(item: Any?): Any? = null
}
