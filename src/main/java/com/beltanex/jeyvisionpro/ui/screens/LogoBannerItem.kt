/*
 * Draws the logo banner as a lazy list item, centred in a full-width box, with a width that
 * depends on orientation. Content is an extension on LazyItemScope, so it can only be called
 * inside a lazy list item block.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.beltanex.jeyvisionpro.R

internal class LogoBannerItem(
    private val isLandscape: Boolean,
) {
        @Composable
        fun LazyItemScope.Content() {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                val bannerPainter = painterResource(R.drawable.logo_banner)
                Image(
                    painter = bannerPainter,
                    contentDescription = "JeyVision",
                    modifier =
                        if (isLandscape) {
                            Modifier.fillMaxWidth(0.4f).wrapContentHeight()
                        } else {
                            Modifier.fillMaxWidth().padding(horizontal = 16.dp).wrapContentHeight()
                        },
                    contentScale = ContentScale.Fit,
                )
            }
        }
}
