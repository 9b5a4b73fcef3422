/*
 * Routes text from one of the add-playlist dialog's input fields to its setter on
 * AddPlaylistDialogKt$AddPlaylistDialog$3$1, along with the MutableState captured at construction.
 * One class serves five fields, and only the integer fixed at construction tells them apart.
 */
package com.beltanex.jeyvisionpro.ui.components;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

/**
 * Passes a string value and its MutableState to one of the add-playlist
 * dialog's field handlers, chosen by caseIndex.
 */
public final class AddPlaylistFieldSetter implements Function1 {

    public final int caseIndex;

    public final MutableState state;

    public AddPlaylistFieldSetter(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public Object invoke(Object p0) {
        // Indexes 0 to 3 pick the password, URL, name and server setters, and every other value,
        // negative or above 3, reaches the username setter. A non-String argument fails the cast
        // with ClassCastException.
        switch (caseIndex) {
            case 0:
                return AddPlaylistDialogKt$AddPlaylistDialog$3$1.setXtreamPassword(state, (String) p0);
            case 1:
                return AddPlaylistDialogKt$AddPlaylistDialog$3$1.setUrl(state, (String) p0);
            case 2:
                return AddPlaylistDialogKt$AddPlaylistDialog$3$1.setName(state, (String) p0);
            case 3:
                return AddPlaylistDialogKt$AddPlaylistDialog$3$1.setXtreamServer(state, (String) p0);
            default:
                return AddPlaylistDialogKt$AddPlaylistDialog$3$1.setXtreamUsername(state, (String) p0);
        }
    }
}
