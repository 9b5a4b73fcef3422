/*
 * No-argument callback around one Compose MutableState. Invoke passes that state to one of
 * twenty-four screen helpers picked by variant and returns the helper's result. The helpers span
 * the category, channel, content detail, history, home, player and settings screens, so one class
 * serves many dialog toggles, clicks and derived values that each need only that single state.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class StateAction implements Function0 {
    // Picks which branch of invoke() this instance runs.
    public final int variant;
    /**
     * A raw MutableState, so its value type is not checked here; each helper must receive a state
     * holding the type it expects.
     */
    public final MutableState state;

    public StateAction(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CategoryListScreenKt$CategoryListScreen$2$5.onClick(this.state);
            case 1:
                // Variants 1 and 3 call compute helpers rather than click or dismiss handlers, and
                // their return value is passed back unchanged.
                return CategoryListScreenKt$CategoryListScreen$categories$2$1.compute(this.state);
            case 2:
                return ChannelListScreenKt$ChannelListScreen$2$5.onClick(this.state);
            case 3:
                return ChannelListScreenKt$ChannelListScreen$channelItems$2$1.compute(this.state);
            case 4:
                return ContentDetailScreenKt$ContentDetailScreen$4$3.onClick(this.state);
            case 5:
                return HistoryScreenKt$HistoryScreen$3.onClick(this.state);
            case 6:
                return HomeScreenKt$HomeScreen$1$3.dismissDeleteDialog(this.state);
            case 7:
                return HomeScreenKt$HomeScreen$8$1$2.onClick(this.state);
            case 8:
                return HomeScreenKt$HomeScreen$8$1$4.toggleExpanded(this.state);
            case 9:
                return PlayerScreenKt$PlayerScreen$11$7.requestPaywall(this.state);
            case 10:
                return SettingsScreenKt$SettingsScreen$2$4.onDismiss(this.state);
            case 11:
                return SettingsScreenKt$SettingsScreen$2$7.onDismiss(this.state);
            case 12:
                return ContentDetailScreenKt.dismissDialog(this.state);
            case 13:
                return ContentDetailScreenKt.showDialog(this.state);
            case 14:
                return ContentDetailScreenKt.hideDialog(this.state);
            case 15:
                return HistoryScreenKt.showClearDialog(this.state);
            case 16:
                return HistoryScreenKt.hideClearDialog(this.state);
            case 17:
                return HomeScreenKt.clearMessage(this.state);
            case 18:
                return HomeScreenKt.hidePaywallDialog(this.state);
            case 19:
                return HomeScreenKt.hideAddPlaylistDialog(this.state);
            case 20:
                return PlayerScreenKt.dismissPaywall(this.state);
            case 21:
                return PlayerScreenKt.dismissDialog(this.state);
            case 22:
                return SettingsScreenKt.dismissPaywall(this.state);
            // Variant 23, and any value outside 0 to 22, calls openLanguageMenu, so a mistyped
            // variant such as 40 opens that menu instead of failing.
            default:
                return SettingsScreenKt.openLanguageMenu(this.state);
        }
    }
}
