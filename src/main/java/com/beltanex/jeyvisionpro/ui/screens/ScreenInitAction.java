/*
 * No-argument callback that captures no state. By variant it returns the result of
 * ChannelListScreenKt.emptyCallback or of one of two ProViewModel default callbacks.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import kotlin.jvm.functions.Function0;

public final class ScreenInitAction implements Function0 {
    // Picks which branch of invoke() this instance runs.
    public final int variant;

    public ScreenInitAction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ChannelListScreenKt.emptyCallback();
            case 1:
                return ProViewModel.defaultStartTrialCallback();
            // Variant 2, and any other unmatched value, ends here.
            default:
                return ProViewModel.defaultActivateCallback();
        }
    }
}
