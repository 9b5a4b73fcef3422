/*
 * Supplies SeriesProgressStore objects to Dagger, taking a preferences DataStore from its provider
 * on each get() and passing it to the SeriesProgressStore constructor.
 */
package com.beltanex.jeyvisionpro.data.store;

import dagger.internal.Factory;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import javax.inject.Provider;

public final class SeriesProgressStore_Factory implements Factory {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public SeriesProgressStore_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SeriesProgressStore get() {
    // Every call constructs a new SeriesProgressStore, and any state shared between them lies in
    // the DataStore the provider returns, not in this factory.
    return newInstance(dataStoreProvider.get());
  }

  public static SeriesProgressStore_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new SeriesProgressStore_Factory(dataStoreProvider);
  }

  public static SeriesProgressStore newInstance(DataStore<Preferences> dataStore) {
    return new SeriesProgressStore(dataStore);
  }
}
