/*
 * Wraps one captured object c and a selector b as a one-argument callback. invoke casts c, and
 * where needed the argument, to the types its branch expects. It then forwards them to a static
 * helper for nested movable content, snapshot flow, the composer, the recomposer or one of the
 * snapshot mutable state implementations.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function1;

import q.T_2;

public final class p implements Function1 {
    public final Object c;
    // Chooses the branch taken by invoke.
    public final int b;

    public p(Object obj, int i) {
        this.b = i;
        this.c = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases 0 through 9 each fix the type of c. Every other value, negatives included, takes
        // the default branch, which treats c as a SnapshotMutableStateImpl and passes the argument
        // uncast.
        switch (this.b) {
            case 0:
                NestedMovableContent it = (NestedMovableContent) obj;
                return NestedContentMap.a((MovableContentStateReference) this.c, it);
            case 1:
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.b((T_2) this.c, obj);
            case 2:
                // Both c and the argument pass through uncast, so this branch never throws from a
                // cast.
                return ComposerImpl.e(this.c, obj);
            case 3:
                MovableContentStateReference it4 = (MovableContentStateReference) obj;
                return MovableContentState.a((MovableContentState) this.c, it4);
            case 4:
                ControlledComposition composition = (ControlledComposition) this.c;
                // Here the argument is passed uncast, while c must be a ControlledComposition.
                return Recomposer.d(composition, obj);
            case 5:
                Throwable throwable = (Throwable) obj;
                return Recomposer.h((Recomposer) this.c, throwable);
            case 6:
                // Cases 6 to 9 unbox to a primitive, so the boxed type must match exactly. For
                // example, an Integer given to case 6 throws ClassCastException, and null throws
                // NullPointerException.
                double value2 = ((Double) obj).doubleValue();
                return SnapshotMutableDoubleStateImpl.a((SnapshotMutableDoubleStateImpl) this.c, value2);
            case 7:
                float value3 = ((Float) obj).floatValue();
                return SnapshotMutableFloatStateImpl.a((SnapshotMutableFloatStateImpl) this.c, value3);
            case 8:
                int value4 = ((Integer) obj).intValue();
                return SnapshotMutableIntStateImpl.a((SnapshotMutableIntStateImpl) this.c, value4);
            case 9:
                long value5 = ((Long) obj).longValue();
                return SnapshotMutableLongStateImpl.a((SnapshotMutableLongStateImpl) this.c, value5);
            default:
                return SnapshotMutableStateImpl.a((SnapshotMutableStateImpl) this.c, obj);
        }
    }
}
