/*
 * Stateless one-argument callback. The variant alone decides which of eleven handlers receives the
 * incoming value, and the value is cast to that handler's parameter type first. Some branches take
 * list elements (PlaylistItem, Pair, HistoryEntry); the others take a NavOptionsBuilder, a
 * PopUpToBuilder, a DisposableEffectScope or a String. One class therefore covers callbacks that
 * need no captured state.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import com.beltanex.jeyvisionpro.data.model.PlaylistItem;
import com.beltanex.jeyvisionpro.data.store.HistoryEntry;

import kotlin.Pair;

public final class ScreenCallbackDispatcher implements Function1 {
    // Picks which branch of invoke() this instance runs.
    public final int variant;

    /**
     * Only the variant is stored, so two instances with the same variant behave identically.
     */
    public ScreenCallbackDispatcher(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return CategoryListScreenKt$CategoryListScreen$1$1.configurePopUpTo((PopUpToBuilder) value);
            case 1:
                return ContentDetailScreenKt$ContentDetailScreen$1$1.configureNavOptions((NavOptionsBuilder) value);
            case 2:
                return ContentDetailScreenKt$SeriesDetailContent$2$1.configureNavOptions((NavOptionsBuilder) value);
            case 3:
                return SettingsScreenKt$SettingsScreen$2$4.onSelect((String) value);
            case 4:
                return SettingsScreenKt$SettingsScreen$2$7.onSelect((String) value);
            case 5:
                // The value must be a PlaylistItem; any other type fails with ClassCastException
                // before itemKey runs.
                return ChannelListScreenKt.itemKey((PlaylistItem) value);
            case 6:
                return ContentDetailScreenKt.disposableEffect((DisposableEffectScope) value);
            case 7:
                return ContentDetailScreenKt.navOptions((NavOptionsBuilder) value);
            case 8:
                return FavoritesScreenKt.itemKey((Pair) value);
            case 9:
                return HistoryScreenKt.entryKey((HistoryEntry) value);
            // Variant 10, and any number not matched above, falls to
            // PlayerScreenKt.disposableEffect.
            default:
                return PlayerScreenKt.disposableEffect((DisposableEffectScope) value);
        }
    }
}
