/*
 * Captures one target value and one int as a two-argument function whose caller supplies a
 * Composer and an Integer. Invoke unboxes the Integer and passes the target, the stored int, the
 * composer and that unboxed int to the static function the tag selects. Tags 0 to 5 each map to
 * one delegate, and any other tag goes to the last branch.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.beltanex.jeyvisionpro.data.model.EPGProgram;
import com.beltanex.jeyvisionpro.ui.screens.ContentDetailScreenKt;

/**
 * A composable two-argument function carrying one value, an int argument and a variant tag,
 * dispatching to different composable functions.
 */
public final class d_2 implements Function2 {
    public final int b;
    public final Object d;
    /**
     * This int is captured at construction and passed as the second argument to every delegate,
     * ahead of the composer.
     */
    public final int c;

    public d_2(Object target, int argument, int variant) {
        this.b = variant;
        this.d = target;
        this.c = argument;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int variant = this.b;
        Composer composer = (Composer) first;
        // The second argument must be a boxed Integer; null or another type fails here, before any
        // delegate runs.
        int intValue = ((Integer) second).intValue();
        switch (variant) {
            case 0:
                return InfiniteTransition.a((InfiniteTransition) this.d, this.c, composer, intValue);
            case 1:
                return BoxKt.a((Modifier) this.d, this.c, composer, intValue);
            case 2:
                return LazySaveableStateHolderKt.c((Function3) this.d, this.c, composer, intValue);
            case 3:
                return PagerLazyLayoutItemProvider.a((PagerLazyLayoutItemProvider) this.d, this.c, composer, intValue);
            case 4:
                return CoreTextFieldKt.j((TextFieldSelectionManager) this.d, this.c, composer, intValue);
            case 5:
                return TextLinkScope.m((TextLinkScope) this.d, this.c, composer, intValue);
            default:
                return ContentDetailScreenKt.recomposeProgramRow((EPGProgram) this.d, this.c, composer, intValue);
        }
    }
}
