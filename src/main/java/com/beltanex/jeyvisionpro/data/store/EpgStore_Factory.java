/*
 * Creates EpgStore objects for Dagger from a Context provider and an XtreamClient provider,
 * resolving both on every get() call and passing them to the EpgStore constructor.
 */
package com.beltanex.jeyvisionpro.data.store;

import dagger.internal.Factory;

import android.content.Context;

import com.beltanex.jeyvisionpro.data.api.XtreamClient;

import javax.inject.Provider;

public final class EpgStore_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<XtreamClient> xtreamClientProvider;

  public EpgStore_Factory(Provider<Context> contextProvider,
      Provider<XtreamClient> xtreamClientProvider) {
    this.contextProvider = contextProvider;
    this.xtreamClientProvider = xtreamClientProvider;
  }

  @Override
  public EpgStore get() {
    // Neither dependency is cached here, so every call constructs a new EpgStore with whatever the
    // two providers return at that moment.
    return newInstance(contextProvider.get(), xtreamClientProvider.get());
  }

  public static EpgStore_Factory create(Provider<Context> contextProvider,
      Provider<XtreamClient> xtreamClientProvider) {
    return new EpgStore_Factory(contextProvider, xtreamClientProvider);
  }

  public static EpgStore newInstance(Context context, XtreamClient xtreamClient) {
    return new EpgStore(context, xtreamClient);
  }
}
