/*
 * Renders the settings screen as one scrolling column of sections: plan status, language, player
 * options, history, appearance and app info. Its values come from two view models as flows
 * collected at the top, so each emission recomposes the parts that read it. User choices go back
 * only through the view models' setter calls and are never kept locally. Remembered local state
 * covers only the paywall dialog and whether each of the two dropdown menus is open. Private
 * helpers build the section header row and the titled switch card, and supply the text-field
 * colours both dropdowns share.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.beltanex.jeyvisionpro.data.pro.ProStatus
import com.beltanex.jeyvisionpro.ui.components.PaywallDialog
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionCard
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionDark
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionError
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

/**
 * Language choices in menu order. The first entry is also the fallback when the stored code
 * matches none of them, so reordering the list changes which language is shown for an unknown
 * code. Each code is what setLanguage receives and what the collected language value is compared
 * against.
 */
val LANGUAGES = listOf(
    LanguageOption("it", "Italiano", "🇮🇹"),
    LanguageOption("en", "English", "🇬🇧"),
    LanguageOption("es", "Español", "🇪🇸"),
    LanguageOption("fr", "Français", "🇫🇷"),
    LanguageOption("pt", "Português", "🇵🇹"),
    LanguageOption("de", "Deutsch", "🇩🇪"),
    LanguageOption("nl", "Nederlands", "🇳🇱")
)

/**
 * Opt-in is required for the exposed dropdown menu APIs used by both pickers. Both view models
 * default to viewModel(), which takes them from the nearest view model store owner, and a caller
 * may pass other instances instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    navController: NavController,
    viewModel: SettingsViewModel = viewModel(),
    proViewModel: ProViewModel = viewModel()
) {
    val strings = LocalStrings.current
    // Each collectAsState call subscribes to a view-model flow for as long as this composable
    // stays in composition. A new emission recomposes the parts that read the delegated value.
    val language by viewModel.language.collectAsState()
    val autoplay by viewModel.autoplay.collectAsState()
    val bufferSize by viewModel.bufferSize.collectAsState()
    val historyEnabled by viewModel.historyEnabled.collectAsState()
    val proStatus by proViewModel.proStatus.collectAsState()
    val trialDaysLeft by proViewModel.trialDaysLeft.collectAsState()
    val licDaysLeft by proViewModel.licDaysLeft.collectAsState()
    val licExpiresAt by proViewModel.licExpiresAt.collectAsState()

    // Dialog visibility lives here rather than in a view model, so it resets to hidden if the
    // screen leaves composition. The dialog is drawn whenever the flag is true, and its dismiss
    // callback is the only place that clears the flag.
    var showPaywall by remember { mutableStateOf(false) }
    if (showPaywall) {
        PaywallDialog(proViewModel = proViewModel, onDismiss = { showPaywall = false })
    }

    // Pairs of localized label and stored key. The key is what setBufferSize receives and what
    // bufferSize is matched against, so the keys must match the values the view model stores. The
    // list is rebuilt on every recomposition, so the labels follow a language change.
    val bufferOptions = listOf(
        strings.bufferLow to "low",
        strings.bufferMedium to "medium",
        strings.bufferHigh to "high",
        strings.bufferVeryHigh to "very_high"
    )

    // Scroll is applied before padding, so the 16 dp inset scrolls with the content instead of
    // staying fixed at the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(JeyVisionDark)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = strings.settings,
            color = JeyVisionText,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(24.dp))

        // ─── SEZIONE PRO ────────────────────────────────────────────────────────
        SectionHeader(icon = Icons.Default.Star, title = strings.proPlan)
        // Tapping anywhere on the plan card opens the paywall, whatever the current status,
        // including an active plan.
        Card(
            colors = CardDefaults.cardColors(containerColor = JeyVisionCard),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { showPaywall = true }
        ) {
            Row(
                modifier = Modifier.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(strings.proTitle, color = JeyVisionText, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                        // The status badge built next comes from a when with no else branch, so a
                        // new ProStatus value will not compile until it gets a branch there.
                        Spacer(modifier = Modifier.width(8.dp))
                        // Badge stato
                        val (badgeText, badgeColor) = when (proStatus) {
                            ProStatus.PRO, ProStatus.PRO_EXPIRING ->
                                strings.proActive to androidx.compose.ui.graphics.Color(0xFF22C55E)
                            // Trial badges embed the remaining day count. For example, with
                            // trialDaysLeft of 5 the text is the trial label, then "(5 ", then the
                            // days-left label and ")".
                            ProStatus.TRIAL ->
                                "${strings.proTrialActive} ($trialDaysLeft ${strings.proDaysLeft})" to androidx.compose.ui.graphics.Color(0xFF7C3AED)
                            ProStatus.TRIAL_EXPIRING ->
                                "${strings.proTrialExpiring} ($trialDaysLeft ${strings.proDaysLeft})" to androidx.compose.ui.graphics.Color(0xFFF59E0B)
                            ProStatus.EXPIRED ->
                                strings.proExpired to JeyVisionError
                            ProStatus.FIRST_TIME ->
                                strings.proUpgrade to JeyVisionPrimary
                        }
                        // The badge background reuses the badge colour at 15% alpha, so each
                        // status gets a tint that matches its text.
                        Surface(color = badgeColor.copy(alpha = 0.15f), shape = RoundedCornerShape(6.dp)) {
                            Text(
                                badgeText,
                                color = badgeColor,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                    // Data scadenza licenza
                    if (proStatus == ProStatus.PRO || proStatus == ProStatus.PRO_EXPIRING) {
                        // Shown only for the two PRO states. The raw value is parsed as
                        // year-month-day, a literal T, then hours, minutes and seconds.
                        // DateFormat.parse reads a leading match and ignores any trailing
                        // characters, while text that does not start with that shape throws and
                        // becomes null. A null raw value, a null parse result or an exception all
                        // leave expiryDate null, which hides the expiry line.
                        val expiryDate = licExpiresAt?.let { raw ->
                            try {
                                val sdf = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US)
                                // Both formatters use the default time zone, so the calendar day
                                // is not shifted between parse and format. The fixed output
                                // pattern keeps the day, month, year order whatever the device
                                // locale is.
                                sdf.parse(raw)?.let { d -> java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.getDefault()).format(d) }
                            } catch (_: Exception) { null }
                        }
                        if (expiryDate != null) {
                            Text(
                                "${strings.proExpiresOn} $expiryDate",
                                color = JeyVisionTextSecondary,
                                fontSize = 12.sp
                            )
                        }
                    }
                    // This is the action line under the badge. FIRST_TIME and EXPIRED get the
                    // upgrade prompt, and the two trial states and PRO_EXPIRING get the manage
                    // prompt. Plain PRO matches neither branch and shows nothing.
                    if (proStatus == ProStatus.FIRST_TIME || proStatus == ProStatus.EXPIRED) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(strings.proUpgrade, color = JeyVisionPrimary, fontSize = 12.sp, fontWeight = FontWeight.Medium)
                    } else if (proStatus in listOf(ProStatus.TRIAL, ProStatus.TRIAL_EXPIRING, ProStatus.PRO_EXPIRING)) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(strings.proManage, color = JeyVisionPrimary, fontSize = 12.sp, fontWeight = FontWeight.Medium)
                    }
                }
                // The chevron is decorative and has no content description; the card itself is the
                // tap target.
                Icon(
                    Icons.Default.ChevronRight,
                    contentDescription = null,
                    tint = JeyVisionTextSecondary
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))

        // ─── SEZIONE LINGUA ─────────────────────────────────────────────────────
        SectionHeader(icon = Icons.Default.Language, title = strings.language)
        // Each expansion flag is remembered on its own, so each dropdown keeps its open state
        // across recompositions. Both menus start closed.
        var langMenuExpanded by remember { mutableStateOf(false) }
        // An unknown or not yet loaded code falls back to the first entry, so the field still
        // names a language. No menu item is highlighted in that case, because none equals the
        // stored code.
        val currentLang = LANGUAGES.firstOrNull { it.code == language } ?: LANGUAGES[0]
        ExposedDropdownMenuBox(
            expanded = langMenuExpanded,
            onExpandedChange = { langMenuExpanded = it }
        ) {
            // The field is read-only with an empty change handler. Its text only mirrors the
            // selection and changes only when the language flow emits after setLanguage.
            // menuAnchor ties the field to the menu, so the menu is positioned against it and taps
            // on it toggle expansion.
            OutlinedTextField(
                value = "${currentLang.flag}  ${currentLang.name}",
                onValueChange = {},
                readOnly = true,
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = settingsFieldColors(),
                trailingIcon = {
                    Icon(
                        Icons.Default.ChevronRight,
                        contentDescription = null,
                        tint = JeyVisionText
                    )
                }
            )
            ExposedDropdownMenu(
                expanded = langMenuExpanded,
                onDismissRequest = { langMenuExpanded = false },
                containerColor = JeyVisionCard
            ) {
                // Picking an item sends its code to the view model and closes the menu. Picking
                // the language that is already active still calls setLanguage.
                LANGUAGES.forEach { lang ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                "${lang.flag}  ${lang.name}",
                                color = if (lang.code == language) JeyVisionPrimary else JeyVisionText
                            )
                        },
                        onClick = {
                            viewModel.setLanguage(lang.code)
                            langMenuExpanded = false
                        }
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(24.dp))

        // ─── SEZIONE PLAYER ─────────────────────────────────────────────────────
        SectionHeader(icon = Icons.Default.PlayCircle, title = strings.player)
        // The toggle holds no state of its own. It shows the collected autoplay value and forwards
        // each requested value to the view model, so the switch moves only once the flow emits.
        SettingsToggle(
            title = strings.autoplay,
            description = strings.autoplayDesc,
            checked = autoplay,
            onCheckedChange = { viewModel.setAutoplay(it) }
        )
        Spacer(modifier = Modifier.height(12.dp))

        // Buffer
        Text(strings.buffer, color = JeyVisionText, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        Spacer(modifier = Modifier.height(6.dp))
        var bufferMenuExpanded by remember { mutableStateOf(false) }
        // A key that matches no option falls back to the second entry, the medium label. This
        // affects only what is displayed; nothing is written back to the view model.
        val currentBuffer = bufferOptions.firstOrNull { it.second == bufferSize } ?: bufferOptions[1]
        ExposedDropdownMenuBox(
            expanded = bufferMenuExpanded,
            onExpandedChange = { bufferMenuExpanded = it }
        ) {
            OutlinedTextField(
                value = currentBuffer.first,
                onValueChange = {},
                readOnly = true,
                modifier = Modifier.menuAnchor().fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = settingsFieldColors()
            )
            ExposedDropdownMenu(
                expanded = bufferMenuExpanded,
                onDismissRequest = { bufferMenuExpanded = false },
                containerColor = JeyVisionCard
            ) {
                // Each pair is split into label and key. The key is compared with bufferSize to
                // highlight the active item, and it is the value stored on click.
                bufferOptions.forEach { (label, value) ->
                    DropdownMenuItem(
                        text = {
                            Text(label, color = if (value == bufferSize) JeyVisionPrimary else JeyVisionText)
                        },
                        onClick = {
                            viewModel.setBufferSize(value)
                            bufferMenuExpanded = false
                        }
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(24.dp))

        // ─── SEZIONE CRONOLOGIA ─────────────────────────────────────────────────
        SectionHeader(icon = Icons.Default.History, title = strings.history)
        // This works like the autoplay toggle: the card shows historyEnabled and passes each
        // requested value to setHistoryEnabled.
        SettingsToggle(
            title = strings.enableHistory,
            description = strings.enableHistoryDesc,
            checked = historyEnabled,
            onCheckedChange = { viewModel.setHistoryEnabled(it) }
        )
        Spacer(modifier = Modifier.height(24.dp))

        // ─── SEZIONE APPARENZA ──────────────────────────────────────────────────
        SectionHeader(icon = Icons.Default.Palette, title = strings.appearance)
        // This card is informational only. It has no click handler, and both texts show the dark
        // theme label with no setting behind them.
        Card(
            colors = CardDefaults.cardColors(containerColor = JeyVisionCard),
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(strings.theme, color = JeyVisionText, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    Text(strings.themeDark, color = JeyVisionTextSecondary, fontSize = 12.sp)
                }
                Surface(color = JeyVisionPrimary.copy(alpha = 0.15f), shape = RoundedCornerShape(6.dp)) {
                    Text(
                        strings.themeDark,
                        color = JeyVisionPrimary,
                        fontSize = 12.sp,
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(24.dp))

        // ─── SEZIONE INFO ───────────────────────────────────────────────────────
        SectionHeader(icon = Icons.Default.Info, title = strings.info)
        Card(
            colors = CardDefaults.cardColors(containerColor = JeyVisionCard),
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The app name and the Pro tag are literal strings rather than entries from
                    // strings, so they stay the same in every language.
                    Text("JeyVision", color = JeyVisionText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.width(8.dp))
                    Surface(color = JeyVisionPrimary.copy(alpha = 0.15f), shape = RoundedCornerShape(4.dp)) {
                        Text(
                            "Pro",
                            color = JeyVisionPrimary,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(6.dp))
                Text(strings.appDescription, color = JeyVisionTextSecondary, fontSize = 13.sp)
                Text(strings.multiplatform, color = JeyVisionTextSecondary, fontSize = 13.sp)
            }
        }
        // Leaves 60 dp of empty space after the info card at the end of the scrolled content.
        Spacer(modifier = Modifier.height(60.dp))
    }
}

/**
 * Draws the icon and title row above each section, with 10 dp of padding below it. The icon has no
 * content description, so accessibility services read only the title.
 */
@Composable
private fun SectionHeader(icon: ImageVector, title: String) {
    Row(
        modifier = Modifier.padding(bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = JeyVisionPrimary,
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            title,
            color = JeyVisionText,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Card with a title, a description and a switch, where a tap on the row and a tap on the switch
 * both go through onCheckedChange. The row passes the negation of checked, while the switch passes
 * the value it asks for, so with checked false either path requests true. The caller owns the
 * state, so the switch moves only after the caller recomposes with the new value.
 */
@Composable
private fun SettingsToggle(
    title: String,
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Card(
        colors = CardDefaults.cardColors(containerColor = JeyVisionCard),
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .clickable { onCheckedChange(!checked) },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(title, color = JeyVisionText, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                Text(description, color = JeyVisionTextSecondary, fontSize = 12.sp)
            }
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = JeyVisionPrimary,
                    checkedTrackColor = JeyVisionPrimary.copy(alpha = 0.3f),
                    uncheckedThumbColor = JeyVisionTextSecondary,
                    uncheckedTrackColor = JeyVisionCard
                )
            )
        }
    }
}

/**
 * Shared colours for the two read-only dropdown fields. The function is composable because the
 * Material helper reads theme values during composition, so it can only be called from composable
 * code. Text and container colours are the same whether or not the field has focus, so only the
 * border shows focus.
 */
@Composable
private fun settingsFieldColors() = OutlinedTextFieldDefaults.colors(
    focusedTextColor = JeyVisionText,
    unfocusedTextColor = JeyVisionText,
    focusedContainerColor = JeyVisionCard,
    unfocusedContainerColor = JeyVisionCard,
    focusedBorderColor = JeyVisionPrimary,
    unfocusedBorderColor = JeyVisionTextSecondary.copy(alpha = 0.3f)
)
