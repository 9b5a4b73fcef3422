/*
 * Function2 over two untyped values and one flags int. On invoke it casts the values for the
 * chosen composable: a CategoryInfo and a Function0 for categoryCard when variant is 0, otherwise
 * an ImageVector and a String for sectionHeader.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenItemLambda implements Function2 {
    // Picks which branch of invoke() this instance runs.
    public final int variant;
    public final Object first;
    public final Object second;
    /**
     * Passed through unchanged to either composable, alongside the per-call flags from invoke.
     */
    public final int changedFlags;

    public ScreenItemLambda(Object first, Object second, int changedFlags, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (variant) {
            case 0:
                return CategoryListScreenKt.categoryCard((CategoryInfo) first, (Function0) second, changedFlags, (Composer) composerArg, ((Integer) flagsArg).intValue());
            default:
                return SettingsScreenKt.sectionHeader((ImageVector) first, (String) second, changedFlags, (Composer) composerArg, ((Integer) flagsArg).intValue());
        }
    }
}
