/*
 * Three-argument modifier factory that captures values at construction. On invocation it casts its
 * arguments to Modifier, Composer and Integer and calls ClickableKt.d with the captured values
 * followed by those three.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Same shape as CombinedClickableHapticModifier without the trailing boolean; forwards three
 * callbacks to ClickableKt.d.
 */
public final class CombinedClickableModifier implements Function3 {
    public final boolean b;
    public final String c;
    public final Role d;
    public final String e;
    public final Function0 f;
    public final Function0 g;
    public final Function0 h;

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        Modifier modifier = (Modifier)object;
        Composer composer = (Composer)object2;
        int n = (Integer)object3;
        return ClickableKt.d(this.b, this.c, this.d, this.e, this.f, this.g, this.h, modifier, composer, n);
    }

    /**
     * string2 is the last parameter but is stored in e, so ClickableKt.d receives it fourth,
     * between the Role and the first callback; the three callbacks keep their parameter order.
     */
    public CombinedClickableModifier(boolean bl, String string, Role role, Function0 callback, Function0 callback2, Function0 callback3, String string2) {
        this.b = bl;
        this.c = string;
        this.d = role;
        this.e = string2;
        this.f = callback;
        this.g = callback2;
        this.h = callback3;
    }
}
