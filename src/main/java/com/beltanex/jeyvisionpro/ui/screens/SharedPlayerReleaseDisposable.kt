package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import com.beltanex.jeyvisionpro.player.SharedPlayerHolder

/**
 * Disposable per il DisposableEffectResult che rilascia il player condiviso.
 */
class SharedPlayerReleaseDisposable : DisposableEffectResult {
    override fun dispose() {
        // Releases the shared player once its owning effect leaves composition.
        SharedPlayerHolder.release()
    }
}
