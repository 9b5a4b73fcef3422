/*
 * Starts the TV UI: Hilt can inject into this activity, and on creation it sets JeyVisionTheme
 * around TvNavHost as the whole content.
 */
package com.beltanex.jeyvisionpro.ui.tv

import android.os.Bundle
import androidx.activity.compose.setContent
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TvMainActivity : Hilt_TvMainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            JeyVisionTheme {
                TvNavHost()
            }
        }
    }
}
