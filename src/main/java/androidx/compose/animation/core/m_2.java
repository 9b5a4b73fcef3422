/*
 * Stores two objects, an int and a tag, and acts as a two-argument function that receives a
 * Composer and a boxed Integer. Invoke unboxes the Integer, casts the stored objects to the
 * parameter types of the delegate the tag selects, and forwards them with the stored int, the
 * composer and the unboxed int. Two constructors set the same fields but take their parameters in
 * different orders, so callers can pass the int before or after the extra object.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.ui.Modifier;

import com.beltanex.jeyvisionpro.player.UnifiedCastButtonKt;

import cast.CastButtonState;

/**
 * A composable two-argument function that calls a target function with its
 * stored values, an int argument and the composer arguments, chosen by a variant tag.
 */
public final class m_2 implements Function2 {
    /**
     * The tag that selects the delegate stays constant for the object's lifetime because the field
     * is final.
     */
    public final int b;
    /**
     * The primary target is cast per branch; cases 5 and 8 expect arrays rather than single
     * objects.
     */
    public final Object d;
    /**
     * This int goes to every delegate, but its position varies: cases 3 and 8 place it right after
     * the target, and the other branches place it after the extra object.
     */
    public final int c;
    /**
     * The extra object is passed uncast in cases 0 and 3, so any type fits there, while case 8
     * casts it to ComposableLambdaNImpl.
     */
    public final Object e;

    public m_2(Object target, int argument, Object extra, int variant) {
        this.b = variant;
        this.d = target;
        this.c = argument;
        this.e = extra;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int variant = this.b;
        Composer composer = (Composer) first;
        // A missing or non-Integer second argument throws here, before the switch.
        int intValue = ((Integer) second).intValue();
        // Tags above 9, and negative ones, all reach the cast-button branch, which needs a
        // CastButtonState and a Function0.
        switch (variant) {
            case 0:
                return Transition.a((Transition) this.d, this.e, this.c, composer, intValue);
            case 1:
                return CanvasKt.c((Modifier) this.d, (Function1) this.e, this.c, composer, intValue);
            case 2:
                return ContextMenuScope.b((ContextMenuScope) this.d, (ContextMenuColors) this.e, this.c, composer, intValue);
            case 3:
                return LazyLayoutItemContentFactoryKt.b((LazyLayoutItemProvider) this.d, this.c, this.e, composer, intValue);
            case 4:
                return CompositionLocalKt.a((ProvidedValue) this.d, (Function2) this.e, this.c, composer, intValue);
            case 5:
                return CompositionLocalKt.c((ProvidedValue[]) this.d, (Function2) this.e, this.c, composer, intValue);
            case 6:
                return CompositionLocalKt.b((CompositionLocalContext) this.d, (Function2) this.e, this.c, composer, intValue);
            case 7:
                return ComposableLambdaImpl.p((ComposableLambdaImpl) this.d, this.e, this.c, composer, intValue);
            case 8:
                return ComposableLambdaNImpl.a((Object[]) this.d, this.c, (ComposableLambdaNImpl) this.e, composer, intValue);
            case 9:
                return LocalRetainedValuesStoreKt.a((RetainedValuesStore) this.d, (Function2) this.e, this.c, composer, intValue);
            default:
                return UnifiedCastButtonKt.recomposeChromecastRow((CastButtonState) this.d, (Function0) this.e, this.c, composer, intValue);
        }
    }

    /**
     * Given the same values, this constructor produces the same object as the first one; only the
     * order of the int and the extra object differs.
     */
    public m_2(Object target, Object extra, int argument, int variant) {
        this.b = variant;
        this.d = target;
        this.e = extra;
        this.c = argument;
    }
}
