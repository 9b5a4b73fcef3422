package com.google.android.gms.cast;

import android.os.Parcel;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.cast.ParcelUtils;
import com.google.android.gms.internal.cast.RemoteDisplayGmsClient;
import com.google.android.gms.internal.cast.RemoteDisplayService;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote call that hands a result binder to the display service, completing the task later.
 */
public final class DisplayServiceCall implements RemoteCall {
    final public  CastRemoteDisplayClient displayClient;
    @Override

    public final void accept(Object conn, Object callback) {
        RemoteDisplayGmsClient cast = (RemoteDisplayGmsClient) conn;
        TaskCompletionSource dis = (TaskCompletionSource)callback;
        // The callback binder carries the completion source, so the result arrives asynchronously.
        DisplayResultCallback jj = new DisplayResultCallback(this.displayClient, dis);
        RemoteDisplayService it = (RemoteDisplayService)cast.getService();
        Parcel data = it.obtainParcel();
        ParcelUtils.writeBinder(data, jj);
        // Transaction code 6 must match the service's handler; the parcel holds only the binder.
        it.sendTransaction(6, data);
    }

    public DisplayServiceCall(CastRemoteDisplayClient client) {
        super();
        this.displayClient = client;
    }

}
