/*
 * Captures six values to replay a composable call later. Invoke receives a Composer and a boxed
 * Integer, then forwards the stored arguments, the stored int and those two to one of two static
 * functions. Each constructor hardwires the tag, 0 for the transition form and 1 for the lambda
 * form, so the tag always matches the field types the branch casts.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * A composable two-argument function that forwards its stored values together
 * with the composer arguments; the constructor used selects the target function.
 */
public final class p implements Function2 {
    /**
     * Only the constructors set this tag, to 0 or 1, so the default branch serves tag 1.
     */
    public final int b;
    public final Object f;
    public final Object g;
    public final Object c;
    public final Object d;
    public final Object h;
    public final int e;

    public p(Transition transition, Transition.TransitionAnimationState animationState, Object initialValue, Object targetValue, FiniteAnimationSpec animationSpec, int changed) {
        this.b = 0;
        this.f = transition;
        this.g = animationState;
        this.c = initialValue;
        this.d = targetValue;
        this.h = animationSpec;
        this.e = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.b) {
            case 0:
                Composer composer = (Composer) first;
                int intValue = ((Integer) second).intValue();
                FiniteAnimationSpec animationSpec = (FiniteAnimationSpec) this.h;
                int changed = this.e;
                return TransitionKt.b((Transition) this.f, (Transition.TransitionAnimationState) this.g, this.c, this.d, animationSpec, changed, composer, intValue);
            default:
                Composer composer2 = (Composer) first;
                int intValue2 = ((Integer) second).intValue();
                Object lastArgument = this.h;
                int changed2 = this.e;
                // The field order here differs from the declaration order: the lambda receives c,
                // d, g, then h, which matches the second constructor's argument1 to argument4.
                return ComposableLambdaImpl.o((ComposableLambdaImpl) this.f, this.c, this.d, this.g, lastArgument, changed2, composer2, intValue2);
        }
    }

    public p(ComposableLambdaImpl lambda, Object argument1, Object argument2, Object argument3, Object argument4, int changed) {
        this.b = 1;
        this.f = lambda;
        this.c = argument1;
        this.d = argument2;
        this.g = argument3;
        this.h = argument4;
        this.e = changed;
    }
}
