/*
 * Turns stored screen arguments into a Function2 that Compose calls with a Composer and an int of
 * flags. Invoke unboxes the flags and forwards the same stored values to one of three composables
 * picked by variant. The two extra slots are held as Object and cast to whatever type the chosen
 * branch needs.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function2;

public final class ChannelListLambda implements Function2 {
    // Picks which branch of invoke() this instance runs.
    public final int variant;
    public final NavController navController;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    /**
     * Held untyped because its type depends on variant: a PlaylistDetailViewModel for 0 and 1, a
     * String for any other value.
     */
    public final Object firstExtra;
    /**
     * Follows the same rule as firstExtra: a FavoritesViewModel for variants 0 and 1, a String
     * otherwise.
     */
    public final Object secondExtra;
    public final int changedFlags;
    public final int defaultFlags;

    public ChannelListLambda(NavController navController, String firstText, String secondText, String thirdText, Object firstExtra, Object secondExtra, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) flagsArg).intValue();
        switch (this.variant) {
            case 0:
                // The casts run only when this branch is taken, so a String stored with variant 0
                // fails here with ClassCastException, not at construction.
                return ChannelListScreenKt.channelListScreen(this.navController, this.firstText, this.secondText, this.thirdText, (PlaylistDetailViewModel) this.firstExtra, (FavoritesViewModel) this.secondExtra, this.changedFlags, this.defaultFlags, composer, intValue);
            case 1:
                return ChannelListScreenKt.channelListContent(this.navController, this.firstText, this.secondText, this.thirdText, (PlaylistDetailViewModel) this.firstExtra, (FavoritesViewModel) this.secondExtra, this.changedFlags, this.defaultFlags, composer, intValue);
            // Every variant except 0 and 1 lands here, for example 2 or 7.
            default:
                return ContentDetailScreenKt.contentDetailScreen(this.navController, this.firstText, this.secondText, this.thirdText, (String) this.firstExtra, (String) this.secondExtra, this.changedFlags, this.defaultFlags, composer, intValue);
        }
    }
}
