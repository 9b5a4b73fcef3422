/*
 * Lets the add-playlist dialog's three submit paths share one Function0 class. The two-argument
 * callback and two MutableStates are captured at construction and passed, in that order, to the
 * handler the index selects. The states are passed as references, so the handler reads the values
 * they hold at call time.
 */
package com.beltanex.jeyvisionpro.ui.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

/**
 * No-argument action that hands a callback and two states to one of the
 * add-playlist dialog's submit handlers, chosen by caseIndex.
 */
public final class StateActionLambda implements Function0 {

    public final int caseIndex;

    public final Function2 callback;

    public final MutableState stateOne;

    public final MutableState stateTwo;

    public StateActionLambda(Function2 callback, MutableState stateOne, MutableState stateTwo, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0:
                return AddPlaylistDialogKt$AddPlaylistDialog$3$1.submitUrlFromTab(callback, stateOne, stateTwo);
            case 1:
                return AddPlaylistDialogKt$AddPlaylistDialog$3$1.submitUrlFromButton(callback, stateOne, stateTwo);
            // Indexes other than 0 and 1 submit a file playlist.
            default:
                return AddPlaylistDialogKt$AddPlaylistDialog$3$1.submitFilePlaylist(callback, stateOne, stateTwo);
        }
    }
}
