/*
 * Bundles what the paywall's two actions need, namely a coroutine scope, a ProViewModel, an
 * Android context, a ContentItem and two MutableStates, so either action can run as a plain
 * Function0. Each invoke passes all six values, in constructor order, to the launch function that
 * its index picks. The fields are final, so acting on different values needs a new instance.
 */
package com.beltanex.jeyvisionpro.ui.components;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.beltanex.jeyvisionpro.ui.screens.ProViewModel;

import common.ContentItem;

import kotlinx.coroutines.CoroutineScope;

/**
 * No-argument paywall action that passes its captured scope, view model,
 * context and states to the handler chosen by caseIndex.
 */
public final class PaywallStateLambda implements Function0 {

    public final int caseIndex;

    public final CoroutineScope scope;

    public final ProViewModel model;

    public final Context context;

    public final ContentItem callback;

    public final MutableState stateA;

    public final MutableState stateB;

    public PaywallStateLambda(CoroutineScope scope, ProViewModel model, Context context, ContentItem callback, MutableState stateA, MutableState stateB, int caseIndex) {
        this.caseIndex = caseIndex;
        this.scope = scope;
        this.model = model;
        this.context = context;
        this.callback = callback;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0:
                return PaywallDialogKt$PaywallDialog$3$1.launchPrimaryAction(scope, model, context, callback, stateA, stateB);
            // Any index other than 0 runs the secondary action.
            default:
                return PaywallDialogKt$PaywallDialog$3$1.launchSecondaryAction(scope, model, context, callback, stateA, stateB);
        }
    }
}
