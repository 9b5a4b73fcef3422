/*
 * No-argument callback that passes its ScrollState to ScrollState.c when its code is 0 and to
 * ScrollState.a for every other code.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class ScrollStateCallback implements Function0 {
    public final int b;
    public final ScrollState c;

    public ScrollStateCallback(ScrollState scrollState, int n) {
        this.b = n;
        this.c = scrollState;
    }

    @Override
    public final Object invoke() {
        switch (b) {
            default: {
                return ScrollState.a(c);
            }
            case 0:
        }
        return ScrollState.c(c);
    }
}
