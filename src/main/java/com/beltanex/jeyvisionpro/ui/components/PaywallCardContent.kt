/*
 * Builds the Pro paywall card from top to bottom: a fixed header with a close action, an optional
 * first-use banner, a weighted middle area, and a fixed footer. The middle area holds the Free vs
 * Pro comparison, the single PayPal plan and inline license-key activation. All state is hoisted
 * as State or MutableState holders: the card writes only licenseKey and forwards the purchase
 * holders to PaywallPaypalBlock. A successful key activation calls onSuccess and then onDismiss. A
 * failed one leaves the card open so keyError can be shown.
 */
package com.beltanex.jeyvisionpro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.beltanex.jeyvisionpro.ui.screens.ProViewModel
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionBlueLight
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionError
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary
import kotlinx.coroutines.launch

@Composable
internal fun PaywallCardContent(
    proViolet: androidx.compose.ui.graphics.Color,
    onDismiss: () -> Unit,
    proVioletLight: androidx.compose.ui.graphics.Color,
    headerTitle: String,
    headerSubtitle: String,
    s: com.beltanex.jeyvisionpro.ui.i18n.AppStrings,
    isFirstTime: Boolean,
    proViewModel: ProViewModel,
    onSuccess: () -> Unit,
    proGreen: androidx.compose.ui.graphics.Color,
    scope: kotlinx.coroutines.CoroutineScope,
    context: android.content.Context,
    paypalLauncher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>,
    purchasing: State<String>,
    currentOrderID: androidx.compose.runtime.MutableState<String>,
    currentPlan: androidx.compose.runtime.MutableState<String>,
    purchaseError: State<String>,
    licenseKey: androidx.compose.runtime.MutableState<TextFieldValue>,
    activating: State<Boolean>,
    keyError: State<String?>,
) {
    // Width and height are fractions of the incoming constraints, so a 400dp by 800dp window gives
    // a card 368dp wide and 680dp tall. The card's content is laid out in the Card's column scope.
    Card(
        modifier = Modifier
            .fillMaxWidth(0.92f)
            .fillMaxHeight(0.85f),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF0F2338)),
    ) {
        // ── Header compact (fijo) ────────────────────────────────────────
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(proViolet)
                .padding(12.dp),
        ) {
            // SpaceBetween pins the emoji to the left edge, the close button to the right and the
            // title column between them. Alignment.Top keeps all three on the top line when the
            // two title lines make the middle taller.
            androidx.compose.foundation.layout.Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text("✨", fontSize = 22.sp)
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = headerTitle,
                        color = JeyVisionText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = headerSubtitle,
                        color = proVioletLight,
                        fontSize = 11.sp,
                    )
                }
                // Closing only calls onDismiss, so any purchase or key state held by the caller
                // stays as it was.
                TextButton(onClick = onDismiss) {
                    Text(s.proClose, color = JeyVisionPrimary, fontSize = 13.sp)
                }
            }
        }

        // Banner primer uso (compacto)
        if (isFirstTime) {
            // Shown only when isFirstTime is true. When it is false, nothing takes its place and
            // the weighted middle area grows into the freed height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(JeyVisionBlueLight)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = s.paywallFirstRead,
                    color = JeyVisionText,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // ── Contenido (flex) ────────────────────────────────────────────
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
        ) {
            // Comparativa Free vs Pro — via PaywallCompareRow/PaywallCompareHeader
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFFAFAFA))
                    .padding(horizontal = 12.dp),
            ) {
                // This section sits in a column with weight(1f), which takes the height left over
                // by the header, optional banner and footer. Only this middle area shrinks or
                // grows with the card.
                PaywallCompareHeader(s.proFeatureHeader, s.labelFree, s.labelPro)
                // The first three feature rows pass check(false) for the Free cell and check(true)
                // for the Pro cell. Only the zoom row below uses literal text.
                PaywallCompareRow("📖", s.proFeatureAnalysis, check(false), check(true))
                PaywallCompareRow("🪞", s.proFeatureMirror, check(false), check(true))
                PaywallCompareRow("🌗", s.proFeatureContrast, check(false), check(true))
                // isLast = true is passed only on this final comparison row.
                PaywallCompareRow("🔍", s.proFeatureZoom, "1x", "${s.proZoomInfinite} ∞", isLast = true)
            }

            // ── PayPal P3 (único plan) ───────────────────────────────────
            val pricePaypal3 = "7,90€"
            // The block is rendered either way, but it is disabled when the price string equals
            // BillingManager.PRICE_PLACEHOLDER.
            val plan3PaypalEnabled = pricePaypal3 != BillingManager.PRICE_PLACEHOLDER
            // PriceRowContent compares purchasing.value against the plan id "P3" to decide whether
            // to show its spinner, so a change to the id here needs the same change there.
            PaywallPaypalBlock(
                plan = "P3", nameRes = s.proThreeYears, price = pricePaypal3,
                bestValue = false, onSuccess = onSuccess, onDismiss = onDismiss,
                proGreen = proGreen, enabled = plan3PaypalEnabled,
                proViewModel = proViewModel, scope = scope, context = context,
                paypalLauncher = paypalLauncher,
                purchasing = purchasing, currentOrderID = currentOrderID,
                currentPlan = currentPlan, purchaseError = purchaseError,
            )

            // ── Activar por clave (compact inline) ───────────────────────
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            ) {
                Text(
                    text = s.proAlreadyHaveKey,
                    color = JeyVisionTextSecondary,
                    fontSize = 11.sp,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The whole TextFieldValue is stored so cursor and selection survive
                    // recomposition, but only its text is sent for activation. The field shows its
                    // error state whenever keyError holds a message.
                    OutlinedTextField(
                        value = licenseKey.value,
                        onValueChange = { licenseKey.value = it },
                        placeholder = { Text(s.proLicenseKeyPlaceholder, fontSize = 12.sp) },
                        singleLine = true,
                        isError = keyError.value != null,
                        modifier = Modifier.weight(1f),
                        textStyle = androidx.compose.ui.text.TextStyle(fontSize = 12.sp),
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // While activating is true, the button is disabled and taps launch no further
                    // activateKey coroutine in the shared scope.
                    OutlinedButton(onClick = {
                        scope.launch {
                            // On true the card reports success first and then closes. On false
                            // nothing happens here: the typed key stays, and any message surfaces
                            // through keyError.
                            if (proViewModel.activateKey(licenseKey.value.text)) {
                                onSuccess(); onDismiss()
                            }
                        }
                    }, enabled = !activating.value, shape = RoundedCornerShape(4.dp)) {
                        ActivateButtonContent(s = s, activating = activating)
                    }
                }
                // The error line is emitted only when keyError is non-null, so a null value
                // removes it entirely instead of leaving blank space.
                keyError.value?.let {
                    Text(
                        modifier = Modifier.padding(top = 2.dp),
                        text = it,
                        color = JeyVisionError,
                        fontSize = 11.sp,
                    )
                }
            }
        }

        // ── Footer fijo ──────────────────────────────────────────────────
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFAFAFA))
                .padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The footer follows the weighted column, so it stays pinned to the card's bottom edge
            // however much height the middle content takes.
            Text(
                text = s.proRestorePurchase,
                color = JeyVisionPrimary,
                fontSize = 12.sp,
            )
            Text(
                text = s.proLegalText,
                color = JeyVisionTextSecondary,
                fontSize = 10.sp,
                modifier = Modifier.padding(top = 2.dp),
            )
        }
    }
}
