/*
 * Two-argument composable callback that receives a Composer and an Integer and replays one of two
 * captured calls. Code 0, set by the first constructor, calls BasicTooltipKt.f with a position
 * provider, a tooltip state, a scope, a flag, a two-argument function and an int. Code 1, set by
 * the second constructor, calls a function in AddPlaylistDialogKt with a String, a one-argument
 * function, a flag, a parsed value, an AppStrings and an int. The generic fields e, f, g and h
 * hold different types per code, and invoke casts them back accordingly, passing the captured int
 * before the Composer and Integer.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.window.PopupPositionProvider;

import com.beltanex.jeyvisionpro.ui.components.AddPlaylistDialogKt;
import com.beltanex.jeyvisionpro.ui.components.XtreamParsed;
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings;

import kotlinx.coroutines.CoroutineScope;

public final class l_2 implements Function2 {
    public final int b;
    public final Object e;
    public final Object f;
    public final Object g;
    public final boolean c;
    public final Object h;
    public final int d;

    public l_2(PopupPositionProvider popupPositionProvider, BasicTooltipState basicTooltipState, CoroutineScope coroutineScope, boolean bl, Function2 binaryOperation, int n) {
        this.b = 0;
        this.e = popupPositionProvider;
        this.f = basicTooltipState;
        this.g = coroutineScope;
        this.c = bl;
        this.h = binaryOperation;
        this.d = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer;
        int n;
        int n2 = this.b;
        // Any nonzero code takes the AddPlaylistDialogKt path, though only 1 is ever set by the
        // constructors here.
        if (n2 != 0) {
            String string = (String)this.e;
            Function1 composeFunction1 = (Function1)this.f;
            boolean bl = this.c;
            XtreamParsed xtreamParsed = (XtreamParsed)this.g;
            AppStrings appStrings = (AppStrings)this.h;
            n = this.d;
            composer = (Composer)object;
            return AddPlaylistDialogKt.recomposeXtreamSection(string, composeFunction1, bl, xtreamParsed, appStrings, n, composer, (Integer)object2);
        }
        PopupPositionProvider popupPositionProvider = (PopupPositionProvider)this.e;
        BasicTooltipState basicTooltipState = (BasicTooltipState)this.f;
        CoroutineScope coroutineScope = (CoroutineScope)this.g;
        boolean bl = this.c;
        Function2 binaryOperation2 = (Function2)this.h;
        n = this.d;
        composer = (Composer)object;
        return BasicTooltipKt.f(popupPositionProvider, basicTooltipState, coroutineScope, bl, binaryOperation2, n, composer, (Integer)object2);
    }

    public l_2(String string, Function1 composeFunction1, boolean bl, XtreamParsed xtreamParsed, AppStrings appStrings, int n) {
        this.b = 1;
        this.e = string;
        this.f = composeFunction1;
        this.c = bl;
        // The parsed value goes into g and the AppStrings into h, matching the casts in the
        // nonzero branch.
        this.g = xtreamParsed;
        this.h = appStrings;
        this.d = n;
    }
}
