package androidx.compose.runtime.internal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;

import com.beltanex.jeyvisionpro.data.model.PlaylistItem;
import com.beltanex.jeyvisionpro.data.model.VodInfo;
import com.beltanex.jeyvisionpro.ui.components.AddPlaylistDialogKt;
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings;
import com.beltanex.jeyvisionpro.ui.screens.ContentDetailScreenKt;
import com.beltanex.jeyvisionpro.ui.screens.ContentDetailViewModel;

/**
 * Packs seven captured objects, an int c and a selector b into a two-argument callback taking a
 * Composer and an Integer flag word. Selector 0 forwards everything to ComposableLambdaImpl's
 * static d, with field d as the receiver. Selector 1 feeds the xtream tab restart function of the
 * add-playlist dialog. Any other value feeds the VOD detail restart function. Each target receives
 * the seven objects cast to its own types, then c, the Composer and the unboxed flag.
 */
public final class h_2 implements Function2 {
    public final Object g;
    public final Object h;
    public final Object e;
    public final Object i;
    public final Object f;
    // Chooses the branch taken by invoke.
    public final int b;
    public final Object d;
    /**
     * Passed unchanged to every target as the int argument that precedes the Composer.
     */
    public final int c;
    public final Object j;

    /**
     * The seven object parameters map in order onto d through j, i onto c, and the last parameter
     * i2 onto the selector b.
     */
    public h_2(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int i, int i2) {
        this.b = i2;
        this.d = obj;
        this.e = obj2;
        this.f = obj3;
        this.g = obj4;
        this.h = obj5;
        this.i = obj6;
        this.j = obj7;
        this.c = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selector = this.b;
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        switch (selector) {
            case 0:
                // Field d must hold a ComposableLambdaImpl here; the other objects pass uncast.
                return ComposableLambdaImpl.d((ComposableLambdaImpl) this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.c, composer, changed);
            // In this branch e, g and i must be Function1 callbacks and d, f and h strings.
            case 1:
                return AddPlaylistDialogKt.xtreamTabContentRestart((String) this.d, (Function1) this.e, (String) this.f, (Function1) this.g, (String) this.h, (Function1) this.i, (AppStrings) this.j, this.c, composer, changed);
            default:
                // This branch needs d as a VodInfo, e as a PlaylistItem, f, g and i as strings, h
                // as a NavController and j as a ContentDetailViewModel. A wrong type surfaces as
                // ClassCastException on the call, and null values pass through the casts.
                return ContentDetailScreenKt.vodDetailContentRestart((VodInfo) this.d, (PlaylistItem) this.e, (String) this.f, (String) this.g, (NavController) this.h, (String) this.i, (ContentDetailViewModel) this.j, this.c, composer, changed);
        }
    }
}
