/*
 * One-argument callback that turns an integer count into a result. It routes to one of three
 * status builders on HomeViewModel$addXtreamPlaylist$1, passing the stored view model and strings
 * along with the count.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import com.beltanex.jeyvisionpro.ui.i18n.AppStrings;

import kotlin.jvm.functions.Function1;

public final class HomeAddPlaylistAction implements Function1 {
    /**
     * 0 selects liveCountStatus, 1 selects moviesCountStatus, and any other value selects
     * seriesCountStatus.
     */
    public final int variant;
    public final HomeViewModel viewModel;
    public final AppStrings strings;

    public HomeAddPlaylistAction(HomeViewModel homeViewModel, AppStrings appStrings, int variant) {
        this.variant = variant;
        this.viewModel = homeViewModel;
        this.strings = appStrings;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Integer: another type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        switch (this.variant) {
            case 0:
                return HomeViewModel$addXtreamPlaylist$1.liveCountStatus(this.viewModel, this.strings, ((Integer) obj).intValue());
            case 1:
                return HomeViewModel$addXtreamPlaylist$1.moviesCountStatus(this.viewModel, this.strings, ((Integer) obj).intValue());
            default:
                return HomeViewModel$addXtreamPlaylist$1.seriesCountStatus(this.viewModel, this.strings, ((Integer) obj).intValue());
        }
    }
}
