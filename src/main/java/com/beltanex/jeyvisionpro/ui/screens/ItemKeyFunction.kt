/*
 * Returns the key lambda's result for the item at the given index.
 */
package com.beltanex.jeyvisionpro.ui.screens

class ItemKeyFunction(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
