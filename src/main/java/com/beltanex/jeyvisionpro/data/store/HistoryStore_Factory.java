/*
 * Builds HistoryStore objects for Dagger from a preferences DataStore provider, which get()
 * queries afresh on each call before invoking the HistoryStore constructor.
 */
package com.beltanex.jeyvisionpro.data.store;

import dagger.internal.Factory;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import javax.inject.Provider;

public final class HistoryStore_Factory implements Factory {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public HistoryStore_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public HistoryStore get() {
    return newInstance(dataStoreProvider.get());
  }

  public static HistoryStore_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
    return new HistoryStore_Factory(dataStoreProvider);
  }

  /**
   * Skips the provider entirely and constructs from the given DataStore, so callers outside Dagger
   * must supply it themselves.
   */
  public static HistoryStore newInstance(DataStore<Preferences> dataStore) {
    return new HistoryStore(dataStore);
  }
}
