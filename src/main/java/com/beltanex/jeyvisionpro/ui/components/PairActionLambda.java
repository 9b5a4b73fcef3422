/*
 * Holds two captured values as plain Objects and casts them for the handler its index names when
 * it is invoked with no arguments. Indexes 0 and 1 expect two Function0 callbacks. Any other index
 * expects an AddTab and the MutableState that tracks the chosen tab.
 */
package com.beltanex.jeyvisionpro.ui.components;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

/**
 * No-argument action over two captured values; caseIndex selects the
 * paywall callback handlers or the add-playlist tab selection.
 */
public final class PairActionLambda implements Function0 {

    public final int caseIndex;

    public final Object first;

    public final Object second;

    public PairActionLambda(Object first, Object second, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0:
                return PaywallDialogKt$PaywallDialog$3$1.chainCallbacks((Function0) first, (Function0) second);
            case 1:
                return PaywallDialogKt$PaywallDialog$3$1.forwardCallbacks((Function0) first, (Function0) second);
            // Reached by every index above 1 and every negative index.
            default:
                return AddPlaylistDialogKt$AddPlaylistDialog$3$1.selectTab((AddTab) first, (MutableState) second);
        }
    }
}
