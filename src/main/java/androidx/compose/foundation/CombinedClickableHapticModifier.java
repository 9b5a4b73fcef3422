/*
 * Three-argument modifier factory that captures two flags, two strings, a Role and three
 * callbacks. On invocation it casts its arguments to Modifier, Composer and Integer and forwards
 * everything, in field order, to ClickableKt.c.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class CombinedClickableHapticModifier implements Function3 {
    public final boolean b;
    public final String c;
    public final Role d;
    public final String e;
    public final Function0 f;
    public final Function0 g;
    public final boolean h;
    public final Function0 i;

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        Modifier modifier = (Modifier)object;
        Composer composer = (Composer)object2;
        int n = (Integer)object3;
        return ClickableKt.c(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, modifier, composer, n);
    }

    /**
     * Parameter order is not call order: string2, the seventh parameter, is stored in e and passed
     * fourth, while callback3 goes to i and is passed after bl2, as the last captured value.
     */
    public CombinedClickableHapticModifier(boolean bl, String string, Role role, Function0 callback, Function0 callback2, Function0 callback3, String string2, boolean bl2) {
        this.b = bl;
        this.c = string;
        this.d = role;
        this.e = string2;
        this.f = callback;
        this.g = callback2;
        this.h = bl2;
        this.i = callback3;
    }
}
