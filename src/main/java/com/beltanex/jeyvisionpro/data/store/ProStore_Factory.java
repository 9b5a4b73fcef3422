/*
 * Builds ProStore objects for Dagger from a preferences DataStore provider, resolved on every
 * get() call and handed to the ProStore constructor.
 */
package com.beltanex.jeyvisionpro.data.store;

import dagger.internal.Factory;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import javax.inject.Provider;

public final class ProStore_Factory implements Factory {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public ProStore_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ProStore get() {
    return newInstance(dataStoreProvider.get());
  }

  /**
   * create() only wraps the provider, and no DataStore is requested until get() runs, so building
   * the factory touches no storage.
   */
  public static ProStore_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
    return new ProStore_Factory(dataStoreProvider);
  }

  public static ProStore newInstance(DataStore<Preferences> dataStore) {
    return new ProStore(dataStore);
  }
}
