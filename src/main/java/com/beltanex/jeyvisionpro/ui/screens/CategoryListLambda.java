/*
 * Adapts a fixed set of arguments into a two-argument Kotlin function that Compose can call with a
 * Composer and an int of flags. Each call unboxes the flags and forwards every stored field,
 * unchanged, to one of two composable functions in CategoryListScreenKt, chosen by variant.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function2;

public final class CategoryListLambda implements Function2 {
    // Picks which branch of invoke() this instance runs.
    public final int variant;
    public final NavController navController;
    public final String firstText;
    public final String secondText;
    public final PlaylistDetailViewModel viewModel;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Stores every argument exactly as given and checks nothing, so a null or a wrong value only
     * shows up when invoke forwards it.
     */
    public CategoryListLambda(NavController navController, String firstText, String secondText, PlaylistDetailViewModel viewModel, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.firstText = firstText;
        this.secondText = secondText;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        // flagsArg must be a boxed Integer: another type throws ClassCastException, and null
        // throws NullPointerException on unboxing.
        int intValue = ((Integer) flagsArg).intValue();
        switch (this.variant) {
            case 0:
                return CategoryListScreenKt.categoryListScreen(this.navController, this.firstText, this.secondText, this.viewModel, this.changedFlags, this.defaultFlags, composer, intValue);
            // Any variant other than 0, for example 1 or -5, falls through to categoryListContent.
            default:
                return CategoryListScreenKt.categoryListContent(this.navController, this.firstText, this.secondText, this.viewModel, this.changedFlags, this.defaultFlags, composer, intValue);
        }
    }
}
