/*
 * Single-argument callback holding one object and two ints. Code 0 casts the object to Placeable
 * and calls ScrollNode.c with the two ints and the placement scope. Any other code casts it to
 * Path and calls MultiParagraph.a with the paragraph info.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.ParagraphInfo;

public final class H_2 implements Function1 {
    public final int b;
    public final Object e;
    public final int c;
    public final int d;

    /**
     * The code is the third parameter and the object the last.
     */
    public H_2(int n, int n2, int n3, Object object) {
        this.b = n3;
        this.e = object;
        this.c = n;
        this.d = n2;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.b) {
            default: {
                ParagraphInfo paragraphInfo = (ParagraphInfo)object;
                return MultiParagraph.a((Path)this.e, this.c, this.d, paragraphInfo);
            }
            case 0:
        }
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope)object;
        return ScrollNode.c((Placeable)this.e, this.c, this.d, placementScope);
    }
}
