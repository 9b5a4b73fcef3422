/*
 * Shows the live TV channel list, with a top app bar whose back arrow pops the navigation back
 * stack. Below the bar it shows either a centered hint or a scrolling column of channel cards.
 * Tapping a card builds a "player" route from the channel's URL, name, id and content type, and
 * navigates to it. Each card shows a circular two-letter badge, the channel name and an optional
 * group line.
 */
package com.beltanex.jeyvisionpro.ui.screens

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.beltanex.jeyvisionpro.data.model.PlaylistItem
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionCard
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionDark
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionSurface
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary
import java.net.URLEncoder

/**
 * The opt-in is required because Material3 marks TopAppBar as experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LiveTVScreen(navController: NavController) {
    // No channel source is wired in yet, so the list is always empty
    val channels = remember { emptyList<PlaylistItem>() }
    // Strings come from a composition local, so every label follows whichever string set is
    // provided above this screen.
    val strings = LocalStrings.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(JeyVisionDark)
    ) {
        // The bar's background uses the surface color, which sets it apart from the darker screen
        // background behind the list.
        TopAppBar(
            title = { Text(strings.tvLiveTitle, color = JeyVisionText) },
            navigationIcon = {
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = strings.cdBack,
                        tint = JeyVisionText
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = JeyVisionSurface)
        )

        // The hint takes the whole remaining space, and Alignment.Center keeps it in the middle of
        // the screen below the bar.
        if (channels.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    strings.noChannelsHomeHint,
                    color = JeyVisionTextSecondary,
                    fontSize = 15.sp
                )
            }
        } else {
            // The 12dp padding surrounds the whole list, and spacedBy adds a 6dp gap between cards
            // but not after the last one.
            LazyColumn(
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Items are keyed by position because no key lambda is given.
                items(channels) { ch ->
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(10.dp))
                            .clickable {
                                val encodedUrl = URLEncoder.encode(ch.url, "UTF-8")
                                // Uri.encode turns a space into "%20" rather than "+". So a name
                                // such as "A B" arrives as "A%20B", while the same text inside the
                                // URL would read "A+B".
                                val encodedName = Uri.encode(ch.name)
                                // The id and the enum constant's name are added without encoding.
                                // The route's argument names must match the player destination's
                                // declared query arguments.
                                navController.navigate(
                                    "player?url=$encodedUrl&name=$encodedName&itemId=${ch.id}&contentType=${ch.contentType.name}"
                                )
                            },
                        colors = CardDefaults.cardColors(containerColor = JeyVisionCard)
                    ) {
                        Row(
                            modifier = Modifier.padding(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The 40dp badge is clipped to a circle. Its fill is the primary color
                            // at 15% alpha, so the text drawn in full primary stays readable on
                            // top.
                            Box(
                                modifier = Modifier
                                    .size(40.dp)
                                    .clip(CircleShape)
                                    .background(JeyVisionPrimary.copy(alpha = 0.15f)),
                                contentAlignment = Alignment.Center
                            ) {
                                // The badge uses the first two characters in upper case, so "news
                                // 24" shows "NE". A one-character name shows one letter, and an
                                // empty name leaves the badge blank.
                                Text(
                                    ch.name.take(2).uppercase(),
                                    color = JeyVisionPrimary,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                            Spacer(Modifier.width(12.dp))
                            Column {
                                Text(ch.name, color = JeyVisionText, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                                // The group subtitle appears only when groupTitle is non-null. An
                                // empty string still adds a blank line.
                                ch.groupTitle?.let {
                                    Text(it, color = JeyVisionTextSecondary, fontSize = 12.sp)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
