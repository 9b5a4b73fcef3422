/*
 * Exposes the license and trial status held by ProManager to the UI, and drives starting a trial,
 * activating a license key and making an in-app purchase. Status values are read straight from the
 * manager. The view model keeps its own flows for activation progress, the key error, the plan
 * being bought and the purchase error. A purchase calls createOrder first, then captureAndActivate
 * with the returned order id.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltanex.jeyvisionpro.data.pro.ProManager
import com.beltanex.jeyvisionpro.data.pro.ProStatus
import com.beltanex.jeyvisionpro.ui.i18n.StringsProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProViewModel @Inject constructor(
    val proManager: ProManager
) : ViewModel() {

    val proStatus: StateFlow<ProStatus> = proManager.status
    val trialDaysLeft = proManager.trialDaysLeft
    val licDaysLeft   = proManager.licDaysLeft
    val licExpiresAt  = proManager.licExpiresAt

    /**
     * Read from ProManager on every access rather than stored here.
     */
    val canAddCustomPlaylist: Boolean get() = proManager.canAddCustomPlaylist

    private val _activating  = MutableStateFlow(false)
    val activating: StateFlow<Boolean> = _activating

    /**
     * An empty string means no error.
     */
    private val _keyError    = MutableStateFlow("")
    val keyError: StateFlow<String>    = _keyError

    // PayPal purchase state
    private val _purchasing  = MutableStateFlow<String?>(null)
    val purchasing: StateFlow<String?> = _purchasing
    private val _purchaseError = MutableStateFlow("")
    val purchaseError: StateFlow<String> = _purchaseError

    /**
     * Status is loaded once, when this view model is created.
     */
    init { viewModelScope.launch { proManager.loadStatus() } }

    fun startTrial(onSuccess: () -> Unit = {}) {
        viewModelScope.launch {
            proManager.startTrial()
            // Called once startTrial has returned.
            onSuccess()
        }
    }

    fun activateLicense(key: String, onSuccess: () -> Unit = {}) {
        viewModelScope.launch {
            _activating.value = true
            // Cleared before each attempt so an earlier message does not stay up during a new
            // activation.
            _keyError.value   = ""
            val result = proManager.activateLicense(key)
            _activating.value = false
            // On failure, the manager's error is shown, or the current language's invalid-key text
            // if it gave none.
            if (result.ok) onSuccess()
            else _keyError.value = result.error ?: StringsProvider.current.value.proInvalidKey
        }
    }

    fun clearKeyError() { _keyError.value = "" }

    // ── PayPal in-app purchase ─────────────────────────────────────

    /** Create a PayPal order. On error, clears the purchasing state and records the error. */
    suspend fun createOrder(plan: String): ProManager.PayPalOrderResult {
        _purchasing.value  = plan
        _purchaseError.value = ""
        val result = proManager.createPayPalOrder(plan)
        // On success, purchasing stays set to the plan until capture or clearPurchaseState resets
        // it.
        if (result.error != null) {
            _purchasing.value    = null
            _purchaseError.value = result.error
        }
        return result
    }

    /**
     * Captures the PayPal order and activates the returned license key.
     * Returns false and records an error when no key is returned.
     */
    suspend fun captureAndActivate(orderID: String, plan: String): Boolean {
        val result = proManager.capturePayPalOrder(orderID, plan)
        // Cleared whether or not the capture returned a key.
        _purchasing.value = null
        return if (result.key != null) {
            val activation = proManager.activateLicense(result.key)
            // The result is the activation outcome, not the capture outcome.
            activation.ok
        } else {
            _purchaseError.value = result.error ?: StringsProvider.current.value.errorPaymentGeneric
            false
        }
    }

    /**
     * Resets both purchase flows to their idle values.
     */
    fun clearPurchaseState() {
        _purchasing.value    = null
        _purchaseError.value = ""
    }
}
