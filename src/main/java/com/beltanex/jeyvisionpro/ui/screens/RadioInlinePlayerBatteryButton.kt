package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaKt

import com.beltanex.jeyvisionpro.ui.i18n.AppStrings

private class RadioInlinePlayerBatteryButton(
    private val startBackground: () -> Unit,
    private val showBatteryDialog: MutableState<Boolean>,
    private val strings: AppStrings,
) : (Composer, Int) -> Unit {
    /**
     * Hides the dialog before starting, so it is already closed even if start throws.
     */
    private fun dismissAndStart(start: () -> Unit) {
        showBatteryDialog.value = false
        start.invoke()
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, flags: Int) {
        // The body runs unless the flags mark the inputs unchanged and the composer allows
        // skipping; otherwise the whole group is skipped.
        if ((flags and 3) != 2 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    990176174,
                    flags,
                    -1,
                    "com.beltanex.jeyvisionpro.ui.screens.RadioInlinePlayer.<anonymous> (ContentDetailScreen.kt:1263)",
                )
            }
            composer.startReplaceGroup(-1927143340)
            // The click lambda is rebuilt only when startBackground changes or nothing is stored
            // yet, so TextButton gets the same callback across recompositions.
            val changed = composer.changed(startBackground)
            var remembered = composer.rememberedValue()
            if (changed || remembered === Composer.Companion.Empty) {
                val onClick = {
                    dismissAndStart(startBackground)
                    Unit
                }
                composer.updateRememberedValue(onClick)
                remembered = onClick
            }
            composer.endReplaceGroup()
            // The label is passed as a remembered composable lambda built from strings.
            TextButton(
                remembered as () -> Unit,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                ComposableLambdaKt.rememberComposableLambda(
                    -423359189,
                    true,
                    RadioInlinePlayerBatteryLabel(strings),
                    composer,
                    54,
                ),
                composer,
                805306368,
                510,
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
