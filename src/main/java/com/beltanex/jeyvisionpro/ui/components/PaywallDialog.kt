package com.beltanex.jeyvisionpro.ui.components

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.beltanex.jeyvisionpro.data.pro.ProStatus
import com.beltanex.jeyvisionpro.ui.PayPalCheckoutActivity
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.screens.ProViewModel
import java.util.Locale
import kotlinx.coroutines.launch

@Composable
fun PaywallDialog(
    proViewModel: ProViewModel,
    onDismiss: () -> Unit,
    onPaywallAction: () -> Unit = {}
) {
    val s                = LocalStrings.current
    val scope            = rememberCoroutineScope()
    val context          = LocalContext.current

    val proStatus        by proViewModel.proStatus.collectAsState()
    val trialDaysLeft    by proViewModel.trialDaysLeft.collectAsState()
    val licExpiresAt     by proViewModel.licExpiresAt.collectAsState()
    val activating       by proViewModel.activating.collectAsState()
    val keyError         by proViewModel.keyError.collectAsState()
    val purchasing       by proViewModel.purchasing.collectAsState()
    val purchaseError    by proViewModel.purchaseError.collectAsState()

    // licExpiresAt "yyyy-MM-dd'T'HH:mm:ss" → "dd/MM/yyyy"
    val expiryFormatted = licExpiresAt?.let {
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

    // This decides which set of footer buttons is shown.
    val isFirstTime = proStatus == ProStatus.FIRST_TIME

    val proViolet      = Color(0xFF7C3AED)
    val proVioletLight = Color(0xFFA78BFA)
    val proGreen       = Color(0xFF22C55E)

    val paypalLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Missing extras become empty strings, so the emptiness check below also covers a null
            // result intent.
            val orderID = result.data?.getStringExtra("order_id") ?: ""
            val plan    = result.data?.getStringExtra("plan") ?: ""
            // Capture runs only when the checkout returns a non-empty order id. The id and plan
            // are read from the result intent, not from the values set when the order was created.
            if (orderID.isNotEmpty()) {
                scope.launch {
                    val capture = proViewModel.captureOrder(orderID, plan)
                    // The dialog closes only after a successful capture. The status is refreshed
                    // first, then the dialog is dismissed, then the caller's action runs.
                    if (capture.purchased) {
                        proViewModel.refreshStatus()
                        onDismiss()
                        onPaywallAction()
                    }
                }
            }
        } else {
            // Canceló o hubo error — limpiar estado de compra
            proViewModel.clearPurchaseState()
        }
    }

    // The order is created inside a coroutine, and the checkout activity is launched only after it
    // returns.
    fun launchPayPal(plan: String) {
        scope.launch {
            val result = proViewModel.createOrder(plan)
            // The checkout opens only when createOrder returns both an approval URL and an order
            // id. Otherwise nothing is launched.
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

    // Turning off the platform default width lets the column's own padding and content decide how
    // wide the dialog is.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(18.dp))
                .background(androidx.compose.ui.graphics.Color(0xFFF5F5F7))
                .padding(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // — Cabecera: estrella Pro + título + subtítulo
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.fillMaxWidth(0.8f)
            ) {
                Row(
                    modifier = Modifier.height(50.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector        = Icons.Default.Star,
                            contentDescription = null,
                            modifier           = Modifier.size(18.dp),
                            tint               = proVioletLight
                        )
                    }
                }
                Text(title,    fontSize = 20.sp, fontWeight = FontWeight.Bold, color = androidx.compose.ui.graphics.Color.Black)
                Text(subtitle, fontSize = 14.sp, color = androidx.compose.ui.graphics.Color.DarkGray, textAlign = TextAlign.Center)
            }

            // — Botón de compra principal
            JeyButton(
                label       = s.paywallSubMonth,
                color       = proGreen,
                isLoading   = purchasing != null,
                enabled     = purchasing == null,
                icon        = Icons.Default.CreditCard,
                modifier = Modifier.fillMaxWidth()
            ) { launchPayPal("month") }

            // — Separador antes del campo de license key
            Row(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(0.8f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.weight(1f))
                Spacer(modifier = Modifier.height(1.dp))
                Spacer(modifier = Modifier.weight(1f))
            }

            // — Campo de license key
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(horizontal = 0.dp).fillMaxWidth(0.8f)
            ) {
                TextField(
                    value           = licenseKeyText,
                    onValueChange   = { tfv ->
                        val f = formatLicenseKey(tfv.text)
                        licenseKeyText = tfv.copy(text = f)
                    },
                    placeholder     = { Text(s.proLicensePlaceholder, fontSize = 14.sp) },
                    singleLine      = true,
                    modifier        = Modifier.weight(1f),
                    colors          = TextFieldDefaults.colors(
                        focusedContainerColor   = androidx.compose.ui.graphics.Color(0xFFE8E8ED),
                        unfocusedContainerColor = androidx.compose.ui.graphics.Color(0xFFE8E8ED)
                    ),
                    keyboardOptions = KeyboardOptions(
                        imeAction         = ImeAction.Done,
                        capitalization    = KeyboardCapitalization.None
                    )
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Activation is enabled only with at least 20 characters not counting hyphens. The
                // formatter caps keys at 22, so 20 to 22 characters can be sent. The hyphenated
                // text is what activateKey receives.
                JeyButton(
                    label       = s.proActivate,
                    color       = proViolet,
                    isLoading   = activating,
                    enabled     = !activating && licenseKeyText.text.replace("-", "").length >= 20,
                    modifier = Modifier.width(150.dp),
                    onClick   = { proViewModel.activateKey(licenseKeyText.text) }
                )
            }

            if (isFirstTime) {
                TextButton(onClick = { }) {
                    Text(s.paywallPrices, fontSize = 13.sp, color = androidx.compose.ui.graphics.Color.DarkGray)
                }
                TextButton(onClick = { }) {
                    Text(s.paywallSubtitle, fontSize = 12.sp, color = androidx.compose.ui.graphics.Color.DarkGray)
                }
                TextButton(onClick = onDismiss) {
                    Text(s.paywallDisable, fontSize = 12.sp, color = androidx.compose.ui.graphics.Color.DarkGray)
                }
            } else {
                TextButton(onClick = { }) {
                    Text(s.paywallRestore, fontSize = 13.sp, color = androidx.compose.ui.graphics.Color.DarkGray)
                }
                TextButton(onClick = { }) {
                    Text(s.paywallIos, fontSize = 12.sp, color = androidx.compose.ui.graphics.Color.DarkGray)
                }
                TextButton(onClick = onDismiss) {
                    Text(s.paywallCancel, fontSize = 12.sp, color = androidx.compose.ui.graphics.Color.DarkGray)
                }
            }

            // — Error de compra PayPal
            if (purchaseError != null) {
                // Values delegated with "by" can't be smart-cast after the null check, so the
                // non-null assertion is needed here.
                Text(purchaseError!!, fontSize = 12.sp, color = androidx.compose.ui.graphics.Color.Red, textAlign = TextAlign.Center)
            }

            // — Error al activar licencia — mostrado como Text inline
            if (keyError != null) {
                Text(keyError!!, fontSize = 12.sp, color = androidx.compose.ui.graphics.Color.Red, textAlign = TextAlign.Center)
            }
        }
    }
}

// Normaliza la key: solo letras y dígitos en mayúsculas, máx. 22, en grupos 4-2-6-6-4
private fun formatLicenseKey(raw: String): String {
    // Letters and digits only, uppercased with Locale.ROOT so the result doesn't depend on the
    // device language, and capped at 22 characters, which fills the 4-2-6-6-4 groups exactly.
    // Empty groups are dropped, so a partial key gets no trailing hyphen. For example, "ab-cd
    // 12efgh" becomes "ABCD12EFGH", then "ABCD-12-EFGH".
    val clean = raw.filter { it.isLetterOrDigit() }.uppercase(Locale.ROOT).take(22)
    return listOf(
        clean.take(4),
        clean.drop(4).take(2),
        clean.drop(6).take(6),
        clean.drop(12).take(6),
        clean.drop(18).take(4)
    ).filter { it.isNotEmpty() }.joinToString("-")
}
