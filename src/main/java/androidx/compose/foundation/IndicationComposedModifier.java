/*
 * Three-argument modifier factory that keeps an Indication and an InteractionSource. When invoked
 * with a Modifier, a Composer and an Integer, it passes them all to IndicationKt.b, indication
 * first.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

public final class IndicationComposedModifier implements Function3 {
    public final Indication b;
    public final InteractionSource c;

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        Modifier modifier = (Modifier)object;
        Composer composer = (Composer)object2;
        int n = (Integer)object3;
        return IndicationKt.b(this.b, this.c, modifier, composer, n);
    }

    /**
     * Parameters arrive source first but are stored so that the indication is passed first.
     */
    public IndicationComposedModifier(InteractionSource interactionSource, Indication indication) {
        this.b = indication;
        this.c = interactionSource;
    }
}
