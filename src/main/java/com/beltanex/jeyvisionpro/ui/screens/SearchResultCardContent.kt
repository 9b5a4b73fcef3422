/*
 * Draws the inner row of a search result card: a 40 dp logo or initials avatar, the item's name
 * with an optional group title, and a tinted badge at the end. The playlist item drives the avatar
 * and text, while the search result is only handed to SearchResultBadge inside the trailing
 * Surface. Because the composable extends ColumnScope, it can only be called from a column-like
 * content lambda, such as a Card's body.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.beltanex.jeyvisionpro.data.model.PlaylistItem
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

@Composable
fun ColumnScope.SearchResultCardContent(item: PlaylistItem, result: SearchResult) {
    Row(
        modifier = Modifier.padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null URL and an empty URL both fall through to the initials avatar, so AsyncImage is
        // only composed when there is a string to load.
        if (!item.logoUrl.isNullOrEmpty()) {
            // Crop fills the whole 40 dp square and the 8 dp clip rounds its corners, so logos of
            // any aspect ratio take the same footprint as the circular fallback.
            AsyncImage(
                model = item.logoUrl,
                contentDescription = item.name,
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop,
            )
        } else {
            // Fallback avatar: first two letters of the channel name
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(JeyVisionPrimary.copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center,
            ) {
                // take(2) returns fewer characters for short names: "A" shows as "A", and an empty
                // name leaves the circle blank.
                Text(
                    text = item.name.take(2).uppercase(),
                    color = JeyVisionPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        Spacer(Modifier.width(12.dp))

        // A weight of 1f gives this column all the width left after the avatar, spacer and badge,
        // which keeps the badge against the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.name,
                color = JeyVisionText,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
            )
            item.groupTitle?.let {
                Text(
                    text = it,
                    color = JeyVisionTextSecondary,
                    fontSize = 12.sp,
                )
            }
        }

        // The badge background uses the same 15% primary tint as the fallback avatar.
        Surface(
            shape = RoundedCornerShape(4.dp),
            color = JeyVisionPrimary.copy(alpha = 0.15f),
        ) {
            SearchResultBadge(result)
        }
    }
}
