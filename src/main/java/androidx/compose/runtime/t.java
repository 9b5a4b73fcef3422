package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.Snapshot;

import java.util.Set;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.Channel;

/**
 * Pairs one captured object c with a selector b as a two-argument callback. Branch 0 sends a
 * changed set and snapshot to a Recomposer helper, and branch 1 sends them to the snapshot flow
 * helper with a Channel. Branch 2 gives a RememberManager an int and an uncast value. Any other
 * selector recomposes a MovableContent with a Composer and flag word.
 */
public final class t implements Function2 {
    public final Object c;
    // Chooses the branch taken by invoke.
    public final int b;

    public t(Object obj, int i) {
        this.b = i;
        this.c = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Selectors 0 and 1 both expect a Set and a Snapshot but cast c differently: a Recomposer
        // for 0, a Channel for 1.
        switch (this.b) {
            case 0:
                Set set = (Set) obj;
                Snapshot snapshot = (Snapshot) obj2;
                return Recomposer$recompositionRunner$2.a((Recomposer) this.c, set, snapshot);
            case 1:
                Set apply = (Set) obj;
                Snapshot sn = (Snapshot) obj2;
                return SnapshotStateKt__SnapshotFlowKt$snapshotFlow$1.a((Channel) this.c, apply, sn);
            case 2:
                // The Integer comes first here and the second argument passes uncast. In the
                // default branch the Composer comes first and the Integer second.
                int intValue = ((Integer) obj).intValue();
                return ComposerKt.a((RememberManager) this.c, intValue, obj2);
            default:
                Composer composer = (Composer) obj;
                int i = ((Integer) obj2).intValue();
                return MovableContentKt.p((MovableContent) this.c, composer, i);
        }
    }
}
