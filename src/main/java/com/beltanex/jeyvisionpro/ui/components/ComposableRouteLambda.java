/*
 * Adapts screen and navigation-bar composable functions to the two-argument Function2 shape. The
 * composer and the change flags arrive as invoke arguments. The navigation controller and the int
 * mode are captured once in the constructor and passed unchanged to whichever target the integer
 * index selects. Seven targets share this one class, so the index is all that tells them apart.
 */
package com.beltanex.jeyvisionpro.ui.components;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;

import com.beltanex.jeyvisionpro.ui.screens.LiveTVScreenKt;
import com.beltanex.jeyvisionpro.ui.tv.TvHomeScreenKt;
import com.beltanex.jeyvisionpro.ui.tv.TvLiveTVScreenKt;
import com.beltanex.jeyvisionpro.ui.tv.TvPlayerScreenKt;
import com.beltanex.jeyvisionpro.ui.tv.TvSettingsScreenKt;

/**
 * Forwards the navigation controller and composer arguments to the
 * screen function chosen by caseIndex.
 */
public final class ComposableRouteLambda implements Function2 {

    public final int caseIndex;

    public final NavController controller;

    /**
     * Passed as-is to every target, which decides what it means.
     */
    public final int mode;

    public ComposableRouteLambda(NavController controller, int mode, int caseIndex) {
        this.caseIndex = caseIndex;
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        // Unboxing throws NullPointerException if the second argument is null, and
        // ClassCastException if it is not an Integer.
        int $changed = (Integer) p1;
        switch (caseIndex) {
            case 0:
                return BottomNavBarKt.recomposeBottomNavBar(controller, mode, $composer, $changed);
            case 1:
                return BottomNavBarKt.recomposeNavBarContent(controller, mode, $composer, $changed);
            case 2:
                return LiveTVScreenKt.recomposeLiveTVScreen(controller, mode, $composer, $changed);
            case 3:
                return TvHomeScreenKt.recomposeTvHomeScreen(controller, mode, $composer, $changed);
            case 4:
                return TvLiveTVScreenKt.recomposeTvLiveTVScreen(controller, mode, $composer, $changed);
            case 5:
                return TvPlayerScreenKt.recomposeTvPlayerScreen(controller, mode, $composer, $changed);
            default:
                return TvSettingsScreenKt.recomposeTvSettingsScreen(controller, mode, $composer, $changed);
        }
    }
}
