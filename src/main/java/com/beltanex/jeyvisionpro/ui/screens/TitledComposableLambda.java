/*
 * Two-argument composable callback that reruns a title-and-subtitle composable on the content
 * detail screen. Kind chooses the header, the row or the metadata line, and the Composer and int
 * supplied at call time are appended to the captured arguments.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class TitledComposableLambda implements Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final int flags;

    public TitledComposableLambda(final String title, final String subtitle, final int flags,
            final int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // All three branches share the same captured arguments. p2 is unboxed, so it must be a
        // non-null Integer. Any kind other than 0 or 1 reaches metadataLineRecompose.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int n = (Integer) p2;
                return ContentDetailScreenKt.detailHeaderRecompose(this.title, this.subtitle, this.flags,
                    composer, n);
            }

            case 1: {
                Composer composer = (Composer) p1;
                int n = (Integer) p2;
                return ContentDetailScreenKt.detailRowRecompose(this.title, this.subtitle, this.flags,
                    composer, n);
            }

            default: {
                Composer composer = (Composer) p1;
                int n = (Integer) p2;
                return ContentDetailScreenKt.metadataLineRecompose(this.title, this.subtitle, this.flags,
                    composer, n);
            }
        }
    }
}
