/*
 * No-argument callback that hands a tooltip state and a coroutine scope to one of two
 * BasicTooltipKt functions. Constructor parameter order fixes which one: state first gives code 0
 * and BasicTooltipKt.h, while scope first gives code 1 and BasicTooltipKt.b.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class BasicTooltipStateAction implements Function0 {
    public final int b;
    public final BasicTooltipState d;
    public final CoroutineScope c;

    public BasicTooltipStateAction(BasicTooltipState basicTooltipState, CoroutineScope coroutineScope) {
        this.b = 0;
        this.d = basicTooltipState;
        this.c = coroutineScope;
    }

    @Override
    public final Object invoke() {
        Object object;
        int n = this.b;
        // Both branches pass the state before the scope; only the target differs.
        if (n != 0) {
            object = this.c;
            BasicTooltipState basicTooltipState = this.d;
            return BasicTooltipKt.b(basicTooltipState, (CoroutineScope)object);
        }
        object = this.d;
        CoroutineScope coroutineScope = this.c;
        return BasicTooltipKt.h((BasicTooltipState)object, coroutineScope);
    }

    public BasicTooltipStateAction(CoroutineScope coroutineScope, BasicTooltipState basicTooltipState) {
        this.b = 1;
        this.c = coroutineScope;
        this.d = basicTooltipState;
    }
}
