/*
 * Single-argument callback that forwards its stored object d, int c and object e to one of four
 * static targets chosen by the code b, with the invocation argument last. The text-buffer case
 * passes both objects before the int. The first constructor takes the code as its final parameter;
 * the second fixes the code at 2 and stores a String and a List for the ImeEditCommand_androidKt
 * path. Each case casts d and e to the types its target needs, so the stored objects must match
 * the code.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListState$prefetchScope$1;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.layout.Placeable;

import collections.InstanceTokenMap;

import java.util.List;

public final class G_2 implements Function1 {
    public final int b;
    public final Object d;
    public final int c;
    public final Object e;

    public G_2(Object object, int n, Object object2, int n2) {
        this.b = n2;
        this.d = object;
        this.c = n;
        this.e = object2;
    }

    @Override
    public final Object invoke(Object object) {
        // Code 3 and any other unlisted value reach the default, the RecomposeScopeImpl path; code
        // 0 leaves the switch and takes the ScrollNode call at the end.
        switch (this.b) {
            case 2: {
                TextFieldBuffer textFieldBuffer = (TextFieldBuffer)object;
                return ImeEditCommand_androidKt.b((String)this.d, (List)this.e, this.c, textFieldBuffer);
            }
            default: {
                Composition composition = (Composition)object;
                return RecomposeScopeImpl.a((RecomposeScopeImpl)this.d, this.c, (InstanceTokenMap)this.e, composition);
            }
            case 1: {
                LazyLayoutPrefetchState.PrefetchResultScope prefetchResultScope = (LazyLayoutPrefetchState.PrefetchResultScope)object;
                return LazyListState$prefetchScope$1.a((Function1)this.d, this.c, (LazyListMeasureResult)this.e, prefetchResultScope);
            }
            case 0:
        }
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope)object;
        return ScrollNode.a((ScrollNode)this.d, this.c, (Placeable)this.e, placementScope);
    }

    public G_2(String string, List list, int n) {
        this.b = 2;
        this.d = string;
        this.e = list;
        this.c = n;
    }
}
