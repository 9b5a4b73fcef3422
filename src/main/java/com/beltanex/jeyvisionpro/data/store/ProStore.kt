/*
 * Keeps four Pro licensing strings (license key, license expiry, trial start and device id) in a
 * Preferences DataStore. Each value has a Flow that emits whenever the stored data changes, a
 * suspend setter built on edit, and a suspend getter that reads one snapshot.
 */
package com.beltanex.jeyvisionpro.data.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class ProStore @Inject constructor(
    private val dataStore: DataStore<Preferences>,
) {
    companion object {
        /**
         * These string names are the keys on disk, so renaming one leaves any value already saved
         * under the old name unread.
         */
        private val KEY_LICENSE_KEY = stringPreferencesKey("pro_license_key")
        private val KEY_LICENSE_EXPIRES = stringPreferencesKey("pro_license_expires_at")
        private val KEY_TRIAL_STARTED = stringPreferencesKey("pro_trial_started_at")
        private val KEY_DEVICE_ID = stringPreferencesKey("pro_device_id")
    }

    /**
     * Each flow emits null while its key is absent.
     */
    val licenseKey: Flow<String?> = dataStore.data.map { it[KEY_LICENSE_KEY] }
    val licenseExpiresAt: Flow<String?> = dataStore.data.map { it[KEY_LICENSE_EXPIRES] }
    val trialStartedAt: Flow<String?> = dataStore.data.map { it[KEY_TRIAL_STARTED] }
    val deviceId: Flow<String?> = dataStore.data.map { it[KEY_DEVICE_ID] }

    // Setting a null value clears the stored entry.
    suspend fun setLicenseKey(key: String?) = dataStore.edit {
        if (key == null) it.remove(KEY_LICENSE_KEY) else it[KEY_LICENSE_KEY] = key
    }
    /**
     * The value is stored as given and is never parsed or checked here.
     */
    suspend fun setLicenseExpiresAt(iso: String?) = dataStore.edit {
        if (iso == null) it.remove(KEY_LICENSE_EXPIRES) else it[KEY_LICENSE_EXPIRES] = iso
    }
    suspend fun setTrialStartedAt(iso: String?) = dataStore.edit {
        if (iso == null) it.remove(KEY_TRIAL_STARTED) else it[KEY_TRIAL_STARTED] = iso
    }
    suspend fun setDeviceId(id: String?) = dataStore.edit {
        if (id == null) it.remove(KEY_DEVICE_ID) else it[KEY_DEVICE_ID] = id
    }

    /**
     * first() waits for the current data, returns one snapshot and then stops collecting.
     */
    suspend fun getLicenseKey(): String? = dataStore.data.first()[KEY_LICENSE_KEY]
    suspend fun getLicenseExpiresAt(): String? = dataStore.data.first()[KEY_LICENSE_EXPIRES]
    suspend fun getTrialStartedAt(): String? = dataStore.data.first()[KEY_TRIAL_STARTED]
    suspend fun getDeviceId(): String? = dataStore.data.first()[KEY_DEVICE_ID]
}
