/*
 * Shows a hosted checkout page in a WebView and reports its outcome to the calling activity
 * through setResult. The approval URL, order id and plan arrive as intent extras. Every
 * intercepted navigation and every page start goes through checkUrl, which matches the URL against
 * a return prefix and a cancel prefix. The shared handled flag lets only the first outcome set a
 * result, and a back press counts as a cancel only if no outcome was recorded yet.
 */
package com.beltanex.jeyvisionpro.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.beltanex.jeyvisionpro.ui.i18n.StringsProvider

/** Full-screen PayPal checkout WebView. */
class PayPalCheckoutActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_APPROVAL_URL = "approval_url"
        const val EXTRA_ORDER_ID = "order_id"
        const val EXTRA_PLAN = "plan"
        const val EXTRA_CANCELLED = "cancelled"
        private const val PAYPAL_RETURN = "https://www.checkout.example/buy-success"
        /**
         * This URL is a prefix of the return URL, so a success URL such as
         * ".../buy-success?token=1" matches both constants.
         */
        private const val PAYPAL_CANCEL = "https://www.checkout.example/buy"
    }

    /**
     * Becomes true once a result is chosen and is never reset, so later URL checks and back
     * presses keep the first result.
     */
    private var handled = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val approvalUrl = intent.getStringExtra(EXTRA_APPROVAL_URL)
        // This result carries no data intent, so the caller gets no EXTRA_CANCELLED flag here.
        if (approvalUrl == null) { setResult(RESULT_CANCELED); finish(); return }

        // Missing extras become empty strings, which are echoed back on success.
        val orderId = intent.getStringExtra(EXTRA_ORDER_ID).orEmpty()
        val plan = intent.getStringExtra(EXTRA_PLAN).orEmpty()

        // Progress bar
        val progress = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply {
            isIndeterminate = true
            // The height is 8 raw pixels, not dp.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 8)
        }

        // WebView
        val webView = WebView(this).apply {
            // A weight of 1 makes the WebView fill the space left under the progress bar.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f
            )
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.setSupportMultipleWindows(false)

            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    val url = request?.url?.toString() ?: return false
                    return checkUrl(url, orderId, plan)
                }
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Loads started by loadUrl do not pass through shouldOverrideUrlLoading, so
                    // URLs are also checked here; the return value is ignored.
                    if (url != null) checkUrl(url, orderId, plan)
                    progress.visibility = View.VISIBLE
                }
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    progress.visibility = View.GONE
                }
            }
        }

        // Layout
        val layout = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            addView(progress)
            addView(webView)
        }
        setContentView(layout)
        title = StringsProvider.current.value.buyJeyVisionPro

        webView.loadUrl(approvalUrl)
    }

    private fun checkUrl(url: String, orderId: String, plan: String): Boolean {
        // Returning true cancels further navigations while the activity finishes.
        if (handled) return true
        val hit = when {
            // The return check must stay before the cancel check, because the cancel prefix also
            // matches success URLs.
            url.startsWith(PAYPAL_RETURN) -> {
                handled = true
                val data = Intent().apply {
                    putExtra(EXTRA_ORDER_ID, orderId)
                    putExtra(EXTRA_PLAN, plan)
                    putExtra(EXTRA_CANCELLED, false)
                }
                setResult(RESULT_OK, data)
                finish()
                true
            }
            url.startsWith(PAYPAL_CANCEL) -> {
                handled = true
                val data = Intent().apply { putExtra(EXTRA_CANCELLED, true) }
                setResult(RESULT_CANCELED, data)
                finish()
                true
            }
            else -> false
        }
        return hit
    }

    /**
     * Pressing back before an outcome records a cancel; an earlier success or cancel result is
     * kept.
     */
    override fun onBackPressed() {
        if (!handled) {
            handled = true
            val data = Intent().apply { putExtra(EXTRA_CANCELLED, true) }
            setResult(RESULT_CANCELED, data)
        }
        super.onBackPressed()
    }
}
