package com.beltanex.jeyvisionpro

import com.beltanex.jeyvisionpro.data.store.SettingsStore
import com.beltanex.jeyvisionpro.data.telemetry.Telemetry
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
    }
}
