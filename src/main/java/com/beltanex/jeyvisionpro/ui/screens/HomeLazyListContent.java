/*
 * Captures the values HomeScreenKt.buildHomeContent needs and replays them when invoked with a
 * LazyListScope, so the list-building call can be passed where a Function1 is expected. All
 * seventeen fields are set once in the constructor and forwarded in constructor order, followed by
 * the scope argument.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavController;

import com.beltanex.jeyvisionpro.ui.i18n.AppStrings;

import kotlin.jvm.functions.Function1;

public final class HomeLazyListContent implements Function1 {
    /**
     * Values pass through unchanged; their meaning comes from buildHomeContent's parameter
     * positions, not from these field names.
     */
    public final boolean flag;
    public final State firstState;
    public final State secondState;
    public final State thirdState;
    /**
     * Unlike the State fields, the three MutableState fields give buildHomeContent a value it can
     * write back to.
     */
    public final MutableState firstMutableState;
    public final ProViewModel proViewModel;
    public final MutableState secondMutableState;
    public final AppStrings strings;
    public final NavController navController;
    public final State fourthState;
    public final State fifthState;
    public final State sixthState;
    public final HomeViewModel homeViewModel;
    public final State seventhState;
    public final State eighthState;
    public final State ninthState;
    public final MutableState thirdMutableState;

    /**
     * Parameter order must match buildHomeContent's leading parameters exactly, because invoke
     * forwards the fields by position. Swapping two State arguments still compiles but hands over
     * the wrong state.
     */
    public HomeLazyListContent(boolean flag, State firstState, State secondState, State thirdState, MutableState firstMutableState, ProViewModel proViewModel, MutableState secondMutableState, AppStrings strings, NavController navController, State fourthState, State fifthState, State sixthState, HomeViewModel homeViewModel, State seventhState, State eighthState, State ninthState, MutableState thirdMutableState) {
        this.flag = flag;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.firstMutableState = firstMutableState;
        this.proViewModel = proViewModel;
        this.secondMutableState = secondMutableState;
        this.strings = strings;
        this.navController = navController;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.homeViewModel = homeViewModel;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.ninthState = ninthState;
        this.thirdMutableState = thirdMutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Casts the argument to LazyListScope, so any other type throws ClassCastException.
        // Whatever buildHomeContent returns is passed back unchanged.
        return HomeScreenKt.buildHomeContent(this.flag, this.firstState, this.secondState, this.thirdState, this.firstMutableState, this.proViewModel, this.secondMutableState, this.strings, this.navController, this.fourthState, this.fifthState, this.sixthState, this.homeViewModel, this.seventhState, this.eighthState, this.ninthState, this.thirdMutableState, (LazyListScope) obj);
    }
}
