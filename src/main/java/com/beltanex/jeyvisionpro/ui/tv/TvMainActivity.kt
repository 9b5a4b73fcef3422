package com.beltanex.jeyvisionpro.ui.tv

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTheme
import dagger.hilt.android.AndroidEntryPoint
import d.d_2

@AndroidEntryPoint
class TvMainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Compose content is set inside the theme so every TV screen gets the dark colors and bar
        // styling.
        d_2.a(this) {
            JeyVisionTheme {
                TvNavHost()
            }
        }
    }
}
