/*
 * Two-argument composable callback that receives a Composer and an Integer and forwards them,
 * after captured objects and an int, to one of eleven targets chosen by the code b. Targets
 * include CanvasKt, ComposableLambdaImpl, RetainedValuesStoreRegistry, selection-handle and
 * context-menu helpers, and screen functions for history, favorites, content detail rows and a
 * playlist dialog header. Each case casts d, e and f to its own parameter types, so an object set
 * must be built with the code its target expects or invoke fails with ClassCastException.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.beltanex.jeyvisionpro.data.model.PlaylistItem;
import com.beltanex.jeyvisionpro.data.store.HistoryEntry;
import com.beltanex.jeyvisionpro.ui.components.AddPlaylistDialogKt;
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings;
import com.beltanex.jeyvisionpro.ui.screens.ContentDetailScreenKt;
import com.beltanex.jeyvisionpro.ui.screens.FavoritesScreenKt;
import com.beltanex.jeyvisionpro.ui.screens.HistoryScreenKt;

public final class s implements Function2 {
    public final int b;
    public final Object d;
    public final Object e;
    public final Object f;
    public final int c;

    /**
     * The code is the second parameter and the int the first; the three objects go to d, e and f
     * in order.
     */
    public s(int n, int n2, Object object, Object object2, Object object3) {
        this.b = n2;
        this.d = object;
        this.e = object2;
        this.f = object3;
        this.c = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Codes 0 to 9 have cases; any other value, including 10 and negatives, falls to the
        // default, which calls HistoryScreenKt.recomposeIconMessage with an ImageVector and two
        // Strings.
        switch (this.b) {
            case 0: {
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                return CanvasKt.a((Modifier)this.d, (String)this.e, (Function1)this.f, this.c, composer, n);
            }
            default: {
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                return HistoryScreenKt.recomposeIconMessage((ImageVector)this.d, (String)this.e, (String)this.f, this.c, composer, n);
            }
            case 9: {
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                // d must hold a HistoryEntry and e and f two no-argument callbacks, passed in that
                // order.
                return HistoryScreenKt.recomposeHistoryRow((HistoryEntry)this.d, (Function0)this.e, (Function0)this.f, this.c, composer, n);
            }
            case 8: {
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                return FavoritesScreenKt.recomposeFavoriteRow((PlaylistItem)this.d, (Function0)this.e, (Function0)this.f, this.c, composer, n);
            }
            case 7: {
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                // e is passed before d here, which suits the second constructor: it stores its
                // String in e and its first object in d, so that String becomes the first argument
                // of recomposeInfoRow.
                return ContentDetailScreenKt.recomposeInfoRow((String)this.e, (String)this.d, (String)this.f, this.c, composer, n);
            }
            case 6: {
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                // This case also reads the String from e first; d must hold a Function0 and f an
                // AppStrings.
                return AddPlaylistDialogKt.recomposeHeader((String)this.e, (Function0)this.d, (AppStrings)this.f, this.c, composer, n);
            }
            case 5: {
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                // e is passed uncast, so any object is accepted there; d and f are cast to the
                // registry and a Function2.
                return RetainedValuesStoreRegistry.b((RetainedValuesStoreRegistry)this.d, this.e, (Function2)this.f, this.c, composer, n);
            }
            case 4: {
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                // Both e and f are passed uncast to ComposableLambdaImpl.m.
                return ComposableLambdaImpl.m((ComposableLambdaImpl)this.d, this.e, this.f, this.c, composer, n);
            }
            case 3: {
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                return AndroidSelectionHandles_androidKt.c((OffsetProvider)this.d, (Alignment)this.e, (Function2)this.f, this.c, composer, n);
            }
            case 2: {
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                return BasicTextContextMenuProviderKt.f((ProvidableCompositionLocal)this.d, (Function5)this.e, (Function2)this.f, this.c, composer, n);
            }
            case 1: {
                Composer composer = (Composer)object;
                int n = (Integer)object2;
                return DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession)this.d, (TextContextMenuDataProvider)this.e, (Function0)this.f, this.c, composer, n);
            }
        }
    }

    /**
     * The code is the last parameter and the int the one before it; the String goes to e and the
     * next object to d, so cases 6 and 7 read them in the swapped order.
     */
    public s(String string, Object object, Object object2, int n, int n2) {
        this.b = n2;
        this.e = string;
        this.d = object;
        this.f = object2;
        this.c = n;
    }
}
