/*
 * One-argument callback that pairs a captured target with the incoming value and sends both to one
 * of four screen handlers picked by variant. The target is stored as Object, so its real type
 * (NavController, Function0, ContinentGroup or SearchViewModel) must match the variant, or invoke
 * throws ClassCastException.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavController;
import androidx.navigation.NavOptionsBuilder;

import com.beltanex.jeyvisionpro.data.ContinentGroup;
import com.beltanex.jeyvisionpro.data.CountryPlaylist;

public final class NavigationCallback implements Function1 {
    // Picks which branch of invoke() this instance runs.
    public final int variant;
    public final Object target;

    public NavigationCallback(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return CategoryListScreenKt$CategoryListScreen$1$1.configureNavOptions((NavController) this.target, (NavOptionsBuilder) value);
            case 1:
                // The incoming value must be a non-null Boolean here, because it is unboxed before
                // the call.
                return ContentDetailScreenKt.onToggle((Function0) this.target, ((Boolean) value).booleanValue());
            case 2:
                return FreeChannelsScreenKt.onCountrySelected((ContinentGroup) this.target, (CountryPlaylist) value);
            default:
                return SearchScreenKt.onQueryChange((SearchViewModel) this.target, (String) value);
        }
    }
}
