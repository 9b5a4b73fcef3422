/*
 * No-argument callback that passes its ScrollNode to ScrollNode.b when its code is 0 and to
 * ScrollNode.d for every other code.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class ScrollNodeCallback implements Function0 {
    public final int b;
    public final ScrollNode c;

    public ScrollNodeCallback(ScrollNode scrollNode, int n) {
        this.b = n;
        this.c = scrollNode;
    }

    @Override
    public final Object invoke() {
        switch (b) {
            default: {
                return ScrollNode.d(c);
            }
            case 0:
        }
        return ScrollNode.b(c);
    }
}
