/*
 * Builds SettingsStore objects for Dagger by fetching a preferences DataStore from the held
 * provider on every get() and passing it to the SettingsStore constructor.
 */
package com.beltanex.jeyvisionpro.data.store;

import dagger.internal.Factory;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import javax.inject.Provider;

public final class SettingsStore_Factory implements Factory {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public SettingsStore_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SettingsStore get() {
    return newInstance(dataStoreProvider.get());
  }

  public static SettingsStore_Factory create(Provider<DataStore<Preferences>> dataStoreProvider) {
    return new SettingsStore_Factory(dataStoreProvider);
  }

  /**
   * Usable without a provider when the DataStore is already at hand, and returns a new
   * SettingsStore on every call.
   */
  public static SettingsStore newInstance(DataStore<Preferences> dataStore) {
    return new SettingsStore(dataStore);
  }
}
