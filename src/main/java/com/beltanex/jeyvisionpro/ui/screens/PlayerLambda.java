/*
 * Callback bound to one ExoPlayer that covers the inline player's life. Kind 0 creates a view from
 * a Context, kind 1 updates an existing PlayerView, and any other kind handles disposal within a
 * DisposableEffectScope.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

public final class PlayerLambda implements Function1 {
    public final int kind;
    public final ExoPlayer player;

    public PlayerLambda(final ExoPlayer player, final int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument's expected type changes with kind, while all three branches share the same
        // captured player instance.
        switch (this.kind) {
            case 0: {
                return ContentDetailScreenKt.createInlinePlayerView(this.player, (Context)o);
            }

            case 1: {
                return ContentDetailScreenKt.updateInlinePlayerView(this.player, (PlayerView)o);
            }

            default: {
                return ContentDetailScreenKt.disposeInlinePlayer(this.player, (DisposableEffectScope)o);
            }
        }
    }
}
