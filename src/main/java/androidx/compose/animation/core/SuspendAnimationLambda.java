package androidx.compose.animation.core;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A one-argument function that passes its argument, together with the stored
 * function, to a suspend animation helper.
 */
public final class SuspendAnimationLambda implements Function1 {

    public final int b;
    public final Function c;

    public SuspendAnimationLambda(Function function, int variant) {
        this.b = variant;
        this.c = function;
    }

    @Override
    public final Object invoke(Object argument) {
        // The stored function is cast per branch, so it has to implement the interface its tag
        // expects.
        switch (this.b) {
            case 0:
                return SuspendAnimationKt.h((Function2) this.c, (AnimationScope) argument);
            default:
                // Only the non-zero tags unbox the argument as a Long; tag 0 passes it through as
                // an AnimationScope.
                long longValue = (Long) argument;
                return SuspendAnimationKt.e((Function1) this.c, longValue);
        }
    }
}
