/*
 * Search screen: a single-line text field bound to the view model's query, above a lazy list of
 * that view model's results, with each row drawn by SearchResultItemContent. Every keystroke goes
 * straight to viewModel.search, and the list redraws from whatever the results flow emits.
 * SearchResultBadge turns a result's stored type name into a localized label.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionDark
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

/** Search across every playlist; the rules (2 characters at least, 100 results at most) live in [SearchViewModel]. */
@Composable
fun SearchScreen(
    navController: NavController,
    viewModel: SearchViewModel = viewModel(),
) {
    val strings = LocalStrings.current
    // The field shows this flow's value and keeps no text of its own, so what appears in it is
    // whatever viewModel.search leaves in query.
    val query by viewModel.query.collectAsState()
    // Read on each recomposition, so a new emission from the results flow rebuilds the list below.
    val results by viewModel.results.collectAsState()

    Column(
        modifier = Modifier.fillMaxSize().background(JeyVisionDark).padding(16.dp),
    ) {
        OutlinedTextField(
            value = query,
            onValueChange = { viewModel.search(it) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(strings.searchCategoriesAndContent, color = JeyVisionTextSecondary) },
            leadingIcon = searchLeadingIcon,
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = searchFieldColors()
        )
        Spacer(Modifier.height(12.dp))
        LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Rows are created by position and get the whole list, so each row reads
            // results[index] itself; with no key given, rows are matched by position when the
            // results change.
            items(results.size) { index ->
                SearchResultItemContent(index, results, navController)
            }
        }
    }
}

/** The result's content type, in the current language. */
@Composable
fun SearchResultBadge(result: SearchResult) {
    val strings = LocalStrings.current
    // The type is held as a string, so it is compared with enum names: "MOVIE" becomes
    // strings.movies, and a name outside these four is shown exactly as stored.
    val label = when (result.contentTypeName) {
        ContentType.LIVE.name -> strings.liveTV
        ContentType.MOVIE.name -> strings.movies
        ContentType.SERIES.name -> strings.series
        ContentType.RADIO.name -> strings.radio
        else -> result.contentTypeName
    }
    Text(
        label,
        color = JeyVisionPrimary,
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
    )
}
