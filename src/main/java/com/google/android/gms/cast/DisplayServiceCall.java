/*
 * Runs a remote call that registers a DisplayResultCallback with the remote display service. The
 * framework calls accept with a connected RemoteDisplayGmsClient and a TaskCompletionSource, and
 * the callback receives both the owning CastRemoteDisplayClient and that source.
 */
package com.google.android.gms.cast;

import android.os.Parcel;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.cast.ParcelUtils;
import com.google.android.gms.internal.cast.RemoteDisplayGmsClient;
import com.google.android.gms.internal.cast.RemoteDisplayService;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class DisplayServiceCall implements RemoteCall {
    /**
     * Owning client, handed to each DisplayResultCallback this call creates.
     */
    final public  CastRemoteDisplayClient displayClient;
    @Override

    public final void accept(Object conn, Object taskSource) {
        // Both arguments arrive untyped from the RemoteCall contract, so a wrong type throws
        // ClassCastException before anything is sent.
        RemoteDisplayGmsClient client = (RemoteDisplayGmsClient) conn;
        TaskCompletionSource completionSource = (TaskCompletionSource)taskSource;
        DisplayResultCallback resultCallback = new DisplayResultCallback(this.displayClient, completionSource);
        RemoteDisplayService service = (RemoteDisplayService)client.getService();
        Parcel data = service.obtainParcel();
        // The callback binder has to be in the parcel before sendTransaction, because the service
        // reads it from the data it receives.
        ParcelUtils.writeBinder(data, resultCallback);
        service.sendTransaction(6, data);
    }

    public DisplayServiceCall(CastRemoteDisplayClient client) {
        super();
        this.displayClient = client;
    }

}
