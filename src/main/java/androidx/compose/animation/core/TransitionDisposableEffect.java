package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function that passes a DisposableEffectScope to a transition
 * function, carrying one Transition and a variant tag.
 */
public final class TransitionDisposableEffect implements Function1 {
    public final int b;
    public final Transition c;

    public TransitionDisposableEffect(Transition transition, int variant) {
        this.b = variant;
        this.c = transition;
    }

    @Override
    public final Object invoke(Object argument) {
        // Both tags pass the same transition and scope; the tag alone picks i or f.
        switch (this.b) {
            case 0:
                // A non-DisposableEffectScope argument throws ClassCastException at the call.
                return TransitionKt.i(this.c, (DisposableEffectScope) argument);
            default:
                return TransitionKt.f(this.c, (DisposableEffectScope) argument);
        }
    }
}
