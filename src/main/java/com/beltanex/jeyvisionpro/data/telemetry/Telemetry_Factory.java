/*
 * Supplies Telemetry objects to Dagger by resolving an OkHttpClient and a Context from two
 * providers on each get() and passing them, client first, to the Telemetry constructor.
 */
package com.beltanex.jeyvisionpro.data.telemetry;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Telemetry_Factory implements Factory {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Context> contextProvider;

  public Telemetry_Factory(Provider<OkHttpClient> httpClientProvider,
      Provider<Context> contextProvider) {
    this.httpClientProvider = httpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Telemetry get() {
    // Both providers are queried on every call, and no Telemetry instance is reused between calls.
    return newInstance(httpClientProvider.get(), contextProvider.get());
  }

  public static Telemetry_Factory create(Provider<OkHttpClient> httpClientProvider,
      Provider<Context> contextProvider) {
    return new Telemetry_Factory(httpClientProvider, contextProvider);
  }

  public static Telemetry newInstance(OkHttpClient httpClient, Context context) {
    return new Telemetry(httpClient, context);
  }
}
