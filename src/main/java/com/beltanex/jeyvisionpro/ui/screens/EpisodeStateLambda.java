/*
 * Wraps two unrelated screen actions in one Function0: toggling a continent group on the
 * free-channels screen and selecting an episode on the content detail screen. The index is not a
 * parameter, because each constructor fixes it. As a result the captured item and state always
 * have the types that the matching invoke branch casts them to.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import androidx.compose.runtime.MutableState;

import com.beltanex.jeyvisionpro.data.ContinentGroup;
import com.beltanex.jeyvisionpro.data.store.SeriesProgressStore;

import kotlin.jvm.functions.Function0;

/**
 * No-argument action over a flag and two captured values; the constructor
 * used decides whether it toggles a continent group or handles an episode.
 */
public final class EpisodeStateLambda implements Function0 {

    public final int caseIndex;

    public final boolean flag;

    public final Object item;

    public final Object state;

    public EpisodeStateLambda(boolean flag, ContinentGroup item, MutableState state) {
        this.caseIndex = 0;
        this.flag = flag;
        this.item = item;
        this.state = state;
    }

    /**
     * Reuses the Object-typed item and state fields for the string and the episode progress, and
     * branch 1 casts them back to those types.
     */
    public EpisodeStateLambda(String item, boolean flag, SeriesProgressStore.EpisodeProgress state) {
        this.caseIndex = 1;
        this.flag = flag;
        this.item = item;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0: {
                MutableState state = (MutableState) this.state;
                return FreeChannelsScreenKt$FreeChannelsScreen$1$6$1$1$1.toggleContinent(
                        flag, (ContinentGroup) item, state);
            }
            default: {
                SeriesProgressStore.EpisodeProgress progress = (SeriesProgressStore.EpisodeProgress) state;
                return ContentDetailScreenKt.selectEpisode((String) item, flag, progress);
            }
        }
    }
}
