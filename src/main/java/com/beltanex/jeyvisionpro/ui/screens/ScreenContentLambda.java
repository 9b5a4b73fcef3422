/*
 * Adapter for composable calls that holds two untyped slots and two ints, filled by one of two
 * constructors. Invoke casts the slots according to variant. For 0 they are a ContentSection and a
 * Function0 passed to sectionCard; otherwise they are a NavController and a view model passed to
 * historyScreen or searchScreen. The Composer and the boxed flags arrive with each call.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    // Picks which branch of invoke() this instance runs.
    public final int variant;
    /**
     * Holds a NavController or a ContentSection, depending on which constructor filled it;
     * dependency likewise holds a view model or a Function0.
     */
    public final Object subject;
    public final Object dependency;
    public final int firstInt;
    public final int secondInt;

    /**
     * Meant for variant 1 or 2: with variant 0, invoke would cast the NavController to
     * ContentSection and throw.
     */
    public ScreenContentLambda(NavController navController, ViewModel viewModel, int firstInt, int secondInt, int variant) {
        this.variant = variant;
        this.subject = navController;
        this.dependency = viewModel;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.variant) {
            case 0:
                return PlaylistDetailScreenKt.sectionCard((ContentSection) this.subject, this.firstInt, (Function0) this.dependency, this.secondInt, (Composer) composerArg, ((Integer) flagsArg).intValue());
            case 1:
                return HistoryScreenKt.historyScreen((NavController) this.subject, (HistoryViewModel) this.dependency, this.firstInt, this.secondInt, (Composer) composerArg, ((Integer) flagsArg).intValue());
            default:
                return SearchScreenKt.searchScreen((NavController) this.subject, (SearchViewModel) this.dependency, this.firstInt, this.secondInt, (Composer) composerArg, ((Integer) flagsArg).intValue());
        }
    }

    /**
     * Always sets variant 0, so sectionCard is the branch taken, with firstInt and secondInt
     * passed around the callback.
     */
    public ScreenContentLambda(ContentSection section, int firstInt, Function0 callback, int secondInt) {
        this.variant = 0;
        this.subject = section;
        this.firstInt = firstInt;
        this.dependency = callback;
        this.secondInt = secondInt;
    }
}
