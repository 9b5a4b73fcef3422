/*
 * Exposes a stored MovableContent and a selector as a six-argument callback. The first four
 * arguments pass through uncast, the fifth must be a Composer and the sixth an Integer. invoke
 * hands all of them, with the content, to one of two MovableContentKt helpers.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function6;

public final class MovableContentFourParamLambda implements Function6 {
    public final MovableContent c;
    // Chooses the branch taken by invoke.
    public final int b;

    public MovableContentFourParamLambda(MovableContent movableContent, int i) {
        this.b = i;
        this.c = movableContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        // The casts sit inside each branch, so they run only after the selector is read. Selector
        // 0 reaches o and every other value reaches c.
        switch (this.b) {
            case 0:
                Composer composer = (Composer) obj5;
                int changed = ((Integer) obj6).intValue();
                return MovableContentKt.o(this.c, obj, obj2, obj3, obj4, composer, changed);
            default:
                Composer composer2 = (Composer) obj5;
                int changed2 = ((Integer) obj6).intValue();
                return MovableContentKt.c(this.c, obj, obj2, obj3, obj4, composer2, changed2);
        }
    }
}
