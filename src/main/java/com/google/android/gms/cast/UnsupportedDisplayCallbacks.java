/*
 * Implements every remote display callback by throwing UnsupportedOperationException, so any call
 * from the service fails at once.
 */
package com.google.android.gms.cast;

import android.view.Surface;

import com.google.android.gms.internal.cast.RemoteDisplayCallbacksStub;

class UnsupportedDisplayCallbacks extends RemoteDisplayCallbacksStub {


    /**
     * The owner argument is ignored and no state is kept.
     */
    public UnsupportedDisplayCallbacks(DisplayCallbackOwner owner) {
        super();
    }


    @Override
    public void onSurfaceReady(int i, int i2, Surface surface) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSessionEnded() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onError(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onStateChanged(boolean z) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSessionStopped() {
        throw new UnsupportedOperationException();
    }
}
