/*
 * Keeps three captured values as plain Objects behind a no-argument Function0. On invoke it casts
 * them to the types that the handler for its index expects: a submit callback, parsed Xtream data
 * and an error state, or a route string, nav item and controller, or a ProViewModel and two
 * callbacks. Callers must pass the values in the order the chosen index reads them, or the casts
 * throw ClassCastException.
 */
package com.beltanex.jeyvisionpro.ui.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

import com.beltanex.jeyvisionpro.ui.screens.ProViewModel;

/**
 * No-argument action over three captured values; caseIndex selects
 * the add-playlist, bottom-navigation or paywall handler.
 */
public final class DialogActionLambda implements Function0 {

    public final int caseIndex;

    public final Object arg0;

    public final Object arg1;

    public final Object arg2;

    public DialogActionLambda(Object arg0, Object arg1, Object arg2, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0: {
                MutableState error = (MutableState) arg2;
                return AddPlaylistDialogKt$AddPlaylistDialog$3$1.submitXtreamPlaylist(
                        (Function4) arg0, (XtreamParsed) arg1, error);
            }
            case 1: {
                NavItem item = (NavItem) arg1;
                NavController controller = (NavController) arg2;
                return BottomNavBarKt$BottomNavBar$3.navigateToItem((String) arg0, item, controller);
            }
            // Every index other than 0 or 1 lands here.
            default: {
                Function0 resetEntry = (Function0) arg2;
                return PaywallDialogKt$PaywallDialog$3$1.handleProAction(
                        (ProViewModel) arg0, (Function0) arg1, resetEntry);
            }
        }
    }
}
