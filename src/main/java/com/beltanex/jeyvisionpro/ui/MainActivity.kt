/*
 * Hosts the Compose navigation UI and runs a flexible in-app update through the Play Core update
 * manager. onCreate registers an install listener, requests update info and starts the flexible
 * flow when an allowed update is available. When the download finishes, either the listener or the
 * check in onResume shows a toast and calls completeUpdate to install it. onStop stops the shared
 * player and clears its media, so the stream must be set again after returning.
 */
package com.beltanex.jeyvisionpro.ui

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.media3.common.util.UnstableApi
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.beltanex.jeyvisionpro.player.SharedPlayerHolder
import com.beltanex.jeyvisionpro.ui.i18n.StringsProvider
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@UnstableApi
class MainActivity : Hilt_MainActivity() {

    /**
     * Assigned in onCreate; onDestroy checks isInitialized before using it.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var updateLauncher: ActivityResultLauncher<IntentSenderRequest>

    /**
     * Fires during the download; only the DOWNLOADED state triggers the toast and the install.
     */
    private val installListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            Toast.makeText(this, StringsProvider.current.value.updateReadyToast, Toast.LENGTH_LONG).show()

            appUpdateManager.completeUpdate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the splash screen library requires.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        appUpdateManager = AppUpdateManagerFactory.create(applicationContext ?: this)

        // The launcher is registered during onCreate, before the activity starts. Its result is
        // ignored because progress arrives through installListener.
        updateLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) {
            // no-op
        }

        // Registered before the update flow is requested, so no status change from that flow is
        // missed.
        appUpdateManager.registerListener(installListener)

        // Runs asynchronously; the flow starts only when an update is available and the flexible
        // type is allowed.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (
                info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                appUpdateManager.startUpdateFlowForResult(
                    info,
                    updateLauncher,
                    AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                )
            }
        }

        setContent {
            JeyVisionTheme {
                JeyVisionNavHost()
            }
        }
    }

    override fun onDestroy() {
        if (::appUpdateManager.isInitialized) {
            appUpdateManager.unregisterListener(installListener)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Catches an update that finished downloading while no listener was attached, and installs
        // it on each resume until that happens.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                Toast.makeText(this, StringsProvider.current.value.updateReadyToast, Toast.LENGTH_LONG).show()

                appUpdateManager.completeUpdate()
            }
        }
    }

    override fun onStop() {
        // Runs on every stop before super.onStop. It clears the shared player's media and sets
        // wasBackgroundStopped, while the player itself stays acquired.
        SharedPlayerHolder.stopForBackground()
        super.onStop()
    }
}
