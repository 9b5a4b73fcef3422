package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

/**
 * A zero-argument function that delegates to a Transition function,
 * carrying one Transition and a variant tag.
 */
public final class TransitionCallback implements Function0 {
    public final int b;
    public final Transition c;

    public TransitionCallback(Transition transition, int variant) {
        this.b = variant;
        this.c = transition;
    }

    @Override
    public final Object invoke() {
        // Tag 0 calls c, and any other tag calls d, on the same transition.
        switch (this.b) {
            case 0:
                return Transition.c(this.c);
            default:
                return Transition.d(this.c);
        }
    }
}
