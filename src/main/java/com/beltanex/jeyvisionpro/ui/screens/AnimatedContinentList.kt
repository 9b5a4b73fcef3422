/*
 * Renders one tappable card per FREE_PLAYLISTS entry in a tightly spaced column, and tapping a
 * card navigates to the free channel route for that continent. Each card picks a leading emoji
 * from the continent name, then passes the emoji, the strings and the group to
 * ContinentCardContent, which lays out the card's inside. The NavController and AppStrings are
 * fixed at construction and shared by every card.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.beltanex.jeyvisionpro.data.ContinentGroup
import com.beltanex.jeyvisionpro.data.FREE_PLAYLISTS
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionCard
import java.net.URLEncoder

class AnimatedContinentList(
    private val navController: NavController,
    private val strings: AppStrings
) {
    /**
     * Form-encodes the continent name so it can travel as a query value; with UTF-8, a name such
     * as "Medio Oriente" becomes "Medio+Oriente", and non-ASCII letters become percent escapes.
     */
    private fun navigateToContinent(group: ContinentGroup, navController: NavController) {
        val encodedName = URLEncoder.encode(group.continent, "UTF-8")
        navController.navigate("free_channels?continent=$encodedName")
    }

    @Composable
    fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier.padding(top = 4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            FREE_PLAYLISTS.forEach { group ->
                // Flag emoji picked from the continent name
                val emoji = when {
                    // The branches are tested from top to bottom and the first substring hit wins,
                    // so a name containing both "Europa" and "Asia" gets the first branch.
                    // Matching is case-sensitive, and a name that hits none of them gets the
                    // fallback.
                    group.continent.contains("Europa") -> "\uD83C\uDDEA\uD83C\uDDFA"
                    group.continent.contains("Americ") -> "\uD83C\uDDF2\uD83C\uDDFD"
                    group.continent.contains("Asia") -> "\uD83C\uDDF0\uD83C\uDDF7"
                    group.continent.contains("Medio") -> "\uD83C\uDDF8\uD83C\uDDE6"
                    group.continent.contains("Africa") -> "\uD83C\uDDFF\uD83C\uDDE6"
                    else -> "\uD83C\uDF0D"
                }

                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { navigateToContinent(group, navController) },
                    colors = CardDefaults.cardColors(containerColor = JeyVisionCard)
                ) {
                    ContinentCardContent(emoji, strings, group).invoke(this)
                }
            }
        }
    }
}
