package com.beltanex.jeyvisionpro.ui.components;

import functions.Callback;

/**
 * No-argument action that runs the paywall dialog's default action.
 */
public final class PaywallDialogLambda implements Callback {
    @Override
    public Object invoke() {
        // Holds no state, so every instance behaves the same.
        return PaywallDialogKt.defaultAction();
    }
}
