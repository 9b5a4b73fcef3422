/*
 * Turns an int selector into a two-argument callback that takes a Composer and an Integer flag
 * word. invoke unboxes the flag and forwards both values to one of three static helpers chosen by
 * b.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletonsLambda implements Function2 {
    // Chooses the branch taken by invoke.
    public final int b;

    public ComposableSingletonsLambda(int i) {
        b = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = b;
        Composer composer = (Composer) obj;
        // A null second argument throws NullPointerException on unboxing, and a non-Integer throws
        // ClassCastException.
        int intValue = ((Integer) obj2).intValue();
        // Only 0 and 1 reach the composition helpers; every other value, negatives included, takes
        // the recomposer branch.
        switch (i) {
            case 0:
                return ComposableSingletons$CompositionKt.b(composer, intValue);
            case 1:
                return ComposableSingletons$CompositionKt.a(composer, intValue);
            default:
                return ComposableSingletons$RecomposerKt.a(composer, intValue);
        }
    }
}
