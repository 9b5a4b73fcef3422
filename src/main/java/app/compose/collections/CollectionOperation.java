/*
 * A single Function1 that picks one of five collection helpers by kind and passes it the stored
 * collection and the invocation argument. The stored collection always comes first and the
 * argument second, so one class serves several call sites that differ only in the target call.
 */
package app.compose.collections;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateSet;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class CollectionOperation implements Function1 {

    public final int kind;
    public final Collection collection;

    public CollectionOperation(int kind, Collection collection) {
        this.kind = kind;
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 3 each map to one helper; any other value, including a negative one, falls to
        // the set branch.
        switch (kind) {
            case 0:
                return AbstractPersistentList.b(collection, obj);
            case 1:
                return AbstractPersistentList.a(collection, obj);
            case 2:
                return PersistentVectorBuilder.a(collection, obj);
            case 3:
                // The argument must be a List here; another type throws ClassCastException before
                // the helper runs.
                return SnapshotStateList.b(collection, (List) obj);
            default:
                // The argument must be a Set here, cast the same way as the List branch.
                return SnapshotStateSet.a(collection, (Set) obj);
        }
    }
}
