/*
 * Acts as a one-argument callback that casts its argument to a NextFrameEndAwaiter and returns
 * what the queue's static b gives for it.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function1;

public final class NextFrameEndAwaiterLambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return NextFrameEndCallbackQueue.b((NextFrameEndCallbackQueue.NextFrameEndAwaiter) obj);
    }
}
