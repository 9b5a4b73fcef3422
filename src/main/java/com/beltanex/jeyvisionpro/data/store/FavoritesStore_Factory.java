/*
 * Supplies FavoritesStore objects to Dagger by fetching a preferences DataStore from its provider
 * on each get() and passing it to the FavoritesStore constructor.
 */
package com.beltanex.jeyvisionpro.data.store;

import dagger.internal.Factory;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import javax.inject.Provider;

public final class FavoritesStore_Factory implements Factory {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public FavoritesStore_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public FavoritesStore get() {
    // Favorites share one DataStore across instances only if the provider returns the same
    // instance on each call.
    return newInstance(dataStoreProvider.get());
  }

  public static FavoritesStore_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
    return new FavoritesStore_Factory(dataStoreProvider);
  }

  public static FavoritesStore newInstance(DataStore<Preferences> dataStore) {
    return new FavoritesStore(dataStore);
  }
}
