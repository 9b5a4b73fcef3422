/*
 * Shows the paywall as a dialog and drives its license-key and PayPal purchase flows. It collects
 * the ProViewModel state flows, picks the header title and subtitle from the ProStatus, and passes
 * them with local text-field state to PaywallDialogBody. To buy, launchPayPal asks the view model
 * to create an order and opens PayPalCheckoutActivity with the approval URL, order id and plan.
 * The activity result then either calls captureAndActivatePaypal with the returned order or clears
 * the purchase state. formatLicenseKey normalises typed keys into dash-separated groups.
 */
package com.beltanex.jeyvisionpro.ui.components

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.beltanex.jeyvisionpro.data.pro.ProStatus
import com.beltanex.jeyvisionpro.ui.PayPalCheckoutActivity
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.screens.ProViewModel
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionCard
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The paywall as a dialog around [PaywallDialogBody]. [onPaywallAction] runs after a started trial,
 * an activated key or a paid order, before [onDismiss].
 */
@Composable
fun PaywallDialog(
    proViewModel: ProViewModel,
    onDismiss: () -> Unit,
    onPaywallAction: () -> Unit = {}
) {
    val s                = LocalStrings.current
    val scope            = rememberCoroutineScope()
    val context          = LocalContext.current

    // Each collected flow triggers recomposition when it emits, so the header and the body's busy
    // and error states follow the view model.
    val proStatus        by proViewModel.proStatus.collectAsState()
    val trialDaysLeft    by proViewModel.trialDaysLeft.collectAsState()
    val licExpiresAt     by proViewModel.licExpiresAt.collectAsState()
    val activating       by proViewModel.activating.collectAsState()
    val keyError         by proViewModel.keyError.collectAsState()
    val purchasing       by proViewModel.purchasing.collectAsState()
    val purchaseError    by proViewModel.purchaseError.collectAsState()

    // licExpiresAt "yyyy-MM-dd'T'HH:mm:ss" → "dd/MM/yyyy"
    val expiryFormatted = licExpiresAt?.let {
        // Parsing uses Locale.US because the input pattern is fixed. Output uses the device
        // locale. Any exception or null date gives null, and the PRO branches then show
        // s.proActive without an expiry part.
        try {
            val sdf = java.text.SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US
            )
            val date = sdf.parse(it)
            date?.let {
                java.text.SimpleDateFormat(
                    "dd/MM/yyyy", java.util.Locale.getDefault()
                ).format(date)
            }
        } catch (_: Exception) { null }
    }

    // Título y subtítulo según estado
    val (title, subtitle) = when (proStatus) {
        ProStatus.FIRST_TIME ->
            Pair(s.proTryTitle, s.proTrialDesc)
        ProStatus.TRIAL, ProStatus.TRIAL_EXPIRING ->
            Pair(s.proTitle, "${s.proTrialActive} — $trialDaysLeft ${s.proDaysLeft}")
        ProStatus.PRO, ProStatus.PRO_EXPIRING ->
            Pair(
                s.proExtendLicense,
                if (expiryFormatted == null) s.proActive
                else "${s.proActive} — ${s.proExpiresOn} $expiryFormatted"
            )
        ProStatus.EXPIRED ->
            Pair(s.proTitle, s.proTrialEnded)
    }

    // Estado local: license key y pedido PayPal en curso
    var licenseKeyText       by remember { mutableStateOf(TextFieldValue("")) }
    var currentOrderID       by remember { mutableStateOf("") }
    var currentPlan          by remember { mutableStateOf("") }

    // This decides whether the body offers the free trial or the PayPal plans.
    val isFirstTime = proStatus == ProStatus.FIRST_TIME

    val proViolet      = Color(0xFF7C3AED)
    val proVioletLight = Color(0xFFA78BFA)
    val proGreen       = Color(0xFF22C55E)

    // The callback reads the "order_id" and "plan" extras set by the checkout activity. An OK
    // result with an empty order id starts nothing, and only a non-OK result clears the purchase
    // state.
    val paypalLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val orderID = result.data?.getStringExtra("order_id") ?: ""
            val plan    = result.data?.getStringExtra("plan") ?: ""
            if (orderID.isNotEmpty()) {
                // On success the caller's action runs, then the dialog is dismissed.
                scope.launch {
                    captureAndActivatePaypal(proViewModel, orderID, plan, onPaywallAction, onDismiss)
                }
            }
        } else {
            // Canceló o hubo error — limpiar estado de compra
            proViewModel.clearPurchaseState()
        }
    }

    // createOrder runs inside the composition scope. If either approvalUrl or orderID is null, no
    // activity is started here.
    fun launchPayPal(plan: String) {
        scope.launch {
            val result = proViewModel.createOrder(plan)
            if (result.approvalUrl != null && result.orderID != null) {
                currentOrderID = result.orderID
                currentPlan    = plan
                val intent = Intent(context, PayPalCheckoutActivity::class.java).apply {
                    putExtra("approval_url", result.approvalUrl)
                    putExtra("order_id",     result.orderID)
                    putExtra("plan",         plan)
                }
                paypalLauncher.launch(intent)
            }
        }
    }

    // Turning off the platform default width lets the column's own size decide how wide the dialog
    // is.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // The column takes 92% of the dialog window's width and 85% of its height, with rounded
        // corners clipped before the background is drawn.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.92f)
                .fillMaxHeight(0.85f)
                .clip(RoundedCornerShape(18.dp))
                .background(JeyVisionCard)
        ) {
            PaywallDialogBody(
                proViolet      = proViolet,
                proVioletLight = proVioletLight,
                proGreen       = proGreen,
                strings        = s,
                headerTitle    = title,
                headerSubtitle = subtitle,
                isFirstTime    = isFirstTime,
                proViewModel   = proViewModel,
                onSuccess      = onPaywallAction,
                onDismiss      = onDismiss,
                launchPayPal   = { launchPayPal(it) },
                purchasing     = purchasing,
                purchaseError  = purchaseError,
                licenseKey     = licenseKeyText,
                setLicenseKey  = { licenseKeyText = it },
                activating     = activating,
                keyError       = keyError,
            )
        }
    }
}

// Normaliza la key: solo letras y dígitos en mayúsculas, máx. 22, en grupos 4-2-6-6-4
internal fun formatLicenseKey(raw: String): String {
    // Separators and other symbols are stripped first and input is capped at 22 characters, which
    // matches the 4+2+6+6+4 group sizes. Example: "ab12-cd" becomes "AB12CD", which splits into
    // "AB12" and "CD". The three empty groups are filtered out, giving "AB12-CD".
    val clean = raw.filter { it.isLetterOrDigit() }.uppercase(Locale.ROOT).take(22)
    return listOf(
        clean.take(4),
        clean.drop(4).take(2),
        clean.drop(6).take(6),
        clean.drop(12).take(6),
        clean.drop(18).take(4)
    ).filter { it.isNotEmpty() }.joinToString("-")
}
