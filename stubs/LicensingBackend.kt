/*
 * Stand-in for the licence and PayPal backend that ProManager calls at https://licensing.example
 * (ProManager.BACKEND_URL), and for the PayPal approval page that its create-order sends the app to.
 *
 * Plain HTTP (NanoHTTPD) on 127.0.0.1; the tests make the app's https name reach it.
 *   POST /api/check-device  {device_id}            -> {device_id[, trial_started_at]}: no licence on
 *                                                     record; a trial only when a test sets [trialStartedAt]
 *   POST /api/start-trial   {device_id, device_name} -> 403 {ok:false}: the app then starts it locally
 *   POST /api/validate-key  {key, device_id, device_name} -> {valid:false, reason}: every key refused
 *   POST /api/create-order  {plan}                 -> {orderID, approvalUrl}, or 400 {error} for a plan
 *                                                     not in licensing-plans.json
 *   POST /api/capture-order {orderID, plan}        -> {ok:false, error}: unpaid, unless the test's
 *                                                     [onCapture] says paid; then {ok, key, expires_at}
 *   GET  /checkout?token=ORDER                     -> approval page linking to the app's return
 *                                                     (buy-success) and cancel (buy) addresses
 */
package stubs

import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

/**
 * [onCapture] decides whether an order was paid; only a test supplies it, and without it every
 * capture is unpaid. [publicUrl] is the address the approval page is reached at (default: the
 * request's Host over http).
 */
class LicensingBackend(
    port: Int,
    private val onCapture: ((orderId: String, plan: String) -> Boolean)? = null,
    private val publicUrl: String? = null,
    plansFile: File = File("stubs/licensing-plans.json"),
) : NanoHTTPD("127.0.0.1", port) {

    private val plans = JSONObject(plansFile.readText()).getJSONObject("plans")
    /** Orders created here: order id -> plan id. */
    /** The device's trial start on record (yyyy-MM-dd'T'HH:mm:ss); none unless a test sets one. */
    @Volatile var trialStartedAt: String? = null

    /** Device checks answered so far. */
    val deviceChecks = AtomicInteger()

    private val orders = ConcurrentHashMap<String, String>()
    private val nextOrder = AtomicInteger(1)

    override fun serve(session: IHTTPSession): Response {
        if (session.method == Method.GET && session.uri == "/checkout")
            return approvalPage(session.parameters["token"]?.firstOrNull().orEmpty())
        if (session.method != Method.POST) return reply(Response.Status.METHOD_NOT_ALLOWED, JSONObject().put("error", "POST only"))
        val files = HashMap<String, String>()
        session.parseBody(files)
        val body = JSONObject(files["postData"] ?: "{}")
        return when (session.uri) {
            "/api/check-device" -> {
                deviceChecks.incrementAndGet()
                reply(
                    Response.Status.OK,
                    JSONObject().put("device_id", body.optString("device_id")).putOpt("trial_started_at", trialStartedAt)
                )
            }
            "/api/start-trial" -> reply(Response.Status.FORBIDDEN, JSONObject().put("ok", false).put("error", "trial not available"))
            "/api/validate-key" -> reply(Response.Status.OK, JSONObject().put("valid", false).put("reason", "Invalid licence key"))
            "/api/create-order" -> createOrder(session, body.optString("plan"))
            "/api/capture-order" -> captureOrder(body.optString("orderID"), body.optString("plan"))
            else -> reply(Response.Status.NOT_FOUND, JSONObject().put("error", "no such endpoint"))
        }
    }

    private fun createOrder(session: IHTTPSession, plan: String): Response {
        if (!plans.has(plan)) return reply(Response.Status.BAD_REQUEST, JSONObject().put("error", "unknown plan $plan"))
        val id = "ORDER-%06d".format(nextOrder.getAndIncrement())
        orders[id] = plan
        val base = publicUrl ?: "http://${session.headers["host"]}"
        return reply(Response.Status.OK, JSONObject().put("orderID", id).put("approvalUrl", "$base/checkout?token=$id"))
    }

    private fun captureOrder(orderId: String, plan: String): Response {
        if (orders[orderId] != plan)
            return reply(Response.Status.BAD_REQUEST, JSONObject().put("ok", false).put("error", "unknown order $orderId for plan $plan"))
        if (onCapture?.invoke(orderId, plan) != true)
            return reply(Response.Status.OK, JSONObject().put("ok", false).put("error", "ORDER_NOT_APPROVED"))
        orders.remove(orderId)
        val now = Date()
        val key = "JEYV-$plan-${SimpleDateFormat("yyMMdd", Locale.US).format(now)}-" +
            orderId.takeLast(6) + "-" + "%04d".format(orderId.hashCode().mod(10_000))
        val expires = Date(now.time + plans.getJSONObject(plan).getLong("days") * 86_400_000L)
        return reply(
            Response.Status.OK,
            JSONObject().put("ok", true).put("key", key)
                .put("expires_at", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(expires)),
        )
    }

    private fun approvalPage(orderId: String): Response {
        val plan = orders[orderId]
            ?: return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no such order")
        val html = """
            <html><body>
            <h1>${plans.getJSONObject(plan).getString("name")}</h1>
            <p>Order $orderId</p>
            <a id="approve" href="$RETURN_URL?token=$orderId">Pay</a>
            <a id="cancel" href="$CANCEL_URL?token=$orderId">Cancel</a>
            </body></html>
        """.trimIndent()
        return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", html)
    }

    private fun reply(status: Response.Status, json: JSONObject): Response =
        newFixedLengthResponse(status, "application/json; charset=utf-8", json.toString())

    companion object {
        /** PayPalCheckoutActivity's PAYPAL_RETURN and PAYPAL_CANCEL. */
        const val RETURN_URL = "https://www.checkout.example/buy-success"
        const val CANCEL_URL = "https://www.checkout.example/buy"
    }
}
