/*
 * Zero-argument callback that holds a box scope and a Context and, each time it is invoked, passes
 * both to a screen function chosen by kind.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import android.content.Context;

import androidx.compose.foundation.layout.BoxScopeInstance;

import kotlin.jvm.functions.Function0;

public final class BoxContextThunk implements Function0 {
    public final int kind;
    public final BoxScopeInstance boxScope;
    public final Context context;

    public BoxContextThunk(final BoxScopeInstance boxScope, final Context context, final int kind) {
        this.kind = kind;
        this.boxScope = boxScope;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Kind 0 reaches onOverlayClick; every other value, not only 1, falls through to
        // endCastSession on the player screen.
        switch (this.kind) {
            case 0: {
                return ContentDetailScreenKt.onOverlayClick(this.boxScope, this.context);
            }

            default: {
                return PlayerScreenKt.endCastSession(this.boxScope, this.context);
            }
        }
    }
}
