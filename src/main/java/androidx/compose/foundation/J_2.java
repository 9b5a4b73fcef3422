package androidx.compose.foundation;

import functions.Callback;

/**
 * Binds a ScrollState to one of two callbacks: 0 selects c, any other value selects a.
 */
public final class J_2 implements Callback {
    public final int b;
    public final ScrollState c;

    public J_2(ScrollState scrollState, int n) {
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
