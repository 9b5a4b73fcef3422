/*
 * Sends a two-argument call to one of two targets based on kind: 0 casts the stored pair and the
 * arguments for swipeModifierAction, and any other value casts them for submitM3uPlaylist on a
 * HomeViewModel.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

// Two-argument callback whose target is chosen by kind.
class SwitchedBiFunction(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * The casts must match kind; a mismatched value throws ClassCastException when invoked, not
     * when the object is built.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> return (first as Ref.BooleanRef).swipeModifierAction(second as Ref.FloatRef, p1 as PointerInputChange, p2 as Float)
            else -> return (first as HomeViewModel).submitM3uPlaylist(second as MutableState<Boolean>, p1 as String, p2 as String)
        }
    }
}
