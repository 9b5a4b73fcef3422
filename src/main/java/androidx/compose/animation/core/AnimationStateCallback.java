package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

/**
 * A zero-argument function that delegates to an animation state function,
 * carrying one AnimationState value and a variant tag.
 */
public final class AnimationStateCallback implements Function0 {

    public final int b;
    public final AnimationState c;

    public AnimationStateCallback(int variant, AnimationState state) {
        this.b = variant;
        this.c = state;
    }

    @Override
    public final Object invoke() {
        // Only tag 0 goes to d; any other tag calls j on the same state.
        switch (this.b) {
            case 0:
                return SuspendAnimationKt.d(this.c);
            default:
                return SuspendAnimationKt.j(this.c);
        }
    }
}
