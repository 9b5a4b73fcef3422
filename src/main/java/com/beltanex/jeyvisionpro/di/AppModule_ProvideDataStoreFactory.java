package com.beltanex.jeyvisionpro.di;

import dagger.internal.Factory;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes AppModule's DataStore as a provider; each get() calls the module method again.
 */
public final class AppModule_ProvideDataStoreFactory implements Factory {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return provideDataStore(contextProvider.get());
  }

  public static AppModule_ProvideDataStoreFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideDataStoreFactory(contextProvider);
  }

  public static DataStore<Preferences> provideDataStore(Context context) {
    // Whether repeated calls return one instance depends on AppModule, not on this factory.
    // Fails fast if the module returns null, so no consumer ever receives a null DataStore.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDataStore(context));
  }
}
