/*
 * Single-argument callback that picks one of nine static targets by the code fixed at construction
 * and returns whatever that target returns. The argument is cast to the type the chosen target
 * takes, so each code must be paired with the matching argument type or the cast throws
 * ClassCastException.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class A_2 implements Function1 {
    /**
     * Selects the target; codes 0 to 7 each have their own case.
     */
    public final int b;

    public A_2(int n) {
        this.b = n;
    }

    @Override
    public final Object invoke(Object object) {
        switch (b) {
            case 0: {
                return ImageKt$Image$1$1.a((Placeable.PlacementScope) object);
            }
            case 1: {
                return MagnifierNode$onAttach$1.a((Long) object);
            }
            case 2: {
                return AndroidExternalSurface_androidKt.f((SurfaceView) object);
            }
            case 3: {
                return AndroidExternalSurface_androidKt.c((Context) object);
            }
            case 4: {
                return AndroidExternalSurface_androidKt.a((TextureView) object);
            }
            case 5: {
                return BorderKt.b((ContentDrawScope) object);
            }
            case 6: {
                return OverscrollKt.a((CompositionLocalAccessorScope) object);
            }
            case 7: {
                return ProgressSemanticsKt.b((SemanticsPropertyReceiver) object);
            }
        }
        // Any code outside 0 to 7, negatives included, lands here, so the argument must then be an
        // Integer for ScrollState.d.
        return ScrollState.d((Integer) object);
    }
}
