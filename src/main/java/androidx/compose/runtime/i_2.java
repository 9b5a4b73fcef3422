package androidx.compose.runtime;

import kotlin.Function;
import kotlin.Triple;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

/**
 * Three-argument callback over a stored Function; b also decides what type c is cast to.
 */
public final class i_2 implements Function3 {
    public final Function c;
    // Chooses the branch taken by invoke.
    public final int b;

    public i_2(Function content, int i) {
        this.b = i;
        this.c = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.b) {
            // For b 0 or 1, c must be a Function5 and obj a Triple, or the casts throw
            // ClassCastException.
            case 0:
                Triple triple = (Triple) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Integer) obj3).intValue();
                return MovableContentKt.i((Function5) this.c, triple, composer, changed);
            case 1:
                Triple triple2 = (Triple) obj;
                Composer composer2 = (Composer) obj2;
                int changed2 = ((Integer) obj3).intValue();
                return MovableContentKt.f((Function5) this.c, triple2, composer2, changed2);
            // Here c must be a Function3, and obj is passed on uncast, so any type is accepted.
            default:
                Composer composer3 = (Composer) obj2;
                int changed3 = ((Integer) obj3).intValue();
                return MovableContentKt.h((Function3) this.c, obj, composer3, changed3);
        }
    }
}
