package com.beltanex.jeyvisionpro.ui.screens

/**
 * Key function that returns null for every item.
 */
object NullItemKey : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
