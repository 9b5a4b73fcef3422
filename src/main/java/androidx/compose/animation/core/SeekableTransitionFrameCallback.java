/*
 * Wraps a SeekableTransitionState and a tag as a one-argument function that unboxes a long and
 * passes both to a static SeekableTransitionState method.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function that passes a long time value to a SeekableTransitionState function.
 */
public final class SeekableTransitionFrameCallback implements Function1 {

    public final int b;
    public final SeekableTransitionState c;

    public SeekableTransitionFrameCallback(SeekableTransitionState state, int variant) {
        this.b = variant;
        this.c = state;
    }

    @Override
    public final Object invoke(Object argument) {
        // A non-Long argument throws ClassCastException, and null throws NullPointerException on
        // unboxing.
        long longValue = (Long) argument;
        switch (this.b) {
            case 0:
                return SeekableTransitionState.c(this.c, longValue);
            default:
                return SeekableTransitionState.b(this.c, longValue);
        }
    }
}
