/*
 * Wraps GenericDetailContent as a lazy list item, passing the stored item, name, URL, navigation
 * controller and content type through unchanged.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.data.model.PlaylistItem

class GenericDetailItemContent(
    private val item: PlaylistItem,
    private val decodedName: String?,
    private val effectiveUrl: String?,
    private val navController: NavController,
    private val contentType: ContentType,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Callers must supply non-null decodedName and effectiveUrl, since both are asserted here.
        GenericDetailContent(item, decodedName!!, effectiveUrl!!, navController, contentType)
    }
}
