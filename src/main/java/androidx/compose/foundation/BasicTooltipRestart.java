/*
 * Keeps every tooltip argument from construction and, on each invoke, forwards them unchanged with
 * the caller's Composer and Integer to one of two static tooltip functions. The instance holds no
 * mutable state, so repeated invokes always pass the same captured values.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for a tooltip composable; b chooses the Android-specific or the common
 * implementation, both taking identical arguments.
 */
public final class BasicTooltipRestart implements Function2 {
    /**
     * Set once in the constructor, so an instance always takes the same branch on every invoke.
     */
    public final int b;
    public final PopupPositionProvider c;
    public final Function2 d;
    public final BasicTooltipState e;
    public final Modifier f;
    public final boolean g;
    public final boolean h;
    public final Function2 i;
    /**
     * j and k are passed unchanged as the two ints just before the composer.
     */
    public final int j;
    public final int k;

    public BasicTooltipRestart(PopupPositionProvider popupPositionProvider, Function2 binaryOperation, BasicTooltipState basicTooltipState, Modifier modifier, boolean bl, boolean bl2, Function2 binaryOperation2, int n, int n2, int n3) {
        // b is taken from the last parameter, while j and k are the two ints before it that are
        // forwarded on invoke.
        this.b = n3;
        this.c = popupPositionProvider;
        this.d = binaryOperation;
        this.e = basicTooltipState;
        this.f = modifier;
        this.g = bl;
        this.h = bl2;
        this.i = binaryOperation2;
        this.j = n;
        this.k = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer;
        int n;
        int n2 = this.b;
        // Any nonzero b selects the Android variant; zero selects BasicTooltipKt.i.
        if (n2 != 0) {
            PopupPositionProvider popupPositionProvider = this.c;
            Function2 binaryOperation = this.d;
            BasicTooltipState basicTooltipState = this.e;
            Modifier modifier = this.f;
            Function2 binaryOperation2 = this.i;
            boolean bl = this.g;
            boolean bl2 = this.h;
            // n2 held b until the branch test; reusing it for j is harmless because b is not read
            // again.
            n2 = this.j;
            n = this.k;
            composer = (Composer)object;
            // A first argument that is not a Composer, or a second that is not an Integer, throws
            // ClassCastException here.
            return BasicTooltip_androidKt.a(popupPositionProvider, binaryOperation, basicTooltipState, modifier, bl, bl2, binaryOperation2, n2, n, composer, (Integer)object2);
        }
        PopupPositionProvider popupPositionProvider = this.c;
        Function2 binaryOperation = this.d;
        BasicTooltipState basicTooltipState = this.e;
        Modifier modifier = this.f;
        Function2 binaryOperation3 = this.i;
        boolean bl = this.g;
        boolean bl3 = this.h;
        n2 = this.j;
        n = this.k;
        composer = (Composer)object;
        // Same argument order as the other branch, so only the target function differs between
        // them.
        return BasicTooltipKt.i(popupPositionProvider, binaryOperation, basicTooltipState, modifier, bl, bl3, binaryOperation3, n2, n, composer, (Integer)object2);
    }
}
