/*
 * Shows a single-line title that ends in an ellipsis when too long. It uses the decoded name when
 * non-empty, otherwise the item's name, otherwise the localized detail label when the item is
 * null.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.beltanex.jeyvisionpro.data.model.PlaylistItem
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText

@Composable
internal fun ContentDetailTitle(decodedName: String, item: PlaylistItem?) {
    Text(
        text = if (decodedName.isNotEmpty()) decodedName else item?.name ?: LocalStrings.current.detail,
        color = JeyVisionText,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
