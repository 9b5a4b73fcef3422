/*
 * Forms a no-argument callback that captures nothing but its selector. invoke returns the result
 * of the monotonic frame clock helper for 0, or of the computed composition local helper for any
 * other value.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    // Chooses the branch taken by invoke.
    public final int b;

    public a_2(int i) {
        this.b = i;
    }

    @Override
    public final Object invoke() {
        switch (this.b) {
            case 0:
                return ActualAndroid_androidKt__MonotonicFrameClock_androidKt.a();
            default:
                return ComputedProvidableCompositionLocal.a();
        }
    }
}
