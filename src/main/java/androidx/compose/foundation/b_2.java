/*
 * Single-argument callback that holds two objects and forwards them, followed by the invocation
 * argument, to one of five static targets chosen by the code. The argument is a Context for code
 * 0, a ContentDrawScope for codes 2 and 3, and a Throwable for code 1 and for every code outside 0
 * to 3. Each case casts c and d to its own types, so the stored pair must suit the code.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

public final class b_2 implements Function1 {
    public final int b;
    public final Object c;
    public final Object d;

    public b_2(Object object, Object object2, int n) {
        this.b = n;
        this.c = object;
        this.d = object2;
    }

    @Override
    public final Object invoke(Object object) {
        // Code 0 is the only value that leaves the switch, reaching the
        // AndroidExternalSurface_androidKt.b call at the end; every unlisted code goes to the
        // FocusableNode path.
        switch (this.b) {
            default: {
                Throwable throwable = (Throwable)object;
                return FocusableNode.a((MutableInteractionSource)this.c, (Interaction)this.d, throwable);
            }
            case 2: {
                ContentDrawScope contentDrawScope = (ContentDrawScope)object;
                return BorderModifierNode.a((Path)this.c, (Brush)this.d, contentDrawScope);
            }
            case 3: {
                ContentDrawScope contentDrawScope = (ContentDrawScope)object;
                return BorderModifierNode.e((Outline.Generic)this.c, (Brush)this.d, contentDrawScope);
            }
            case 1: {
                Throwable throwable = (Throwable)object;
                return AbstractClickableNode.c((MutableInteractionSource)this.c, (PressInteraction.Cancel)this.d, throwable);
            }
            case 0:
        }
        Context context = (Context)object;
        return AndroidExternalSurface_androidKt.b((Function1)this.c, (AndroidExternalSurfaceState)this.d, context);
    }
}
