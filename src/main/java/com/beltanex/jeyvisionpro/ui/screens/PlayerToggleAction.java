/*
 * No-argument callback that forwards the stored flag, int state and state to one of two
 * handleToggle functions, picked by variant.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class PlayerToggleAction implements Function0 {
    /**
     * 0 routes to PlayerScreenKt$PlayerScreen$11$10, and any other value routes to
     * PlayerScreenKt$PlayerScreen$11$11.
     */
    public final int variant;
    public final boolean flag;
    public final MutableIntState intState;
    public final MutableState state;

    public PlayerToggleAction(boolean flag, MutableIntState mutableIntState, MutableState mutableState, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.intState = mutableIntState;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Both branches receive identical arguments; only the target function differs, so the
        // variant alone decides the behavior.
        switch (this.variant) {
            case 0:
                return PlayerScreenKt$PlayerScreen$11$10.handleToggle(this.flag, this.intState, this.state);
            default:
                return PlayerScreenKt$PlayerScreen$11$11.handleToggle(this.flag, this.intState, this.state);
        }
    }
}
