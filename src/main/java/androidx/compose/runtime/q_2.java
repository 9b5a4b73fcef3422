package androidx.compose.runtime;

/**
 * Carries no state; the argument must be a NextFrameEndAwaiter.
 */
public final class q_2 implements Y1.k_2 {
    @Override
    public final Object invoke(Object obj) {
        return NextFrameEndCallbackQueue.b((NextFrameEndCallbackQueue.NextFrameEndAwaiter) obj);
    }
}
