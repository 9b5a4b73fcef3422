/*
 * Lets five screen actions that each need one captured value share a single Function0 class. On
 * invoke it casts the stored Object to the type that the indexed handler takes. The value given to
 * the constructor must match the index, or the cast throws ClassCastException.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import android.content.Context;

import com.beltanex.jeyvisionpro.data.store.HistoryEntry;

import kotlin.jvm.functions.Function0;

/**
 * No-argument screen action over one captured value; caseIndex selects
 * the screen handler it is passed to.
 */
public final class ScreenActionLambda implements Function0 {

    public final int caseIndex;

    public final Object arg;

    public ScreenActionLambda(Object arg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg = arg;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0:
                return FreeChannelsScreenKt$FreeChannelsScreen$1$4$1.dismissError((FreeChannelsViewModel) arg);
            case 1:
                return HistoryScreenKt$HistoryItemCard$1.handleEntry((HistoryEntry) arg);
            case 2:
                return HomeScreenKt$HomeScreen$8$1$6$1$1.handleHomeAction((HomeViewModel) arg);
            case 3:
                return PlayerScreenKt$PlayerScreen$11$7.enterPipModeFromContext((Context) arg);
            // Every index outside 0 to 3 treats the value as a String.
            default:
                return ContentDetailScreenKt.handleValue((String) arg);
        }
    }
}
