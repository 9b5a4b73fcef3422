/*
 * Implements Function2 by capturing two objects at construction and, on invoke, casting them and
 * the two call arguments to what one of six static targets expects. kind picks the target. In
 * every branch the captured pair comes first in the target's arguments and the call arguments
 * follow. In kinds 1 and 3 the call arguments are passed in reverse order. A wrong type in any
 * position throws ClassCastException before the target runs.
 */
package app.compose.invoke;

import app.compose.config.DefaultConfig;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerImplKt;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt;

import kotlinx.coroutines.CoroutineScope;

import serial.ValueSerializer;

public final class ComposableBiInvoker implements Function2 {

    /**
     * Selects the target; any value outside 0 to 4 takes the last branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The parameter order is first, second, kind, unlike the field order, so callers must pass the
     * selector last.
     */
    public ComposableBiInvoker(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                SaverScope saverScope = (SaverScope) obj;
                return SerializableSaverKt.b((ValueSerializer) first, (DefaultConfig) second, saverScope, obj2);
            case 1:
                TextContextMenuBuilderScope menuScope = (TextContextMenuBuilderScope) obj;
                Context context = (Context) obj2;
                // The Context (obj2) is passed before the menu scope (obj), the reverse of the
                // order in which they arrive.
                return TextFieldSelectionState_androidKt.b(
                        (TextFieldSelectionState) first,
                        (CoroutineScope) second,
                        context,
                        menuScope);
            case 2:
                Composer composer = (Composer) obj;
                // obj2 must be a non-null Integer; unboxing null throws NullPointerException.
                int changed = (Integer) obj2;
                return SelectionContainerKt.g(
                        (Function2) first,
                        (SelectionManager) second,
                        composer,
                        changed);
            case 3:
                // These cases have no braces and share one scope, so each local needs its own
                // name, which is why menuScope and fieldMenuScope differ.
                TextContextMenuBuilderScope fieldMenuScope = (TextContextMenuBuilderScope) obj;
                Context fieldContext = (Context) obj2;
                return TextFieldSelectionManager_androidKt.l(
                        (TextFieldSelectionManager) first,
                        (CoroutineScope) second,
                        fieldContext,
                        fieldMenuScope);
            case 4:
                Composer movableComposer = (Composer) obj;
                int movableChanged = (Integer) obj2;
                return ComposerImpl.c(
                        (MovableContent) first,
                        second,
                        movableComposer,
                        movableChanged);
            default:
                // In this branch the first call argument is the Integer index, and the second is
                // passed through with no cast.
                int index = (Integer) obj;
                return ComposerImplKt.b(
                        (RememberManager) first,
                        (SlotWriter) second,
                        index,
                        obj2);
        }
    }
}
