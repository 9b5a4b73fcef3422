/*
 * Wraps one SeriesProgressStore.EpisodeProgress in a no-argument function. Its invoke passes that
 * progress to one of four helpers chosen by variant and returns the helper's result unchanged.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import com.beltanex.jeyvisionpro.data.store.SeriesProgressStore;
import kotlin.jvm.functions.Function0;

public final class EpisodeProgressAction implements Function0 {
    // Picks which branch of invoke() this instance runs.
    public final int variant;
    public final SeriesProgressStore.EpisodeProgress progress;

    public EpisodeProgressAction(SeriesProgressStore.EpisodeProgress progress, int variant) {
        this.variant = variant;
        this.progress = progress;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ChannelListScreenKt$ChannelItemCard$2.progress(this.progress);
            case 1:
                return ContentDetailScreenKt$EpisodeCard$1.progress(this.progress);
            case 2:
                return ContentDetailScreenKt.watchedFraction(this.progress);
            // Variant 3, and any value other than 0, 1 or 2, reaches episodeProgress.
            default:
                return ContentDetailScreenKt.episodeProgress(this.progress);
        }
    }
}
