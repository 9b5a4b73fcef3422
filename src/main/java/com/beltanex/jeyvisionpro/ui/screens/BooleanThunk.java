/*
 * Deferred producer of a state object from a captured boolean: invoke passes the flag to
 * createFlagState when kind is 0 and to createToggleState for every other kind value.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import kotlin.jvm.functions.Function0;

public final class BooleanThunk implements Function0 {
    public final int kind;
    public final boolean flag;

    public BooleanThunk(final boolean flag, final int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return ContentDetailScreenKt.createFlagState(this.flag);
            }

            default: {
                return ContentDetailScreenKt.createToggleState(this.flag);
            }
        }
    }
}
