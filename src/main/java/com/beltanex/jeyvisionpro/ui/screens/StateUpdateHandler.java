/*
 * One-argument callback that passes an incoming value, along with a captured MutableState, to a
 * screen handler. Variants 0 and 1 treat the value as a String query for the category or channel
 * list. Any other variant treats it as a Boolean for a settings handler.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class StateUpdateHandler implements Function1 {
    // Picks which branch of invoke() this instance runs.
    public final int variant;
    public final MutableState state;

    public StateUpdateHandler(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return CategoryListScreenKt.onQueryChange(this.state, (String) value);
            case 1:
                return ChannelListScreenKt.onQueryChange(this.state, (String) value);
            // The Boolean branches unbox the value, so a null value here throws
            // NullPointerException before the handler runs.
            case 2:
                return SettingsScreenKt.onCheckedChange(this.state, ((Boolean) value).booleanValue());
            default:
                return SettingsScreenKt.onExpandedChange(this.state, ((Boolean) value).booleanValue());
        }
    }
}
