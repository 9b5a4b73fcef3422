/*
 * Captures a Recomposer, four T_2 values, three lists and a set. A later frame-time argument is
 * then joined with this state in a single static call on the run-recompose-and-apply-changes
 * helper.
 */
package androidx.compose.runtime;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import q.T_2;

public final class RecomposeFrameCallback implements Function1 {
    public final Recomposer b;
    public final T_2 c;
    public final T_2 d;
    public final List e;
    public final List f;
    public final T_2 g;
    public final List h;
    public final T_2 i;
    public final Set j;

    /**
     * Each parameter is stored by reference in the field at the matching position. Changes made to
     * the lists or set through other references are therefore visible when invoke runs.
     */
    public RecomposeFrameCallback(Recomposer recomposer, T_2 firstSet, T_2 secondSet, List firstList, List secondList, T_2 thirdSet, List thirdList, T_2 fourthSet, Set valueSet) {
        this.b = recomposer;
        this.c = firstSet;
        this.d = secondSet;
        this.e = firstList;
        this.f = secondList;
        this.g = thirdSet;
        this.h = thirdList;
        this.i = fourthSet;
        this.j = valueSet;
    }

    // Receives the frame time and hands it on with the captured state.
    @Override
    public final Object invoke(Object frameTime) {
        // The frame time arrives boxed, so a null or non-Long argument fails here before the
        // helper is reached.
        long time = ((Long) frameTime).longValue();
        return Recomposer$runRecomposeAndApplyChanges$2.a(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, time);
    }
}
