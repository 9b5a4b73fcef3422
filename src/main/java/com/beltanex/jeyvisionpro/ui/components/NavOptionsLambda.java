/*
 * Supplies the bottom navigation bar's two option-configuration callbacks, each of which takes one
 * builder argument. The index chosen at construction decides which builder type that argument is
 * cast to.
 */
package com.beltanex.jeyvisionpro.ui.components;

import kotlin.jvm.functions.Function1;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

/**
 * Navigation options builder callback; caseIndex selects the pop-up or
 * the options configuration.
 */
public final class NavOptionsLambda implements Function1 {

    public final int caseIndex;

    public NavOptionsLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public Object invoke(Object p0) {
        switch (caseIndex) {
            case 0:
                return BottomNavBarKt$BottomNavBar$3.configurePopUpTo((PopUpToBuilder) p0);
            // Any index other than 0 treats the argument as the options builder.
            default:
                return BottomNavBarKt$BottomNavBar$3.configureNavOptions((NavOptionsBuilder) p0);
        }
    }
}
