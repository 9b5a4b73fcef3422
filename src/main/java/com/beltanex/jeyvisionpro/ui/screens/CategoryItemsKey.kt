/*
 * Maps a lazy-list index to its item's key through the given lambda.
 */
package com.beltanex.jeyvisionpro.ui.screens

class CategoryItemsKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = key.invoke(items[index])
}
