/*
 * Single-argument callback that applies a stored String to a SemanticsPropertyReceiver through one
 * of three targets: BasicTooltipKt.e for code 0, CanvasKt.b for code 1 and ImageKt.b for any other
 * code.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class i_2 implements Function1 {
    public final int b;
    public final String c;

    /**
     * The code is the second parameter; the String is passed to whichever target first.
     */
    public i_2(String string, int n) {
        this.b = n;
        this.c = string;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.b) {
            default: {
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver)object;
                return ImageKt.b(this.c, semanticsPropertyReceiver);
            }
            case 1: {
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver)object;
                return CanvasKt.b(this.c, semanticsPropertyReceiver);
            }
            case 0:
        }
        SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver)object;
        return BasicTooltipKt.e(this.c, semanticsPropertyReceiver);
    }
}
