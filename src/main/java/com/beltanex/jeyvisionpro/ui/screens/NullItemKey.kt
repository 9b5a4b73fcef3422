package com.beltanex.jeyvisionpro.ui.screens

/**
 * Key function that returns null for every item.
 * Key lambda that yields null for any item, for when no key is wanted.
 */
object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
