/*
 * Single-argument callback holding two captured objects whose types depend on kind. It routes
 * either to lifecycle observers on the detail and player screens or to list-item builders for the
 * live TV and search screens.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;

import java.util.List;

public final class ScreenScopeLambda implements Function1 {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public ScreenScopeLambda(final Object primary, final Object secondary, final int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(final Object o) {
        // Kinds 0 and 2 expect a DisposableEffectScope and pair a LifecycleOwner with a String or
        // a NavController. Kind 1 and every other value expect a LazyListScope and pass a List or
        // a State together with a NavController.
        switch (this.kind) {
            case 0: {
                return ContentDetailScreenKt.observeDetailLifecycle((LifecycleOwner)this.primary,
                    (String)this.secondary, (DisposableEffectScope)o);
            }

            case 1: {
                return LiveTVScreenKt.channelListItems((List)this.primary, (NavController)this.secondary,
                    (LazyListScope)o);
            }

            case 2: {
                return PlayerScreenKt.registerLifecycleObserver((LifecycleOwner)this.primary,
                    (NavController)this.secondary, (DisposableEffectScope)o);
            }

            default: {
                return SearchScreenKt.searchResultItems((State)this.primary, (NavController)this.secondary,
                    (LazyListScope)o);
            }
        }
    }
}
