/*
 * Packages two captured values and an integer tag as a zero-argument function. Invoke switches on
 * the tag, casts the two values to the types the chosen static method expects, and returns that
 * method's result. Tags 0 to 9 each pick one delegate, and every other tag builds an enum element
 * descriptor. The values are fixed at construction, so each call repeats the same delegate call
 * with the same inputs.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NextFrameEndCallbackQueue;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.retain.RetainKt;
import androidx.compose.runtime.retain.RetainedValueHolder;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.runtime.tooling.CompositionErrorContextImpl;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.Channel;

import serializers.EnumValuesSerializer;

import snapshots.SnapshotStateSet2;

import descriptors.ValueCollector;
import descriptors.ValueCollectorImpl;

/**
 * A zero-argument function that carries two values and a variant tag,
 * and dispatches to one of several two-argument delegates.
 */
public final class b_2 implements Function0 {
    /**
     * The variant tag, chosen at construction, decides which delegate invoke calls.
     */
    public final int b;
    /**
     * The first captured value's runtime type must match the cast in the branch the tag selects,
     * or invoke throws ClassCastException.
     */
    public final Object c;
    public final Object d;

    public b_2(Object first, Object second, int variant) {
        this.b = variant;
        this.c = first;
        this.d = second;
    }

    @Override
    public final Object invoke() {
        switch (this.b) {
            case 0:
                // Case 0 passes the second value uncast, so it may be of any type, including null.
                return AnimateAsStateKt.a((Channel) this.c, this.d);
            case 1:
                return LazyStaggeredGridItemProviderKt.a((State) this.c, (LazyStaggeredGridState) this.d);
            case 2:
                return TextFieldSelectionState.f((TextFieldSelectionState) this.c, (Handle) this.d);
            case 3:
                return SelectionManager_androidKt.f((SelectionManager) this.c, (MutableState) this.d);
            case 4:
                return TextFieldSelectionManager_androidKt.k((TextFieldSelectionManager) this.c, (MutableState) this.d);
            case 5:
                return ComposerImpl.f((ComposerImpl) this.c, (MovableContentStateReference) this.d);
            case 6:
                return NextFrameEndCallbackQueue.a((NextFrameEndCallbackQueue) this.c, (Function0) this.d);
            case 7:
                return Recomposer.e((SnapshotStateSet2) this.c, (ControlledComposition) this.d);
            case 8:
                return RetainKt.a((RetainedValueHolder) this.c, (RetainedValuesStore) this.d);
            case 9:
                return CompositionErrorContextImpl.a((CompositionErrorContextImpl) this.c, this.d);
            default:
                // Builds a descriptor named by the second value with one element per enum constant.
                EnumValuesSerializer serializer = (EnumValuesSerializer) this.c;
                // Throws NullPointerException when the first value is null, before the values
                // array is read.
                serializer.getClass();
                Enum[] values = (Enum[]) serializer.values;
                // The collector is created with the constant count, so for a values array of three
                // constants it gets the count 3 and then receives three elements in the array's
                // order.
                ValueCollector collector = new ValueCollectorImpl((String) this.d, values.length);
                for (Enum value : values) {
                    // An empty values array yields a collector with count 0 and no added elements.
                    collector.addElement(value.name(), false);
                }
                return collector;
        }
    }
}
