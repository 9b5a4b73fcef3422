/*
 * No-argument callback that passes its node to AbstractClickableNode.a when its code is 0 and to
 * AbstractClickableNode.b for every other code.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class ClickableNodeCallback implements Function0 {
    public final int b;
    public final AbstractClickableNode c;

    public ClickableNodeCallback(AbstractClickableNode abstractClickableNode, int n) {
        this.b = n;
        this.c = abstractClickableNode;
    }

    @Override
    public final Object invoke() {
        switch (b) {
            default: {
                return AbstractClickableNode.b(c);
            }
            // Code 0 falls out of the switch to the call below.
            case 0:
        }
        return AbstractClickableNode.a(c);
    }
}
