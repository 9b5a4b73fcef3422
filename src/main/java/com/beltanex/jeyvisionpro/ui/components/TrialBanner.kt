/*
 * Shows a one-line Pro-status banner by choosing colours, an icon, a text line and a day count for
 * the given ProStatus and passing them to the private BannerRow, which draws them. Only TRIAL,
 * TRIAL_EXPIRING and PRO_EXPIRING get a banner. Any other status emits nothing and takes no layout
 * space. The two trial states show daysLeft, while PRO_EXPIRING shows licenseDaysLeft, so the
 * caller has to fill in the counter that matches the status.
 */
package com.beltanex.jeyvisionpro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.beltanex.jeyvisionpro.data.pro.ProStatus
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary

/**
 * Compact banner shown when the user's Pro status
 * warrants attention (trial active, trial expiring, license expiring).
 *
 * Tapping anywhere invokes [onClick].
 */
@Composable
fun TrialBanner(
    proStatus: ProStatus,
    daysLeft: Int,
    licenseDaysLeft: Int,
    onClick: () -> Unit,
) {
    // Each banner text is built as label, em dash, count, days label; for example, daysLeft = 3 in
    // TRIAL gives "<proTrialActive> — 3 <proDaysLeft>".
    val str = LocalStrings.current

    // Icon tints and text use these colours at full opacity, while the backgrounds use low-alpha
    // copies of them.
    val proViolet = Color(0xFF7C3AED)
    val amber     = Color(0xFFF59E0B)

    // The else branch catches every status not listed here, including any added to ProStatus
    // later, and renders no banner for it.
    when (proStatus) {
        ProStatus.TRIAL -> BannerRow(
            startColor  = proViolet.copy(alpha = 0.12f),
            endColor    = JeyVisionPrimary.copy(alpha = 0.06f),
            icon        = { Icon(Icons.Default.Timer, null, Modifier.size(16.dp), tint = proViolet) },
            text        = "${str.proTrialActive} — $daysLeft ${str.proDaysLeft}",
            textColor   = proViolet,
            onClick     = onClick,
        )
        // Both expiring states share the same amber gradient, from 0.15 down to 0.08 alpha, so
        // only the icon and text tell them apart.
        ProStatus.TRIAL_EXPIRING -> BannerRow(
            startColor  = amber.copy(alpha = 0.15f),
            endColor    = amber.copy(alpha = 0.08f),
            icon        = { Icon(Icons.Default.Warning, null, Modifier.size(16.dp), tint = amber) },
            text        = "${str.proTrialExpiring} — $daysLeft ${str.proDaysLeft}",
            textColor   = amber,
            onClick     = onClick,
        )
        ProStatus.PRO_EXPIRING -> BannerRow(
            startColor  = amber.copy(alpha = 0.15f),
            endColor    = amber.copy(alpha = 0.08f),
            icon        = { Icon(Icons.Default.Star, null, Modifier.size(16.dp), tint = amber) },
            text        = "${str.proLicenseExpiring} — $licenseDaysLeft ${str.proDaysLeft}",
            textColor   = amber,
            onClick     = onClick,
        )
        else -> { /* no banner for other statuses */ }
    }
}

@Composable
private fun BannerRow(
    startColor: Color,
    endColor:   Color,
    icon:       @Composable () -> Unit,
    text:       String,
    textColor:  Color,
    onClick:    () -> Unit,
) {
    // Modifier order matters here: background and clickable come before padding, so the gradient
    // and the tap area include the 14dp and 10dp insets, while only the icon and text are pushed
    // inward.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.horizontalGradient(listOf(startColor, endColor)),
                shape = RoundedCornerShape(10.dp),
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment     = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The icon slot is drawn first and then spaced 10dp from the text, and callers size it at
        // 16dp.
        icon()
        Spacer(Modifier.width(10.dp))
        Text(
            text       = text,
            color      = textColor,
            fontSize   = 13.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
