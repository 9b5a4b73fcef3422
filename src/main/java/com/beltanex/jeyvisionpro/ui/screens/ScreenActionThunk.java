/*
 * No-argument callback shared by several screens. It stores a target, an argument and a
 * MutableState, and on invoke it casts the target and argument to the types the handler chosen by
 * variant expects.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ScreenActionThunk implements Function0 {
    /**
     * 0 calls confirmRemovePlaylist, 1 handleProAction, 2 selectLanguage, 3 selectOption, and any
     * other value handleContextAction.
     */
    public final int variant;
    public final Object target;
    public final Object argument;
    public final MutableState state;

    public ScreenActionThunk(Object target, Object argument, MutableState state, int variant) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
        this.state = state;
    }

    /**
     * Fixes variant at 1. The second MutableState goes into argument and the first into state,
     * matching the order in which handleProAction receives them.
     */
    public ScreenActionThunk(ProViewModel proViewModel, MutableState state, MutableState otherState) {
        this.variant = 1;
        this.target = proViewModel;
        this.state = state;
        this.argument = otherState;
    }

    @Override
    public final Object invoke() {
        // Target and argument are cast per branch, so pairing a variant with objects of other
        // types throws ClassCastException only when invoked, not at construction.
        switch (this.variant) {
            case 0:
                return HomeScreenKt$HomeScreen$1$2.confirmRemovePlaylist((HomeViewModel) this.target, (String) this.argument, this.state);
            case 1:
                return HomeScreenKt$HomeScreen$8$1$3.handleProAction((ProViewModel) this.target, this.state, (MutableState) this.argument);
            case 2:
                return SettingsScreenKt$SettingsScreen$2$4$4.selectLanguage((SettingsViewModel) this.target, (LanguageOption) this.argument, this.state);
            case 3:
                return SettingsScreenKt$SettingsScreen$2$7$4.selectOption((SettingsViewModel) this.target, (String) this.argument, this.state);
            default:
                // Also taken by any unlisted variant, treating the target as a Context and the
                // argument as a Function0.
                return ContentDetailScreenKt.handleContextAction((Context) this.target, (Function0) this.argument, this.state);
        }
    }
}
