package com.beltanex.jeyvisionpro.data.telemetry

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient

/** Injected into the application; the code names no telemetry endpoint, so nothing is sent. */
@Singleton
class Telemetry @Inject constructor(
    private val httpClient: OkHttpClient,
    @ApplicationContext private val context: Context
)
