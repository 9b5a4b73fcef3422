/*
 * Holds one shared composable lambda, built once when its object loads, that ignores its Composer
 * and Int and emits nothing.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons {

    object SettingsScreenKt {
        /**
         * The false argument makes this instance untracked.
         */
        internal val lambda_1: (Composer, Int) -> Any? =
            composableLambdaInstance(
                1060343661,
                false,
                { _: Composer, _: Int -> }
            )
    }
}
