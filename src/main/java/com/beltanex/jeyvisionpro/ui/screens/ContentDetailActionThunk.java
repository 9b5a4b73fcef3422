/*
 * Zero-argument click callback for the content detail screen whose constructor overload fixes
 * kind. The Context overload gives a play action and the view-model overload gives an episode
 * action. invoke casts the shared untyped slots back to the types that overload stored.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavController;

import com.beltanex.jeyvisionpro.data.model.Episode;

import kotlin.jvm.functions.Function0;

public final class ContentDetailActionThunk implements Function0 {
    public final int kind;
    public final Object host;
    public final String tag;
    public final Object episode;
    public final Object navigator;
    public final Object stateHolder;

    /**
     * Kind 0: episode and stateHolder both hold Strings here, and they are forwarded with the
     * Context and NavController to onPlayClick.
     */
    public ContentDetailActionThunk(final Context host, final String tag, final String episode, final NavController navigator, final String stateHolder) {
        this.kind = 0;
        this.host = host;
        this.tag = tag;
        this.episode = episode;
        this.navigator = navigator;
        this.stateHolder = stateHolder;
    }

    /**
     * Kind 1: navigator receives the MutableState argument and stateHolder the State, and invoke
     * casts each slot on that basis when calling onEpisodeClick.
     */
    public ContentDetailActionThunk(final ContentDetailViewModel host, final String tag, final Episode episode, final State stateHolder, final MutableState navigator) {
        this.kind = 1;
        this.host = host;
        this.tag = tag;
        this.episode = episode;
        this.stateHolder = stateHolder;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return ContentDetailScreenKt.onPlayClick((Context)this.host, this.tag, (String)this.episode, (NavController)this.navigator, (String)this.stateHolder);
            }
            default: {
                return ContentDetailScreenKt.onEpisodeClick((ContentDetailViewModel)this.host, this.tag, (Episode)this.episode, (State)this.stateHolder, (MutableState)this.navigator);
            }
        }
    }
}
