/*
 * Tracks the device's Pro entitlement as four observable state flows and keeps them in step with a
 * licensing backend through JSON POST requests. loadStatus is the main entry point. It derives
 * status and day counts from the key, expiry and trial start stored in ProStore, then asks the
 * server, which can overwrite or clear those values and re-run loadStatus. activateLicense and
 * startTrial also write to the store and the flows. The payment-order calls only return results.
 * Dates travel as yyyy-MM-dd'T'HH:mm:ss strings, are parsed in the device's default time zone, and
 * day counts use whole 24-hour periods.
 */
package com.beltanex.jeyvisionpro.data.pro

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.beltanex.jeyvisionpro.data.store.ProStore
import com.beltanex.jeyvisionpro.ui.i18n.StringsProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Stato Pro del dispositivo.
 *
 * - PRO: chiave attiva server-side
 * - TRIAL: trial backend (30 giorni)
 * - FIRST_TIME: nessun trial né licenza (solo playlist predefinite)
 * - EXPIRED: trial/licenza scaduti
 */
@Singleton
class ProManager @Inject constructor(
    private val proStore: ProStore,
    private val httpClient: OkHttpClient,
    @ApplicationContext private val context: Context,
) {
    /**
     * A trial counts as expiring at 7 or fewer remaining days and a license at 30 or fewer.
     * TRIAL_DAYS sets the trial length used in every remaining-days calculation.
     */
    companion object {
        private const val BACKEND_URL = "https://licensing.example"
        private const val TRIAL_DAYS = 30
        private const val EXPIRING_THRESHOLD = 7
        private const val PRO_EXPIRING_THRESHOLD = 30
        private val JSON_TYPE = "application/json; charset=utf-8".toMediaType()
    }

    /**
     * Starts as FIRST_TIME and reflects stored or server data only after loadStatus, startTrial or
     * activateLicense has run.
     */
    private val _status = MutableStateFlow(ProStatus.FIRST_TIME)
    val status: StateFlow<ProStatus> = _status

    /**
     * Shows the full 30 days until a status is derived, and is set to 0 whenever a license is
     * active or the trial has ended.
     */
    private val _trialDaysLeft = MutableStateFlow(TRIAL_DAYS)
    val trialDaysLeft: StateFlow<Int> = _trialDaysLeft

    /**
     * Counts remaining license days inclusively, so a partial last day counts as one. Only the
     * license branch of loadStatus sets it, so activateLicense leaves the previous value.
     */
    private val _licDaysLeft = MutableStateFlow(0)
    val licDaysLeft: StateFlow<Int> = _licDaysLeft

    private val _licExpiresAt = MutableStateFlow<String?>(null)
    val licExpiresAt: StateFlow<String?> = _licExpiresAt

    /** ANDROID_ID univoco per device (usato come chiave nel backend), altrimenti un UUID casuale. */
    suspend fun getOrCreateDeviceId(): String {
        // A stored id is reused, so the backend sees the same device across launches.
        proStore.getDeviceId()?.let { return it }
        // If the system returns null, a random UUID is generated once and persisted, so it stays
        // stable afterwards.
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: UUID.randomUUID().toString()
        proStore.setDeviceId(androidId)
        return androidId
    }

    /** Nome dispositivo leggibile inviato al backend. */
    val deviceName: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL} (Android ${Build.VERSION.RELEASE})"

    /**
     * Each field is null when its key is missing from the response or the body is empty.
     */
    data class DeviceStatus(
        val trialStartedAt: String? = null,
        val licenseKey: String? = null,
        val licenseExpiresAt: String? = null,
    )

    /**
     * Chiama /api/check-device e restituisce lo stato del dispositivo sul server.
     */
    private suspend fun checkDeviceOnServer(): DeviceStatus = withContext(Dispatchers.IO) {
        /**
         * Sends only the device id. The answer decides whether loadStatus restores a license,
         * adopts a server trial start, or keeps local data.
         */
        val deviceId = getOrCreateDeviceId()
        val body = JSONObject().apply { put("device_id", deviceId) }
        val req = Request.Builder()
            .url("$BACKEND_URL/api/check-device")
            .post(body.toString().toRequestBody(JSON_TYPE))
            .build()
        val resp = httpClient.newCall(req).execute()
        /**
         * An empty body becomes an empty object, so every optional field below falls back to its
         * default. The body is read before close because it can't be read afterwards.
         */
        val json = JSONObject(resp.body?.string() ?: "{}")
        resp.close()
        DeviceStatus(
            trialStartedAt = json.optString("trial_started_at", null),
            licenseKey = json.optString("license_key", null),
            licenseExpiresAt = json.optString("license_expires_at", null),
        )
    }

    data class ValidationResult(
        val valid: Boolean,
        val expiresAt: String? = null,
        val error: String? = null,
    )

    /** Valida la chiave sul server (/api/validate-key) e ne restituisce la scadenza. */
    private suspend fun validateKeyOnline(key: String): ValidationResult = withContext(Dispatchers.IO) {
        val deviceId = getOrCreateDeviceId()
        val body = JSONObject().apply {
            put("key", key)
            put("device_id", deviceId)
            put("device_name", deviceName)
        }
        val req = Request.Builder()
            .url("$BACKEND_URL/api/validate-key")
            .post(body.toString().toRequestBody(JSON_TYPE))
            .build()
        val resp = httpClient.newCall(req).execute()
        val json = JSONObject(resp.body?.string() ?: "{}")
        resp.close()
        /**
         * Only an explicit true for valid counts. A missing flag or an empty body gives an invalid
         * result with the server's reason or a default message.
         */
        if (json.optBoolean("valid", false)) {
            ValidationResult(valid = true, expiresAt = json.optString("expires_at", null))
        } else {
            ValidationResult(
                valid = false,
                error = json.optString("reason", "Chiave non valida")
            )
        }
    }

    /**
     * ok is true only after the key and expiry have been stored; otherwise error carries a
     * user-facing message.
     */
    data class ActivationResult(val ok: Boolean, val error: String? = null)

    /**
     * Valida la chiave online e, se valida, salva chiave + scadenza e passa a PRO.
     */
    suspend fun activateLicense(key: String): ActivationResult {
        return try {
            val result = validateKeyOnline(key)
            // A valid answer without an expiry is also rejected, because loadStatus needs both key
            // and expiry to treat the device as licensed.
            if (!result.valid || result.expiresAt == null)
                return ActivationResult(false, result.error ?: StringsProvider.current.value.proInvalidKey)

            // Key and expiry are persisted before the flows change, so a later loadStatus derives
            // the same licensed state from the store.
            proStore.setLicenseKey(key)
            proStore.setLicenseExpiresAt(result.expiresAt)
            // Sets plain PRO even when the expiry is within 30 days; only loadStatus chooses
            // PRO_EXPIRING.
            _status.value = ProStatus.PRO
            _licExpiresAt.value = result.expiresAt
            _trialDaysLeft.value = 0
            ActivationResult(true)
        } catch (e: Exception) {
            // Any exception from the request or from parsing the body lands here and is reported
            // as a connection error. Nothing is stored in that case.
            ActivationResult(false, StringsProvider.current.value.errorActivationConnection)
        }
    }

    data class PayPalOrderResult(
        val orderID: String? = null,
        val approvalUrl: String? = null,
        val error: String? = null,
    )

    /** Crea un ordine PayPal. */
    suspend fun createPayPalOrder(plan: String): PayPalOrderResult = withContext(Dispatchers.IO) {
        try {
            val body = JSONObject().apply { put("plan", plan) }
            val req = Request.Builder()
                .url("$BACKEND_URL/api/create-order")
                .post(body.toString().toRequestBody(JSON_TYPE))
                .build()
            val resp = httpClient.newCall(req).execute()
            val json = JSONObject(resp.body?.string() ?: "{}")
            resp.close()
            // The status code is still available after close, because close only releases the
            // body.
            if (!resp.isSuccessful)
                return@withContext PayPalOrderResult(error = json.optString("error", StringsProvider.current.value.errorOrderCreation))
            // getString throws when either field is missing, and the catch below turns that into
            // the network error message.
            PayPalOrderResult(
                orderID = json.getString("orderID"),
                approvalUrl = json.getString("approvalUrl")
            )
        } catch (e: Exception) {
            // The exception message fills the {{msg}} placeholder, or empty text if there is none.
            PayPalOrderResult(error = StringsProvider.current.value.errorPaymentNetwork.replace("{{msg}}", e.message ?: ""))
        }
    }

    /**
     * The key is returned to the caller, not stored here.
     */
    data class CaptureResult(
        val key: String? = null,
        val expiresAt: String? = null,
        val error: String? = null,
    )

    /**
     * Cattura il pagamento PayPal e ottiene la chiave Pro.
     */
    suspend fun capturePayPalOrder(orderID: String, plan: String): CaptureResult = withContext(Dispatchers.IO) {
        try {
            val body = JSONObject().apply {
                put("orderID", orderID)
                put("plan", plan)
            }
            val req = Request.Builder()
                .url("$BACKEND_URL/api/capture-order")
                .post(body.toString().toRequestBody(JSON_TYPE))
                .build()
            val resp = httpClient.newCall(req).execute()
            val json = JSONObject(resp.body?.string() ?: "{}")
            resp.close()
            // Requires both ok and key. The failure message has the order id appended so a charged
            // payment can be traced.
            if (!json.optBoolean("ok", false) || !json.has("key"))
                return@withContext CaptureResult(
                    error = json.optString("error", "Cattura pagamento fallita") +
                        "\n\nSe il pagamento è stato addebitato, contatta il supporto con il codice ordine: $orderID"
                )
            // A missing expires_at makes getString throw, so that case ends in the refund-style
            // error below even though ok was true.
            CaptureResult(key = json.getString("key"), expiresAt = json.getString("expires_at"))
        } catch (e: Exception) {
            // Network or parse failures put the order id into the {{orderId}} placeholder of the
            // localized message.
            CaptureResult(
                error = StringsProvider.current.value.errorPaymentNetworkRefund
                    .replace("{{orderId}}", orderID)
            )
        }
    }

    /**
     * Carica stato dallo store locale (fast path) poi riconcilia con il server
     * (source of truth).
     */
    suspend fun loadStatus() {
        // The license branch runs only when both key and expiry are non-empty. A stored key with
        // an empty expiry skips this branch and the server check below, leaving only the local
        // trial date.
        val key = proStore.getLicenseKey()
        val expiresAt = proStore.getLicenseExpiresAt()

        // ── Licenza locale valida? ────────────────────────────────────────────
        if (!key.isNullOrEmpty() && !expiresAt.isNullOrEmpty()) {
            // A string that doesn't match the pattern gives null, which falls through to the
            // EXPIRED handling below.
            val expiryDate = try {
                java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US)
                    .parse(expiresAt)
            } catch (_: Exception) { null }

            if (expiryDate != null) {
                // Example: an expiry 36 hours ahead gives 129,600,000 ms. Integer division turns
                // that into 1 whole day, so licDaysLeft becomes 2.
                val millisLeft = expiryDate.time - System.currentTimeMillis()
                if (millisLeft > 0) {
                    val daysLeft = (millisLeft / 86_400_000L).toInt()
                    _licDaysLeft.value = daysLeft + 1
                    _licExpiresAt.value = expiresAt
                    _trialDaysLeft.value = 0
                    // If daysLeft + 1 is 30 or less, the status is PRO_EXPIRING. A license with
                    // 29.5 days left (29 + 1 = 30) already counts as expiring.
                    _status.value = if (daysLeft + 1 <= PRO_EXPIRING_THRESHOLD)
                        ProStatus.PRO_EXPIRING else ProStatus.PRO
                    // Background revalidation: aggiorna date locali e rimuove la chiave
                    // se non più valida lato server.
                    try {
                        // The server check runs inline, so loadStatus doesn't return until it
                        // finishes or throws. The local status set above is already visible to
                        // observers meanwhile.
                        val result = validateKeyOnline(key)
                        // Only a changed expiry is rewritten. An identical date, or a valid answer
                        // without an expiry, leaves the local values as they are.
                        if (result.valid && result.expiresAt != null && result.expiresAt != expiresAt) {
                            proStore.setLicenseExpiresAt(result.expiresAt)
                            val newExp = try {
                                java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US)
                                    .parse(result.expiresAt)
                            } catch (_: Exception) { null }
                            if (newExp != null) {
                                val days = ((newExp.time - System.currentTimeMillis()) / 86_400_000L).toInt()
                                _licExpiresAt.value = result.expiresAt
                                _licDaysLeft.value = days + 1
                                _status.value = if (days + 1 <= PRO_EXPIRING_THRESHOLD)
                                    ProStatus.PRO_EXPIRING else ProStatus.PRO
                            }
                        } else if (!result.valid) {
                            // Chiave revocata/scaduta lato server: cleanup e ricarica
                            proStore.setLicenseKey("")
                            proStore.setLicenseExpiresAt("")
                            // With both values emptied, the call re-enters loadStatus through the
                            // trial path, which asks the server again and can restore a license or
                            // a trial.
                            loadStatus()
                        }
                    } catch (_: Exception) {
                        // Offline: ok, usa i dati locali.
                    }
                    return
                }
            }
            // Licenza scaduta in locale
            _status.value = ProStatus.EXPIRED
            // Reached when the expiry is past or unparsable. The old expiry stays visible, and
            // licDaysLeft keeps its previous value.
            _licExpiresAt.value = expiresAt
            _trialDaysLeft.value = 0
            return
        }

        // ── Trial ─────────────────────────────────────────────────────────────
        var startedAt: String? = proStore.getTrialStartedAt()

        // Senza licenza locale interroga il server (source of truth).
        if (key.isNullOrEmpty()) {
            try {
                // Runs only when no key is stored. Any network or parse error keeps the locally
                // stored trial start.
                val serverStatus = checkDeviceOnServer()
                if (serverStatus.licenseKey != null && serverStatus.licenseExpiresAt != null) {
                    // Licenza trovata sul server: salvala e ricarica lo stato
                    proStore.setLicenseKey(serverStatus.licenseKey)
                    proStore.setLicenseExpiresAt(serverStatus.licenseExpiresAt)
                    // The next pass finds a non-empty key and expiry, so it takes the license
                    // branch, including its online revalidation.
                    loadStatus()
                    return
                } else if (serverStatus.trialStartedAt != null) {
                    // A server trial start overrides any locally stored date.
                    proStore.setTrialStartedAt(serverStatus.trialStartedAt)
                    startedAt = serverStatus.trialStartedAt
                }
            } catch (_: Exception) {
                // Offline: fallback a stato locale
            }
        }

        // Neither source has a date, so the trial hasn't started and the full 30 days are shown as
        // available.
        if (startedAt == null) {
            // Nessun trial né licenza trovati → FIRST_TIME
            _status.value = ProStatus.FIRST_TIME
            _trialDaysLeft.value = TRIAL_DAYS
            return
        }

        val trialDate = try {
            java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US)
                .parse(startedAt)
        } catch (_: Exception) { null }

        // An unparsable start date is treated as no trial, and trialDaysLeft is left unchanged.
        if (trialDate == null) { _status.value = ProStatus.FIRST_TIME; return }

        // Whole days elapsed, rounded down: a start 29.5 days ago gives elapsed 29 and remaining
        // 1.
        val elapsed = ((System.currentTimeMillis() - trialDate.time) / 86_400_000L).toInt()
        val remaining = TRIAL_DAYS - elapsed

        // A remaining value of 0 or less is EXPIRED, 1 to 7 is TRIAL_EXPIRING, and anything higher
        // is TRIAL.
        when {
            remaining <= 0 -> {
                _status.value = ProStatus.EXPIRED
                _trialDaysLeft.value = 0
            }
            remaining <= EXPIRING_THRESHOLD -> {
                _status.value = ProStatus.TRIAL_EXPIRING
                _trialDaysLeft.value = remaining
            }
            else -> {
                _status.value = ProStatus.TRIAL
                _trialDaysLeft.value = remaining
            }
        }
    }

    /** Avvia il trial 30 giorni sul server, con fallback locale. */
    suspend fun startTrial() {
        // The device id is fetched outside the try, so a failure there propagates to the caller
        // instead of reaching the local fallback.
        val deviceId = getOrCreateDeviceId()
        try {
            val body = JSONObject().apply {
                put("device_id", deviceId)
                put("device_name", deviceName)
            }
            val req = Request.Builder()
                .url("$BACKEND_URL/api/start-trial")
                .post(body.toString().toRequestBody(JSON_TYPE))
                .build()
            // Only the blocking call moves to the IO dispatcher; parsing and store writes run in
            // the caller's context.
            val resp = withContext(Dispatchers.IO) { httpClient.newCall(req).execute() }
            val json = JSONObject(resp.body?.string() ?: "{}")
            resp.close()
            // The server's start date is adopted whenever ok is true and a date is present. A
            // device whose trial began long ago gets that original date and can land directly in
            // EXPIRED.
            if (json.optBoolean("ok", false)) {
                val startedAt = json.optString("started_at", null)
                json.optBoolean("already_used", false)
                if (startedAt != null) {
                    proStore.setTrialStartedAt(startedAt)
                    // Re-derive status
                    val trialDate = try {
                        java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US)
                            .parse(startedAt)
                    } catch (_: Exception) { null }
                    if (trialDate != null) {
                        val elapsed = ((System.currentTimeMillis() - trialDate.time) / 86_400_000L).toInt()
                        val remaining = TRIAL_DAYS - elapsed
                        if (remaining <= 0) {
                            _status.value = ProStatus.EXPIRED; _trialDaysLeft.value = 0
                        } else {
                            _status.value = if (remaining <= EXPIRING_THRESHOLD) ProStatus.TRIAL_EXPIRING else ProStatus.TRIAL
                            _trialDaysLeft.value = remaining
                        }
                        // Returning here skips the local fallback. Every other outcome, including
                        // ok being false or a missing or unparsable date, reaches it.
                        return
                    }
                }
            }
        } catch (_: Exception) {
            // Offline: fallback locale
        }
        // Fallback: salva lato locale
        val now = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US)
            .format(java.util.Date())
        // Stores the current time as the trial start. A later loadStatus that reaches the server
        // without a stored key may replace it with the server's date.
        proStore.setTrialStartedAt(now)
        _status.value = ProStatus.TRIAL
        _trialDaysLeft.value = TRIAL_DAYS
    }

    /** Playlist personalizzate consentite solo in trial o Pro. */
    val canAddCustomPlaylist: Boolean
        get() = _status.value in listOf(
            ProStatus.TRIAL, ProStatus.TRIAL_EXPIRING,
            ProStatus.PRO, ProStatus.PRO_EXPIRING
        )
}
