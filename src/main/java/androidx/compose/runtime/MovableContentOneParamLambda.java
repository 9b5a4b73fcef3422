/*
 * Exposes a stored MovableContent and a selector as a three-argument callback. invoke passes the
 * first argument uncast, then the Composer and the unboxed Integer, with the content, to one of
 * two MovableContentKt helpers.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function3;

public final class MovableContentOneParamLambda implements Function3 {
    public final MovableContent c;
    // Chooses the branch taken by invoke.
    public final int b;

    public MovableContentOneParamLambda(MovableContent movableContent, int i) {
        this.b = i;
        this.c = movableContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.b;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // Selector 0 calls helper b; all other values call helper g, with identical arguments.
        switch (i) {
            case 0:
                return MovableContentKt.b(this.c, obj, composer, intValue);
            default:
                return MovableContentKt.g(this.c, obj, composer, intValue);
        }
    }
}
