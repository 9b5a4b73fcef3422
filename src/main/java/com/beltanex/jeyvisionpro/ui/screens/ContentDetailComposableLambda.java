/*
 * Two-argument composable callback that reruns one of two content-detail composables with a
 * captured label, flag and two ints, plus the Composer and int supplied at call time.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ContentDetailComposableLambda implements Function2 {
    public final int kind;
    public final String label;
    public final boolean enabled;
    public final int startIndex;
    public final int count;

    public ContentDetailComposableLambda(final String label, final boolean enabled,
            final int startIndex, final int count, final int kind) {
        this.kind = kind;
        this.label = label;
        this.enabled = enabled;
        this.startIndex = startIndex;
        this.count = count;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // p1 must be a Composer and p2 a non-null Integer, because unboxing a null p2 throws
        // NullPointerException. Kind 0 targets statusChipRecompose, and every other value targets
        // infoBadgeRecompose.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int n = (Integer) p2;
                return ContentDetailScreenKt.statusChipRecompose(this.label, this.enabled, this.startIndex, this.count,
                    composer, n);
            }

            default: {
                Composer composer = (Composer) p1;
                int n = (Integer) p2;
                return ContentDetailScreenKt.infoBadgeRecompose(this.label, this.enabled, this.startIndex, this.count,
                    composer, n);
            }
        }
    }
}
