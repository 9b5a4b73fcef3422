package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import functions.Callback;
import functions.ColumnContent;

/**
 * Same shape as t without the trailing boolean; forwards three callbacks to ClickableKt.d.
 */
public final class u implements ColumnContent {
    public final boolean b;
    public final String c;
    public final Role d;
    public final String e;
    public final Callback f;
    public final Callback g;
    public final Callback h;

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        Modifier modifier = (Modifier)object;
        Composer composer = (Composer)object2;
        int n = (Integer)object3;
        Callback callback = this.g;
        Callback callback2 = this.h;
        return ClickableKt.d(this.b, this.c, this.d, this.e, this.f, callback, callback2, modifier, composer, n);
    }

    /**
     * string2 comes last in the parameters but is stored in e and forwarded in fourth position.
     */
    public u(boolean bl, String string, Role role, Callback callback, Callback callback2, Callback callback3, String string2) {
        this.b = bl;
        this.c = string;
        this.d = role;
        this.e = string2;
        this.f = callback;
        this.g = callback2;
        this.h = callback3;
    }
}
