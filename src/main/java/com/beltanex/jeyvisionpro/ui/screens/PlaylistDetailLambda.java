/*
 * Compose-facing Function2 that keeps a NavController, a playlist id, a view model and two flag
 * ints. On each invoke it forwards them, together with the supplied Composer and the unboxed
 * flags, to playlistDetailScreen or playlistDetailContent depending on variant.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function2;

public final class PlaylistDetailLambda implements Function2 {
    // Picks which branch of invoke() this instance runs.
    public final int variant;
    public final NavController navController;
    public final String playlistId;
    public final PlaylistDetailViewModel viewModel;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The values are kept exactly as given and reused on every invoke, so repeated calls always
     * see the same playlist id and view model.
     */
    public PlaylistDetailLambda(NavController navController, String playlistId, PlaylistDetailViewModel viewModel, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.playlistId = playlistId;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) flagsArg).intValue();
        switch (this.variant) {
            case 0:
                return PlaylistDetailScreenKt.playlistDetailScreen(this.navController, this.playlistId, this.viewModel, this.changedFlags, this.defaultFlags, composer, intValue);
            // Reached for any variant other than 0.
            default:
                return PlaylistDetailScreenKt.playlistDetailContent(this.navController, this.playlistId, this.viewModel, this.changedFlags, this.defaultFlags, composer, intValue);
        }
    }
}
