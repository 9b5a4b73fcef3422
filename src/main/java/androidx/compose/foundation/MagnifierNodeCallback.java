/*
 * No-argument callback that passes its node to MagnifierNode.a for code 0, MagnifierNode.b for
 * code 1 and MagnifierNode.c for any other code.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class MagnifierNodeCallback implements Function0 {
    public final int b;
    public final MagnifierNode c;

    public MagnifierNodeCallback(MagnifierNode magnifierNode, int n) {
        this.b = n;
        this.c = magnifierNode;
    }

    @Override
    public final Object invoke() {
        switch (b) {
            default: {
                return MagnifierNode.c(c);
            }
            case 1: {
                return MagnifierNode.b(c);
            }
            // Code 0 exits the switch to reach the last call.
            case 0:
        }
        return MagnifierNode.a(c);
    }
}
