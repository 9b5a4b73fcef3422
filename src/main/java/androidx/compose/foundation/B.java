/*
 * No-argument callback returning IndicationKt.a() when its code is 0 and
 * OverscrollConfiguration_androidKt.a() for any other code.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class B implements Function0 {
    public final int b;

    @Override
    public final Object invoke() {
        int n = this.b;
        if (n == 0) {
            return IndicationKt.a();
        }
        return OverscrollConfiguration_androidKt.a();
    }

    public B(int n) {
        this.b = n;
    }
}
