/*
 * Zero-argument callback that carries four untyped captured values whose meaning depends on kind;
 * invoke casts them to the parameter types of the chosen target.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;
import content.ContentItem;

public final class ContentActionThunk implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ContentActionThunk(final Object first, final Object second, final Object third,
            final Object fourth, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        // Kind 0 reads the slots as Context, ContentItem, Function0 and MutableState for
        // onContentAction. Any other kind reads them as String, String, NavController and String
        // for onNavigateToContent, so a kind that does not fit the slot contents throws
        // ClassCastException on invoke.
        switch (this.kind) {
            case 0: {
                return ContentDetailScreenKt.onContentAction((Context)this.first, (ContentItem)this.second,
                    (Function0)this.third, (MutableState)this.fourth);
            }

            default: {
                return ContentDetailScreenKt.onNavigateToContent((String)this.first, (String)this.second,
                    (NavController)this.third, (String)this.fourth);
            }
        }
    }
}
