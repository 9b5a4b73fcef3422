/*
 * Wraps a Function4 block and a selector as a three-argument callback whose first argument is a
 * kotlin Pair. invoke sends the block, the pair, the Composer and the unboxed Integer to one of
 * two MovableContentKt helpers.
 */
package androidx.compose.runtime;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class MovableContentPairLambda implements Function3 {
    public final Function4 c;
    // Chooses the branch taken by invoke.
    public final int b;

    public MovableContentPairLambda(Function4 block, int i) {
        this.b = i;
        this.c = block;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.b;
        // Anything other than a Pair, or a null, fails on these casts and unboxing before any
        // helper is called.
        Pair pair = (Pair) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // Only 0 picks helper k; any other value picks helper a.
        switch (i) {
            case 0:
                return MovableContentKt.k(this.c, pair, composer, intValue);
            default:
                return MovableContentKt.a(this.c, pair, composer, intValue);
        }
    }
}
