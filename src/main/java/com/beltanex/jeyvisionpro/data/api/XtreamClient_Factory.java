/*
 * Builds XtreamClient instances for Dagger by taking an OkHttpClient from the held provider on
 * every get() call, while newInstance() builds one directly from a client the caller already has.
 */
package com.beltanex.jeyvisionpro.data.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class XtreamClient_Factory implements Factory {
  private final Provider<OkHttpClient> httpClientProvider;

  public XtreamClient_Factory(Provider<OkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public XtreamClient get() {
    // Nothing is cached here, so each call constructs a new XtreamClient.
    return newInstance(httpClientProvider.get());
  }

  public static XtreamClient_Factory create(Provider<OkHttpClient> httpClientProvider) {
    return new XtreamClient_Factory(httpClientProvider);
  }

  public static XtreamClient newInstance(OkHttpClient httpClient) {
    return new XtreamClient(httpClient);
  }
}
