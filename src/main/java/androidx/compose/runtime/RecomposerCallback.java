/*
 * Holds a Recomposer and a selector as a no-argument callback. invoke passes the stored Recomposer
 * to one of two static Recomposer methods.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class RecomposerCallback implements Function0 {
    // Chooses the branch taken by invoke.
    public final int b;
    public final Recomposer c;

    public RecomposerCallback(Recomposer recomposer, int i) {
        this.b = i;
        this.c = recomposer;
    }

    @Override
    public final Object invoke() {
        // Selector 0 calls f; any other value calls a.
        switch (this.b) {
            case 0:
                return Recomposer.f(this.c);
            default:
                return Recomposer.a(this.c);
        }
    }
}
