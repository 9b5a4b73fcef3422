/*
 * Shows a catalogue of free country playlists grouped by continent, and lets the user add a
 * country's TV and radio sources through FreeChannelsViewModel. The screen collects four
 * view-model flows and recomposes from them: the loading flag, the status text, the error, and the
 * set of loaded playlist URLs. The set of loaded URLs decides which countries appear checked and
 * how many per continent count as loaded. One piece of local state holds the single continent
 * whose countries are listed, so opening another continent closes the previous one.
 * ContinentHeader and CountryCard are stateless rows that render what the screen passes and report
 * taps back through callbacks.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Public
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.beltanex.jeyvisionpro.data.FREE_PLAYLISTS
import com.beltanex.jeyvisionpro.data.getAllTvUrls
import com.beltanex.jeyvisionpro.data.getRadioUrl
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionCard
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionDark
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionError
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionSurface
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary
import java.net.URLDecoder

/**
 * The back arrow pops the back stack. The view model defaults to the instance scoped to the
 * current ViewModelStoreOwner, so a caller can pass its own instance instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FreeChannelsScreen(
    navController: NavController,
    initialContinent: String = "",
    viewModel: FreeChannelsViewModel = viewModel()
) {
    // Each collectAsState subscribes to a view-model flow, and every new emission recomposes this
    // screen. This is how progress, errors and checkmarks update while and after
    // addFreePlaylistAllSources runs.
    val isLoading by viewModel.isLoading.collectAsState()
    val loadingStatus by viewModel.loadingStatus.collectAsState()
    val error by viewModel.error.collectAsState()
    // loadedUrls is only ever checked against a country's first TV URL, both for the header counts
    // and for each card's loaded state.
    val loadedUrls by viewModel.loadedPlaylistUrls.collectAsState()
    val strings = LocalStrings.current

    var expandedContinent by remember {
        // An empty initialContinent means nothing is expanded; any other value opens that
        // continent on first composition. remember keeps later taps from being reset by a new
        // initialContinent on recomposition. The route carries the name form-encoded
        // (AnimatedContinentList), so it is decoded before it is compared with group.continent.
        mutableStateOf<String?>(URLDecoder.decode(initialContinent, "UTF-8").ifEmpty { null })
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(JeyVisionDark)
    ) {
        TopAppBar(
            title = {
                Column {
                    Text(
                        text = strings.freeChannelsTitle,
                        color = JeyVisionText,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = strings.freeChannelsSubtitle,
                        color = JeyVisionTextSecondary,
                        fontSize = 12.sp
                    )
                }
            },
            navigationIcon = {
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = strings.cdBack,
                        tint = JeyVisionText
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = JeyVisionSurface
            )
        )

        // Loading bar with status
        if (isLoading) {
            // This row exists only while isLoading is true, so it disappears as soon as the view
            // model clears the flag.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = JeyVisionPrimary,
                    strokeWidth = 2.dp
                )
                Spacer(modifier = Modifier.width(12.dp))
                // An empty status string from the view model falls back to the localized generic
                // loading text, so the bar never shows blank text.
                Text(
                    text = loadingStatus.ifEmpty { strings.loadingFallback },
                    color = JeyVisionTextSecondary,
                    fontSize = 14.sp
                )
            }
        }

        // The error card stays until clearError is called from its dismiss button. The list below
        // still renders and stays usable while an error is shown.
        error?.let { msg ->
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                colors = CardDefaults.cardColors(containerColor = JeyVisionError.copy(alpha = 0.15f))
            ) {
                Row(
                    modifier = Modifier.padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the message the remaining width, so the dismiss button
                    // keeps its place however long the text is.
                    Text(
                        text = msg,
                        color = JeyVisionError,
                        fontSize = 13.sp,
                        modifier = Modifier.weight(1f)
                    )
                    TextButton(onClick = { viewModel.clearError() }) {
                        Text(LocalStrings.current.freeDismiss, color = JeyVisionPrimary)
                    }
                }
            }
        }

        // Disclaimer
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            colors = CardDefaults.cardColors(
                containerColor = JeyVisionPrimary.copy(alpha = 0.1f)
            )
        ) {
            Text(
                text = strings.freeChannelsDisclaimer,
                color = JeyVisionTextSecondary,
                fontSize = 12.sp,
                modifier = Modifier.padding(12.dp)
            )
        }

        LazyColumn(
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The loop runs inside the LazyColumn content builder. It emits one header per
            // continent and, for the expanded continent only, one item per country; collapsed
            // continents contribute just their header.
            for (group in FREE_PLAYLISTS) {
                // expandedContinent holds one name or null, so at most one continent is open at a
                // time.
                val isExpanded = expandedContinent == group.continent

                // Continent header - tap to expand/collapse
                item(key = "header_${group.continent}") {
                    // Counts the countries whose first TV URL is already in loadedUrls. For
                    // example, a continent of 5 countries with 2 such URLs gives loadedCount 2,
                    // and the header reads "2/5".
                    val loadedCount = group.countries.count { country ->
                        val tvUrls = getAllTvUrls(country.code)
                        val key = tvUrls.first()
                        loadedUrls.contains(key)
                    }
                    // The click toggles: tapping the open continent sets null and collapses it,
                    // and tapping another continent replaces the open one.
                    ContinentHeader(
                        group = group,
                        isExpanded = isExpanded,
                        loadedCount = loadedCount,
                        onClick = {
                            expandedContinent = if (isExpanded) null else group.continent
                        }
                    )
                }

                // Country list (only when expanded)
                if (isExpanded) {
                    // Keys combine the continent and the country code so they stay unique across
                    // the whole list. LazyColumn rejects duplicate keys, so a code repeated within
                    // one continent would break the list.
                    items(
                        count = group.countries.size,
                        key = { "${group.continent}_${group.countries[it].code}" }
                    ) { index ->
                        val country = group.countries[index]
                        val tvUrls = getAllTvUrls(country.code)
                        val radioUrl = getRadioUrl(country.code)
                        val alreadyLoaded = loadedUrls.contains(tvUrls.first())

                        // isLoading disables every card while any load is running, not only the
                        // card that started it.
                        CountryCard(
                            country = country,
                            isLoading = isLoading,
                            alreadyLoaded = alreadyLoaded,
                            onClick = {
                                if (!alreadyLoaded) {
                                    // The playlist name uses the localized country name when
                                    // strings.countryNames has the code, otherwise country.name. A
                                    // country with flag F and name N becomes "F N TV & Radio".
                                    val localizedName = strings.countryNames[country.code] ?: country.name
                                    // All TV URLs and the radio URL go in one call. The card
                                    // counts as loaded only once loadedPlaylistUrls contains
                                    // tvUrls.first().
                                    viewModel.addFreePlaylistAllSources(
                                        name = "${country.flag} $localizedName TV & Radio",
                                        tvUrls = tvUrls,
                                        radioUrl = radioUrl
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders one tappable continent row: a chevron that points down when expanded, the localized
 * continent name, and a count badge. The name falls back to the raw group.continent key when
 * strings.continentNames has no entry. With nothing loaded, the badge shows the country total
 * followed by the freeCountries label. Once loadedCount is above zero, it switches to
 * "loaded/total" in the primary colour.
 */
@Composable
private fun ContinentHeader(
    group: com.beltanex.jeyvisionpro.data.ContinentGroup,
    isExpanded: Boolean,
    loadedCount: Int,
    onClick: () -> Unit
) {
    val strings = LocalStrings.current
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp)
            .clip(RoundedCornerShape(10.dp))
            .clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = JeyVisionCard)
    ) {
        Row(
            modifier = Modifier.padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = if (isExpanded) Icons.Filled.ExpandMore else Icons.Filled.ChevronRight,
                contentDescription = null,
                tint = JeyVisionPrimary
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                Icons.Filled.Public,
                contentDescription = null,
                tint = JeyVisionPrimary,
                modifier = Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) lets the name take the free space, pushing the count badge to the row's
            // end.
            Text(
                text = strings.continentNames[group.continent] ?: group.continent,
                color = JeyVisionText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f)
            )
            Text(
                text = if (loadedCount > 0) {
                    "$loadedCount/${group.countries.size}"
                } else {
                    "${group.countries.size} ${strings.freeCountries}"
                },
                color = if (loadedCount > 0) JeyVisionPrimary else JeyVisionTextSecondary,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Renders one country row inside an expanded continent, indented by 16dp. A loaded country is
 * drawn at half opacity on the surface colour with a check icon and cannot be tapped; otherwise it
 * shows the add label. Taps are also disabled while isLoading, and the caller's own alreadyLoaded
 * check in onClick acts as a second guard.
 */
@Composable
private fun CountryCard(
    country: com.beltanex.jeyvisionpro.data.CountryPlaylist,
    isLoading: Boolean,
    alreadyLoaded: Boolean,
    onClick: () -> Unit
) {
    val strings = LocalStrings.current
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .alpha(if (alreadyLoaded) 0.5f else 1f)
            .clickable(enabled = !isLoading && !alreadyLoaded, onClick = onClick),
        colors = CardDefaults.cardColors(
            containerColor = if (alreadyLoaded) JeyVisionSurface else JeyVisionCard
        )
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = country.flag,
                fontSize = 24.sp
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                // maxLines 1 with an ellipsis keeps long localized names from pushing the trailing
                // label or icon out of the row.
                Text(
                    text = strings.countryNames[country.code] ?: country.name,
                    color = JeyVisionText,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = strings.freeChannelsLabel,
                    color = JeyVisionTextSecondary,
                    fontSize = 11.sp
                )
            }
            // The trailing slot shows either the check icon or the add label, never both. The
            // icon's content description gives screen readers the loaded state that the dimming
            // shows visually.
            if (alreadyLoaded) {
                Icon(
                    Icons.Filled.CheckCircle,
                    contentDescription = strings.freeAlreadyLoaded,
                    tint = JeyVisionPrimary,
                    modifier = Modifier.size(20.dp)
                )
            } else {
                Text(
                    text = strings.freeAdd,
                    color = JeyVisionPrimary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
