/*
 * Lays out the inside of one continent card as a single row: an emoji, a two-line text block with
 * the continent's display name and its country count, and a trailing expand icon. All three values
 * come from the constructor, so a new instance is built for each card, and invoke only reads them.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.beltanex.jeyvisionpro.data.ContinentGroup
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

class ContinentCardContent(
    private val emoji: String,
    private val strings: AppStrings,
    private val group: ContinentGroup
) {
    @Composable
    fun invoke(columnScope: ColumnScope) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(emoji, fontSize = 18.sp)
            Spacer(Modifier.width(10.dp))
            // Weight 1 makes the text block take all the width left after the emoji, spacer and
            // icon, which keeps the icon pinned to the row's end. Weight resolves here because it
            // is a Row scope extension.
            Column(modifier = Modifier.weight(1f)) {
                // Shows the translated name when AppStrings has one for the raw continent key, and
                // otherwise shows the key itself.
                Text(
                    strings.continentNames[group.continent] ?: group.continent,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    color = JeyVisionText
                )
                // Joins the count and the label with a space, so a group of 7 countries shows "7 "
                // followed by the localized label.
                Text(
                    "${group.countries.size} ${strings.freeCountries}",
                    fontSize = 12.sp,
                    color = JeyVisionTextSecondary
                )
            }
            Icon(
                Icons.Filled.ExpandMore,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = JeyVisionTextSecondary
            )
        }
    }
}
