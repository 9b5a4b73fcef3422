/*
 * Maps a lazy-list index to its item's content type through the given lambda.
 */
package com.beltanex.jeyvisionpro.ui.screens

class CategoryItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
