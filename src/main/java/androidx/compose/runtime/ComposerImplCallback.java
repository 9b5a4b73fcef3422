/*
 * Holds a ComposerImpl and a selector as a no-argument callback. invoke passes the stored instance
 * to one of two static ComposerImpl methods picked by b.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class ComposerImplCallback implements Function0 {
    // Chooses the branch taken by invoke.
    public final int b;
    public final ComposerImpl c;

    public ComposerImplCallback(ComposerImpl composerImpl, int i) {
        this.b = i;
        this.c = composerImpl;
    }

    @Override
    public final Object invoke() {
        // Only 0 picks method b; any other selector value picks method a.
        switch (this.b) {
            case 0:
                return ComposerImpl.b(this.c);
            default:
                return ComposerImpl.a(this.c);
        }
    }
}
