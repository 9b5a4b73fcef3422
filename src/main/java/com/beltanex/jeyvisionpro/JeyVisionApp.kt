package com.beltanex.jeyvisionpro

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.beltanex.jeyvisionpro.data.store.SettingsStore
import com.beltanex.jeyvisionpro.data.telemetry.Telemetry
import com.beltanex.jeyvisionpro.player.CastProxyController
import com.beltanex.jeyvisionpro.player.SamsungCastController
import com.beltanex.jeyvisionpro.ui.i18n.StringsProvider
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@HiltAndroidApp
class JeyVisionApp : Hilt_JeyVisionApp() {

    @Inject
    lateinit var settingsStore: SettingsStore

    @Inject
    lateinit var telemetry: Telemetry

    override fun onCreate() {
        super.onCreate()
        // The first screen is drawn in the stored language, so it is read before any activity.
        StringsProvider.setLanguage(runBlocking { settingsStore.language.first() })
        CastProxyController.attach(this)
        SamsungCastController.attach(this)
        // A cast stops when the whole app goes to the background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) = CastProxyController.onAppBackgrounded(this@JeyVisionApp)
        })
    }
}
