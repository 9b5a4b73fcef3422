package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback whose second argument must be a Unit.
 */
public final class UpdaterBlockLambda implements Function2 {
    public final Function1 c;
    // Chooses the branch taken by invoke.
    public final int b;

    public UpdaterBlockLambda(Function1 block, int i) {
        this.b = i;
        this.c = block;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.b) {
            case 0:
                return Updater.b(this.c, obj, (Unit) obj2);
            // Every b except 0 runs this branch.
            default:
                return Updater.a(this.c, obj, (Unit) obj2);
        }
    }
}
