/*
 * Single-argument callback that combines three captured objects with the call-time argument and
 * dispatches by kind to a favorites list builder, a history list builder or a player view factory.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.navigation.NavController;

import java.util.List;

public final class ListScopeLambda implements Function1 {
    public final int kind;
    public final Object source;
    public final Object secondary;
    public final Object navigator;

    public ListScopeLambda(final Object source, final Object secondary, final Object navigator, final int kind) {
        this.kind = kind;
        this.source = source;
        this.secondary = secondary;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(final Object o) {
        // Kinds 0 and 1 expect a LazyListScope argument and emit list items. Any other kind
        // expects a Context and builds the player view from an ExoPlayer and two MutableState
        // slots. Slot types differ per kind, so a mismatched kind throws ClassCastException.
        switch (this.kind) {
            case 0: {
                return FavoritesScreenKt.addFavoriteItems((List)this.source, (FavoritesViewModel)this.secondary,
                    (NavController)this.navigator, (LazyListScope)o);
            }
            case 1: {
                return HistoryScreenKt.historyListItems((State)this.source, (HistoryViewModel)this.secondary, (NavController)this.navigator,
                    (LazyListScope)o);
            }
            default: {
                return PlayerScreenKt.createPlayerView((ExoPlayer)this.source, (MutableState)this.secondary,
                    (MutableState)this.navigator, (Context)o);
            }
        }
    }
}
