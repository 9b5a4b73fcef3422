package com.beltanex.jeyvisionpro

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.beltanex.jeyvisionpro.ui.MainActivity
import com.beltanex.jeyvisionpro.ui.PayPalCheckoutActivity
import com.beltanex.jeyvisionpro.ui.i18n.EN
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import stubs.LicensingBackend
import stubs.TlsFront

/**
 * Pro from a fresh install (FIRST_TIME), against the licensing backend at https://licensing.example
 * (LicensingBackend behind TlsFront): the paywall gate on Add, the trial, a refused key, and a PayPal
 * order through PayPalCheckoutActivity whose capture the backend answers unpaid, and an expired trial.
 */
@RunWith(RobolectricTestRunner::class)
class ProTest {
    /** Captures the backend was asked for: order id to plan. */
    private val captures = CopyOnWriteArrayList<Pair<String, String>>()

    @get:Rule(order = 0)
    val backend = StandIn {
        LicensingBackend(0, onCapture = { id, plan -> captures += id to plan; false }, publicUrl = "https://licensing.example")
    }

    @get:Rule(order = 1)
    val front = TlsFront(mapOf("licensing.example" to { backend.server.listeningPort }))

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun trialOpensAddAndRunsThirtyDays() {
        openPaywallFromAdd()
        rule.onNodeWithText(EN.proStartTrial).performClick()
        // After the trial, Add's own dialog opens.
        rule.waitForText(EN.playlistName)
        rule.onNodeWithText(EN.cancel).performClick()
        rule.onNodeWithText(EN.settings).performClick()
        rule.waitForText(TRIAL_30)
    }

    @Test
    fun refusesAKey() {
        openPaywallFromAdd()
        rule.onNode(hasSetTextAction()).performTextInput("jeyv p1 260101 abcdef 1234")
        rule.onNode(hasSetTextAction() and hasText("JEYV-P1-260101-ABCDEF-1234")).assertExists()
        rule.onNodeWithText(EN.proActivate).performClick()
        // The backend's refusal reason is shown, and the paywall still offers the trial (FIRST_TIME).
        rule.waitForText("Invalid licence key")
        rule.onNodeWithText(EN.proStartTrial).assertExists()
    }

    @Test
    fun payPalOrderOpensCheckoutAndAnUnpaidCaptureShowsTheError() {
        rule.startTrialFromHome()
        rule.waitForText(EN.playlistName)
        rule.onNodeWithText(EN.cancel).performClick()
        rule.onNodeWithText(EN.settings).performClick()
        rule.waitForText(TRIAL_30)
        rule.onNodeWithText(TRIAL_30).performClick()   // the Pro card opens the paywall, with the plans
        rule.waitForText(EN.proPlanAnnual)
        rule.onNodeWithText(EN.proPlanAnnual).performClick()

        val main = shadowOf(rule.activity)
        rule.waitUntil(10_000) { rule.waitForIdle(); main.peekNextStartedActivityForResult() != null }
        val order = main.nextStartedActivityForResult.intent
        assertEquals(PayPalCheckoutActivity::class.java.name, order.component?.className)
        assertEquals("P1", order.getStringExtra(PayPalCheckoutActivity.EXTRA_PLAN))
        val orderId = order.getStringExtra(PayPalCheckoutActivity.EXTRA_ORDER_ID)!!
        val approvalUrl = order.getStringExtra(PayPalCheckoutActivity.EXTRA_APPROVAL_URL)!!
        assertEquals("https://licensing.example/checkout?token=$orderId", approvalUrl)

        // The approval page's two links: pay (the app's return address) and cancel.
        val page = OkHttpClient().newCall(Request.Builder().url(approvalUrl).build()).execute().use { it.body!!.string() }
        val (pay, cancel) = Regex("href=\"([^\"]+)\"").findAll(page).map { it.groupValues[1] }.toList()

        val cancelled = checkout(order, cancel)
        assertEquals(Activity.RESULT_CANCELED, cancelled.resultCode)
        assertTrue(cancelled.resultIntent.getBooleanExtra(PayPalCheckoutActivity.EXTRA_CANCELLED, false))

        val paid = checkout(order, pay)
        assertEquals(Activity.RESULT_OK, paid.resultCode)
        assertEquals(orderId, paid.resultIntent.getStringExtra(PayPalCheckoutActivity.EXTRA_ORDER_ID))
        rule.runOnUiThread { main.receiveResult(order, paid.resultCode, paid.resultIntent) }
        // The app captures the order; the backend answers unpaid and the paywall shows why.
        rule.waitForText("ORDER_NOT_APPROVED", substring = true)
        assertEquals(listOf(orderId to "P1"), captures)
    }

    @Test
    fun aTrialStartedThirtyOneDaysAgoIsExpired() {
        // The server has this device's trial on record; the next status load (Settings' view model)
        // stores it. Home's own load asks first: it is answered before the record changes, or its
        // answer (no trial) could land after Settings' and overwrite it. The load goes on from the
        // store's reads on the main looper, which waitUntil alone does not run.
        rule.waitUntil(10_000) { rule.waitForIdle(); backend.server.deviceChecks.get() > 0 }
        backend.server.trialStartedAt = LocalDateTime.now().minusDays(31)
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
        rule.waitForText(EN.addPlaylist)
        rule.onNodeWithText(EN.settings).performClick()
        rule.waitForText(EN.proExpired)
        rule.onNodeWithText(EN.home).performClick()
        rule.onNodeWithText(EN.addPlaylist).performClick()
        rule.waitForText(EN.proTrialEnded)
    }

    private fun openPaywallFromAdd() {
        rule.waitForText(EN.addPlaylist)
        rule.onNodeWithText(EN.addPlaylist).performClick()
        rule.waitForText(EN.proTryTitle)
    }

    /**
     * Opens the checkout as the paywall does and lets its WebView reach [url] (Robolectric's WebView
     * loads nothing: the page's link is followed by hand). Returns the finished checkout.
     */
    private fun checkout(intent: Intent, url: String): ShadowActivity {
        val activity = Robolectric.buildActivity(PayPalCheckoutActivity::class.java, intent).setup().get()
        val layout = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val web = layout.getChildAt(1) as WebView
        assertEquals(intent.getStringExtra(PayPalCheckoutActivity.EXTRA_APPROVAL_URL), shadowOf(web).lastLoadedUrl)
        shadowOf(web).webViewClient.onPageStarted(web, url, null)
        assertTrue(activity.isFinishing)
        return shadowOf(activity)
    }

    private companion object {
        val TRIAL_30 = "${EN.proTrialActive} (30 ${EN.proDaysLeft})"
    }
}
