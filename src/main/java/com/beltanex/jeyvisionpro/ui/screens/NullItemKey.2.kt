package com.beltanex.jeyvisionpro.ui.screens

/**
 * Key lambda that yields null for any item, for when no key is wanted.
 */
private object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
