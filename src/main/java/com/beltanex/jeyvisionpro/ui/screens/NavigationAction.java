/*
 * Binds a NavController into a no-argument callback. Invoke hands the controller to one of seven
 * per-screen back-navigation helpers selected by variant and returns whatever that helper returns.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
    // Picks which branch of invoke() this instance runs.
    public final int variant;
    /**
     * This is the only input, so every branch acts on this one controller.
     */
    public final NavController navController;

    public NavigationAction(NavController navController, int variant) {
        this.variant = variant;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CategoryListScreenKt$CategoryListScreen$2$2.navigateBack(this.navController);
            case 1:
                return ChannelListScreenKt$ChannelListScreen$2$2.navigateBack(this.navController);
            case 2:
                return ContentDetailScreenKt$ContentDetailScreen$4$2.navigateBack(this.navController);
            case 3:
                return FreeChannelsScreenKt$FreeChannelsScreen$1$2.navigateBack(this.navController);
            case 4:
                return LiveTVScreenKt$LiveTVScreen$1$2.navigateBack(this.navController);
            case 5:
                return PlayerScreenKt$PlayerScreen$11$7.navigateBack(this.navController);
            // Variant 6 and any unmatched value, negatives included, go to popBackToPrevious
            // rather than to a navigateBack helper.
            default:
                return PlaylistDetailScreenKt$PlaylistDetailScreen$1$2.popBackToPrevious(this.navController);
        }
    }
}
