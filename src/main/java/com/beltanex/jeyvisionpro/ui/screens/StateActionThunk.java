/*
 * Zero-argument action that runs one of seven screen callbacks on two captured objects, with kind
 * choosing which. The callbacks cover radio playback toggling and closing, clearing history,
 * continent navigation, episode and season selection, and a paywall switch.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

import com.beltanex.jeyvisionpro.data.ContinentGroup;
import com.beltanex.jeyvisionpro.data.model.Episode;
import com.beltanex.jeyvisionpro.data.model.Season;

public final class StateActionThunk implements Function0
{
    public final int kind;
    public final Object state;
    public final Object source;

    /**
     * Fixes kind to 6, which lands in the default branch, where invoke passes state before source
     * to switchToPaywall.
     */
    public StateActionThunk(final MutableState state, final MutableState source)
    {
        this.kind = 6;
        this.state = state;
        this.source = source;
    }

    /**
     * The first parameter goes to source and the second to state. Kinds 0 to 5 select the explicit
     * cases; any other value falls to switchToPaywall, which then needs both slots to hold
     * MutableState.
     */
    public StateActionThunk(final Object source, final Object state, final int kind)
    {
        this.kind = kind;
        this.source = source;
        this.state = state;
    }

    @Override
    public final Object invoke()
    {
        // Cases 0 to 5 pass source then state, while the default branch passes state then source.
        // For example, kind 4 gives the Function1 in source the Episode in state.
        switch (this.kind)
        {
            case 0:
            {
                return ContentDetailScreenKt$RadioInlinePlayer$4.togglePlayback((Context)this.source, (MutableState)this.state);
            }

            case 1:
            {
                return ContentDetailScreenKt$RadioInlinePlayer$5.closePlayer((Function0)this.source, (MutableState)this.state);
            }

            case 2:
            {
                return HistoryScreenKt$HistoryScreen$2.clearHistory((HistoryViewModel)this.source, (MutableState)this.state);
            }

            case 3:
            {
                return HomeScreenKt$HomeScreen$8$1$4$1$3.navigateToContinent((ContinentGroup)this.source, (NavController)this.state);
            }

            case 4:
            {
                final Episode episode = (Episode)this.state;
                return ContentDetailScreenKt.notifyEpisodeSelected((Function1)this.source, episode);
            }

            case 5:
            {
                return ContentDetailScreenKt.onSeasonSelected((Season)this.source, (MutableIntState)this.state);
            }

            default:
            {
                return HomeScreenKt.switchToPaywall((MutableState)this.state, (MutableState)this.source);
            }
        }
    }
}
