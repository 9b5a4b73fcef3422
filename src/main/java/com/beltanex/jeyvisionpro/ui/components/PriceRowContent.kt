/*
 * Shows the price cell of the three-year PayPal plan. While purchasing holds "P3", a 24dp spinner
 * replaces the content. Otherwise the fixed price, the localized plan name and a PayPal tag are
 * stacked and centered. The RowScope receiver means it is called from inside a Row.
 */
package com.beltanex.jeyvisionpro.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

@Composable
internal fun RowScope.PriceRowContent(
    proVioletLight: androidx.compose.ui.graphics.Color,
    purchasing: State<String>,
    s: com.beltanex.jeyvisionpro.ui.i18n.AppStrings,
) {
    // The check matches the "P3" id that PaywallCardContent passes to PaywallPaypalBlock, and any
    // other value shows the price.
    if (purchasing.value == "P3") {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = proVioletLight,
            strokeWidth = 2.dp,
        )
    } else {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The price is written here and again as pricePaypal3 in PaywallCardContent, so both
            // must change together.
            Text(
                text = "7,90€",
                color = JeyVisionText,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = s.proThreeYears,
                color = JeyVisionTextSecondary,
                fontSize = 12.sp,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "PayPal",
                color = proVioletLight,
                fontSize = 10.sp,
            )
        }
    }
}
