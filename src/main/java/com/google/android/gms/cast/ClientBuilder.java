/*
 * Supplies the client for a remote display API. The framework calls buildClient with its context,
 * looper, settings and connection callbacks, and the builder passes them on to a new
 * RemoteDisplayGmsClient.
 */
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.cast.RemoteDisplayGmsClient;

final class ClientBuilder extends Api.AbstractClientBuilder {

    public ClientBuilder() {
    }
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connCallbacks, GoogleApiClient.OnConnectionFailedListener connFailedListener) {
        // The API takes no options, so a non-null options object of any other type throws
        // ClassCastException here.
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions)options;
        return new RemoteDisplayGmsClient(context, looper, 83, clientSettings, connCallbacks, connFailedListener);
    }

}
