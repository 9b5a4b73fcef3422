/*
 * Provides an OkHttpClient to Dagger by delegating to the AppModule object and rejecting a null
 * result, and hands out one shared factory through a holder class.
 */
package com.beltanex.jeyvisionpro.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory {
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public static AppModule_ProvideOkHttpClientFactory create() {
    // Returns the same factory on every call, since the factory has no state and the holder
    // creates it once on first use.
    return InstanceHolder.getInstance();
  }

  public static OkHttpClient provideOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient());
  }

  public static final class InstanceHolder {
    private static final AppModule_ProvideOkHttpClientFactory INSTANCE = new AppModule_ProvideOkHttpClientFactory();

    private InstanceHolder() {}

    public static AppModule_ProvideOkHttpClientFactory getInstance() {
      return INSTANCE;
    }
  }
}
