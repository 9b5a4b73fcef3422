/*
 * Binds a Function6 content function and a selector into a three-argument callback that receives
 * an Object array, a Composer and an Integer. invoke forwards these, with the stored function, to
 * one of two MovableContentKt helpers.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;

public final class MovableContentArrayLambda implements Function3 {
    // Chooses the branch taken by invoke.
    public final int b;
    public final Function6 c;

    public MovableContentArrayLambda(Function6 content, int i) {
        this.b = i;
        this.c = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.b;
        // The first argument must be an Object array, or the cast throws ClassCastException before
        // any branch runs.
        Object[] objArr = (Object[]) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // Only 0 selects helper d; every other value goes to helper n.
        switch (i) {
            case 0:
                return MovableContentKt.d(this.c, objArr, composer, intValue);
            default:
                return MovableContentKt.n(this.c, objArr, composer, intValue);
        }
    }
}
