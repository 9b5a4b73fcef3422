/*
 * Adds the cast button to the top bar for every content type except radio. The button's callback
 * sets showPaywall to true, and whoever owns that state reacts to it.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.player.UnifiedCastButton

@Composable
internal fun RowScope.ContentDetailTopBarActions(contentType: ContentType, proViewModel: ProViewModel, showPaywall: MutableState<Boolean>) {
    if (contentType != ContentType.RADIO) {
        UnifiedCastButton(proViewModel, { showPaywall.value = true })
    }
}
