/*
 * Shows the loading state of the playlist list: a spinner, a fixed loading caption and, when
 * present, a live status line beneath it. The status is held in a Compose State, and its value is
 * read during composition, so this item recomposes whenever the status text changes.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.beltanex.jeyvisionpro.ui.i18n.AppStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

private class LoadingItemContent(
    private val strings: AppStrings,
    private val initialLoadStatus: State<String>,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // No progress value is passed, so the spinner is indeterminate and animates
                // continuously until this item leaves the composition.
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                    color = JeyVisionPrimary,
                    strokeWidth = 3.dp,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = strings.loadingPlaylists,
                    color = JeyVisionTextSecondary,
                    fontSize = 14.sp,
                )
                // An empty status string hides both the extra spacer and the status text, so the
                // layout stays at spinner plus caption until a message arrives.
                if (initialLoadStatus.value.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(6.dp))
                    // The 24 dp horizontal padding keeps long status messages away from the row
                    // edges, and centered text keeps wrapped lines aligned under the spinner.
                    Text(
                        text = initialLoadStatus.value,
                        modifier = Modifier.padding(horizontal = 24.dp),
                        color = JeyVisionTextSecondary,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
