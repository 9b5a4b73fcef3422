/*
 * Draws the localized best-value text in bold 9sp white with 10dp by 3dp padding. It sets no
 * background, so the badge color comes from whatever the caller places behind it.
 */
package com.beltanex.jeyvisionpro.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ProBestValueLabel(s: com.beltanex.jeyvisionpro.ui.i18n.AppStrings) {
    Text(
        text = s.proBestValue,
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 3.dp),
        color = Color.White,
        fontSize = 9.sp,
        fontWeight = FontWeight.Bold,
    )
}
