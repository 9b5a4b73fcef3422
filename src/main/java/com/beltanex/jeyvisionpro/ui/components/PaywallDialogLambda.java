package com.beltanex.jeyvisionpro.ui.components;

import kotlin.jvm.functions.Function0;

/**
 * No-argument action that runs the paywall dialog's default action.
 */
public final class PaywallDialogLambda implements Function0 {
    @Override
    public Object invoke() {
        // Holds no state, so every instance behaves the same.
        return PaywallDialogKt.defaultAction();
    }
}
