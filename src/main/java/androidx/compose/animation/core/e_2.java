/*
 * Wraps one target and a tag as a zero-argument function. Tag 0 casts the target to a
 * CoroutineScope, and any other tag casts it to a SeekableTransitionState; invoke returns the
 * result of the called method.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * A zero-argument function that delegates to a scope or state function.
 */
public final class e_2 implements Function0 {
    public final int b;
    public final Object c;

    public e_2(Object target, int variant) {
        this.b = variant;
        this.c = target;
    }

    @Override
    public final Object invoke() {
        switch (this.b) {
            case 0:
                return InfiniteTransition$run$1$1.b((CoroutineScope) this.c);
            default:
                return SeekableTransitionState.a((SeekableTransitionState) this.c);
        }
    }
}
