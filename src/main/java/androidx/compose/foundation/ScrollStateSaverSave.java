/*
 * Two-argument function that casts its inputs to SaverScope and ScrollState and returns
 * ScrollState.b applied to them in that order; it keeps no state.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

public final class ScrollStateSaverSave implements Function2 {
    @Override
    public final Object invoke(Object object, Object object2) {
        SaverScope saverScope = (SaverScope)object;
        ScrollState scrollState = (ScrollState)object2;
        return ScrollState.b(saverScope, scrollState);
    }
}
