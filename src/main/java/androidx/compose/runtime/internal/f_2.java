/*
 * Bundles eight captured objects, an int c and a selector b into a two-argument callback taking a
 * Composer and an Integer flag word. Selector 0 treats d as a ComposableLambdaImpl and passes it,
 * the other seven objects, c and the call arguments to its static r. Any other selector casts the
 * eight objects to the series detail screen's argument types and calls its restart function with c
 * and the same call arguments.
 */
package androidx.compose.runtime.internal;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;

import com.beltanex.jeyvisionpro.data.model.PlaylistItem;
import com.beltanex.jeyvisionpro.data.model.SeriesInfo;
import com.beltanex.jeyvisionpro.ui.screens.ContentDetailScreenKt;
import com.beltanex.jeyvisionpro.ui.screens.ContentDetailViewModel;

public final class f_2 implements Function2 {
    public final Object k;
    public final Object g;
    public final Object e;
    public final Object i;
    public final Object d;
    // Chooses the branch taken by invoke.
    public final int b;
    public final Object h;
    public final Object f;
    /**
     * Passed unchanged as the int argument just before the Composer, whichever target invoke
     * picks.
     */
    public final int c;
    public final Object j;

    /**
     * The object parameters fill fields d through k in order, then i goes to c and the trailing i2
     * becomes the selector b.
     */
    public f_2(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, int i, int i2) {
        this.b = i2;
        this.d = obj;
        this.e = obj2;
        this.f = obj3;
        this.g = obj4;
        this.h = obj5;
        this.i = obj6;
        this.j = obj7;
        this.k = obj8;
        this.c = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selector = this.b;
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        switch (selector) {
            case 0:
                return ComposableLambdaImpl.r((ComposableLambdaImpl) this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.c, composer, changed);
            default:
                // Here d must be a SeriesInfo, e a PlaylistItem, f, h and i strings, g a
                // NavController, j a ContentDetailViewModel and k a LazyListState. A mismatch
                // throws ClassCastException only when invoke runs, not at construction.
                return ContentDetailScreenKt.seriesDetailContentRestart((SeriesInfo) this.d, (PlaylistItem) this.e, (String) this.f, (NavController) this.g, (String) this.h, (String) this.i, (ContentDetailViewModel) this.j, (LazyListState) this.k, this.c, composer, changed);
        }
    }
}
