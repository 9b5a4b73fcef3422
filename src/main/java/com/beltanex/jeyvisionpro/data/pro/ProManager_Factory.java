/*
 * Supplies ProManager objects to Dagger by drawing a ProStore, an OkHttpClient and a Context from
 * three providers and passing them to the ProManager constructor in that order.
 */
package com.beltanex.jeyvisionpro.data.pro;

import dagger.internal.Factory;

import android.content.Context;

import com.beltanex.jeyvisionpro.data.store.ProStore;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ProManager_Factory implements Factory {
  private final Provider<ProStore> proStoreProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Context> contextProvider;

  public ProManager_Factory(Provider<ProStore> proStoreProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<Context> contextProvider) {
    this.proStoreProvider = proStoreProvider;
    this.httpClientProvider = httpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProManager get() {
    // Each call pulls fresh values from all three providers, so whether ProManager instances share
    // a store, client or context depends on how those bindings are scoped, not on this factory.
    return newInstance(proStoreProvider.get(), httpClientProvider.get(), contextProvider.get());
  }

  public static ProManager_Factory create(Provider<ProStore> proStoreProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<Context> contextProvider) {
    return new ProManager_Factory(proStoreProvider, httpClientProvider, contextProvider);
  }

  public static ProManager newInstance(ProStore proStore, OkHttpClient httpClient, Context context) {
    return new ProManager(proStore, httpClient, context);
  }
}
