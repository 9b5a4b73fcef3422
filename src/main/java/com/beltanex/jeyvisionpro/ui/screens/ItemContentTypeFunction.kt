/*
 * Looks up items[index] and returns whatever contentType yields for that item.
 */
package com.beltanex.jeyvisionpro.ui.screens

class ItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
