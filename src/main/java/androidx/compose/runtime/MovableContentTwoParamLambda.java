package androidx.compose.runtime;

import kotlin.jvm.functions.Function4;

/**
 * Exposes a stored MovableContent and a selector as a four-argument callback. The first two
 * arguments pass uncast, followed by a Composer and an Integer flag word. invoke sends them to one
 * of two MovableContentKt helpers.
 */
public final class MovableContentTwoParamLambda implements Function4 {
    public final MovableContent c;
    // Chooses the branch taken by invoke.
    public final int b;

    public MovableContentTwoParamLambda(MovableContent movableContent, int i) {
        this.b = i;
        this.c = movableContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.b;
        Composer composer = (Composer) obj3;
        int changed = ((Integer) obj4).intValue();
        // Selector 0 calls m; all other values call e.
        switch (i) {
            case 0:
                return MovableContentKt.m(this.c, obj, obj2, composer, changed);
            default:
                return MovableContentKt.e(this.c, obj, obj2, composer, changed);
        }
    }
}
