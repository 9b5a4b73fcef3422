/*
 * Supplies PlaylistStore objects to Dagger by resolving a Context and an OkHttpClient from two
 * providers on each get() and passing them, context first, to the PlaylistStore constructor.
 */
package com.beltanex.jeyvisionpro.data.store;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PlaylistStore_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public PlaylistStore_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public PlaylistStore get() {
    // No instance is cached here, so a second get() yields a second PlaylistStore, with the same
    // dependencies only if the providers return the same objects.
    return newInstance(contextProvider.get(), httpClientProvider.get());
  }

  public static PlaylistStore_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new PlaylistStore_Factory(contextProvider, httpClientProvider);
  }

  public static PlaylistStore newInstance(Context context, OkHttpClient httpClient) {
    return new PlaylistStore(context, httpClient);
  }
}
