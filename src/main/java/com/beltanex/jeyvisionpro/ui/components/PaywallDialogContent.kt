/*
 * Renders the scrollable body of the Pro paywall inside a caller-provided column. It shows a
 * header with a close action and a fixed list of four features. Below that it shows either a
 * single trial button or two PayPal plan buttons, then a license-key entry row that appears in
 * both cases. The function keeps no state of its own apart from scroll position. Purchase
 * progress, error texts, the key field value and the activation flag all arrive as parameters, and
 * user actions leave through the callbacks or through the view model's startTrial, clearKeyError
 * and activateLicense calls.
 */
package com.beltanex.jeyvisionpro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings
import com.beltanex.jeyvisionpro.ui.screens.ProViewModel
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionError
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

// launchPayPal starts the PayPal checkout for the given plan id ("P1" or "P3").
@Suppress("LongMethod", "CyclomaticComplexMethod", "CognitiveComplexMethod", "LongParameterList")
@Composable
internal fun ColumnScope.PaywallDialogBody(
    proViolet: Color,
    proVioletLight: Color,
    proGreen: Color,
    strings: AppStrings,
    headerTitle: String,
    headerSubtitle: String,
    isFirstTime: Boolean,
    proViewModel: ProViewModel,
    onSuccess: () -> Unit,
    onDismiss: () -> Unit,
    launchPayPal: (String) -> Unit,
    purchasing: String?,
    purchaseError: String,
    licenseKey: TextFieldValue,
    setLicenseKey: (TextFieldValue) -> Unit,
    activating: Boolean,
    keyError: String,
) {
    // fillMaxSize comes before verticalScroll, so the column takes the space the dialog gives it
    // and its children scroll inside it when the plans and key section are taller than that space.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // Header
        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    Brush.horizontalGradient(listOf(proViolet.copy(0.06f), JeyVisionPrimary.copy(0.04f)))
                )
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 36 dp rounded tile with a 20 percent violet fill behind an 18 dp star, using the
            // same violet accent as the lifetime plan below.
            Surface(
                modifier = Modifier.size(36.dp),
                shape = RoundedCornerShape(10.dp),
                color = proViolet.copy(0.2f)
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Icon(
                        imageVector = Icons.Default.Star,
                        contentDescription = null,
                        tint = proVioletLight,
                        modifier = Modifier.size(18.dp),
                    )
                }
            }
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the title and subtitle all width left after the icon and spacer,
            // which keeps the close button pinned to the end of the row even with a long title.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    headerTitle,
                    color = JeyVisionText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(headerSubtitle, color = JeyVisionTextSecondary, fontSize = 12.sp)
            }
            // Closing calls only onDismiss and never onSuccess, so the caller can tell a plain
            // dismissal from a completed trial or activation.
            IconButton(onClick = onDismiss) {
                Icon(Icons.Default.Close, contentDescription = strings.proClose, tint = JeyVisionTextSecondary)
            }
        }

        // Everything below the header shares 20 dp padding. The four feature strings render in
        // fixed order, each with a green check aligned to the top of its text so wrapped lines
        // stay beside the icon.
        Column(modifier = Modifier.padding(20.dp)) {
            // Feature list
            listOf(strings.proFeature1, strings.proFeature2, strings.proFeature3, strings.proFeature4).forEach { feature ->
                Row(
                    modifier = Modifier.padding(vertical = 3.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = proGreen,
                    )
                    Spacer(Modifier.width(10.dp))
                    Text(feature, color = JeyVisionText, fontSize = 14.sp)
                }
            }
            Spacer(Modifier.height(20.dp))

            // isFirstTime selects between the trial button and the paid plans. The key entry
            // section after this if/else is rendered in both cases, so a first-time user can also
            // enter a key.
            if (isFirstTime) {
                // Bouton trial (premier démarrage)
                Button(
                    onClick = {
                        proViewModel.startTrial {
                            // This runs only when startTrial invokes the callback it was given, so
                            // the dialog stays open until then. onSuccess runs first, then
                            // onDismiss closes the dialog.
                            onSuccess()
                            onDismiss()
                        }
                    },
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    // The trial button has a transparent container and zero content padding, so
                    // only this icon and label are drawn, inside a full-width 48 dp touch area.
                    Icon(Icons.Default.Star, contentDescription = null, modifier = Modifier.size(16.dp))
                    Spacer(Modifier.width(8.dp))
                    Text(strings.proStartTrial, fontSize = 14.sp)
                }
            } else {
                // The paid branch stacks a note card, the two plan buttons and any purchase error,
                // in that vertical order.
                Spacer(Modifier.height(4.dp))
                // 2 options plans : P1 et P3.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFF142A45)),
                ) {
                    Column(Modifier.fillMaxWidth().padding(14.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(Icons.Default.Star, contentDescription = null, tint = JeyVisionPrimary, modifier = Modifier.size(16.dp))
                            Spacer(Modifier.width(6.dp))
                            Text(strings.proPayPalNote, color = JeyVisionTextSecondary, fontSize = 12.sp)
                        }
                    }
                }
                Spacer(Modifier.height(14.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Both plan buttons are enabled only while purchasing is null, so one checkout
                    // at a time can be started. For example, purchasing = "P3" disables both
                    // buttons and shows the spinner only under the lifetime price.
                    OutlinedButton(
                        onClick = { launchPayPal("P1") },
                        modifier = Modifier.weight(1f).height(100.dp),
                        enabled = purchasing == null,
                        shape = RoundedCornerShape(14.dp),
                        border = androidx.compose.foundation.BorderStroke(1.dp, JeyVisionPrimary.copy(0.4f)),
                    ) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(strings.proPlanAnnual, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                            Text(strings.proPlanAnnualPrice, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = JeyVisionPrimary)
                            // The spinner appears only on the button whose plan id equals
                            // purchasing, here "P1".
                            if (purchasing == "P1") {
                                CircularProgressIndicator(modifier = Modifier.size(14.dp), strokeWidth = 2.dp, color = JeyVisionPrimary)
                            }
                        }
                    }
                    // Plan 2 : P3 — mis en avant
                    Box(modifier = Modifier.weight(1f)) {
                        // The surrounding Box takes the row's second half through weight(1f) so
                        // the badge can be layered over this button. The button fills the Box with
                        // the same 100 dp height as the annual one, so both options line up.
                        OutlinedButton(
                            onClick = { launchPayPal("P3") },
                            modifier = Modifier.fillMaxWidth().height(100.dp),
                            enabled = purchasing == null,
                            shape = RoundedCornerShape(14.dp),
                            border = androidx.compose.foundation.BorderStroke(1.dp, proViolet.copy(0.5f)),
                        ) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(strings.proPlanLifetime, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, color = proVioletLight)
                                Text(strings.proPlanLifetimePrice, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = proVioletLight)
                                if (purchasing == "P3") {
                                    CircularProgressIndicator(modifier = Modifier.size(14.dp), strokeWidth = 2.dp, color = proVioletLight)
                                }
                            }
                        }
                        // The badge is drawn after the button, so it sits on top. It is centered
                        // on the top edge and raised 10 dp to straddle the border, and because the
                        // Box does not clip, the raised part stays visible.
                        Surface(
                            modifier = Modifier.align(Alignment.TopCenter).offset(y = (-10).dp),
                            shape = RoundedCornerShape(10.dp),
                            color = proViolet,
                        ) {
                            Text(
                                strings.proPlanLifetimeBadge,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold,
                                color = Color.White,
                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp)
                            )
                        }
                    }
                }
                // Erreur paiement
                if (purchaseError.isNotEmpty()) {
                    // An empty purchaseError means no error, so nothing is added then. Otherwise
                    // the message is centered below both plan buttons after an 8 dp gap.
                    Spacer(Modifier.height(8.dp))
                    Text(
                        purchaseError,
                        modifier = Modifier.fillMaxWidth(),
                        color = JeyVisionError,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                }
                }

            // Déjà un code ?
            Spacer(Modifier.height(20.dp))
            // A faint divider separates the plans from the key section; it and the rows below sit
            // outside the isFirstTime branch.
            HorizontalDivider(color = Color.White.copy(0.05f))
            Spacer(Modifier.height(16.dp))
            // The hint row uses the secondary text color at 60 percent alpha for both the key icon
            // and the text, so it reads as less prominent than the plans.
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Icon(
                    Icons.Default.Key,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = JeyVisionTextSecondary.copy(0.6f)
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    strings.proHasKey,
                    color = JeyVisionTextSecondary.copy(0.6f),
                    fontSize = 12.sp,
                )
            }
            Spacer(Modifier.height(10.dp))

            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // Each edit passes the raw text through formatLicenseKey and stores a new
                // TextFieldValue with the caret at the end of the formatted text. The typed
                // selection is dropped, so editing in the middle of a key moves the caret to the
                // end. Every change also clears any previous key error. The placeholder only shows
                // a layout; nothing here checks input against it.
                OutlinedTextField(
                    value = licenseKey,
                    onValueChange = { raw ->
                        val formatted = formatLicenseKey(raw.text)
                        setLicenseKey(TextFieldValue(formatted, selection = TextRange(formatted.length)))
                        proViewModel.clearKeyError()
                    },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("JEYV-P1-YYMMDD-XXXXXX-NNNN", color = Color(0xFF3A5A79), fontSize = 13.sp) },
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors =
                    androidx.compose.material3.OutlinedTextFieldDefaults.colors(
                        focusedTextColor = JeyVisionText,
                        unfocusedTextColor = JeyVisionText,
                        focusedContainerColor = Color(0xFF142A45),
                        unfocusedContainerColor = Color(0xFF142A45),
                        focusedBorderColor = JeyVisionPrimary,
                        unfocusedBorderColor = Color.White.copy(0.08f),
                    ),
                )
                Spacer(Modifier.width(8.dp))
                // The key is trimmed before activation. The button is enabled only when no
                // activation is running and the field holds at least one non-whitespace character,
                // so a blank or spaces-only field cannot be submitted. As with the trial, the
                // success callback runs onSuccess before onDismiss.
                OutlinedButton(
                    onClick = {
                        proViewModel.activateLicense(licenseKey.text.trim()) { onSuccess(); onDismiss() }
                    },
                    enabled = !activating && licenseKey.text.isNotBlank(),
                    shape = RoundedCornerShape(12.dp),
                ) {
                    // While activating is true, a spinner replaces the label and the button stays
                    // disabled, which blocks a second submission of the same key.
                    if (activating) {
                        CircularProgressIndicator(modifier = Modifier.size(14.dp), strokeWidth = 2.dp, color = JeyVisionPrimary)
                    } else {
                        Text(strings.proActivate)
                    }
                }
            }
            // keyError appears under the key row only when non-empty, and it disappears on the
            // next keystroke because onValueChange calls clearKeyError.
            if (keyError.isNotEmpty()) {
                Spacer(Modifier.height(6.dp))
                Text(keyError, color = JeyVisionError, fontSize = 12.sp)
            }
        }
    }
}
