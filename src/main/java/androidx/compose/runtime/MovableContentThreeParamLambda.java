package androidx.compose.runtime;

import kotlin.jvm.functions.Function5;

/**
 * Exposes a stored MovableContent and a selector as a five-argument callback. The first three
 * arguments pass uncast, the fourth must be a Composer and the fifth an Integer. invoke gives
 * them, with the content, to one of two MovableContentKt helpers.
 */
public final class MovableContentThreeParamLambda implements Function5 {
    public final MovableContent c;
    // Chooses the branch taken by invoke.
    public final int b;

    public MovableContentThreeParamLambda(MovableContent movableContent, int i) {
        this.b = i;
        this.c = movableContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // Both branches cast and unbox the same way. Selector 0 reaches j and every other value
        // reaches l.
        switch (this.b) {
            case 0:
                Composer composer = (Composer) obj4;
                int changed = ((Integer) obj5).intValue();
                return MovableContentKt.j(this.c, obj, obj2, obj3, composer, changed);
            default:
                Composer composer2 = (Composer) obj4;
                int changed2 = ((Integer) obj5).intValue();
                return MovableContentKt.l(this.c, obj, obj2, obj3, composer2, changed2);
        }
    }
}
