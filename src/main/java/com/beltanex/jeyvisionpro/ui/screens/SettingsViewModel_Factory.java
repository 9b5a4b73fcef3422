/*
 * Dagger factory that builds SettingsViewModel from a settings store, a history store and a
 * Context, each fetched from its own Provider. get queries every provider on each call and passes
 * the results to newInstance, so each call constructs a new view model.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import android.content.Context;

import com.beltanex.jeyvisionpro.data.store.HistoryStore;
import com.beltanex.jeyvisionpro.data.store.SettingsStore;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements dagger.internal.Factory {
  private final Provider<SettingsStore> settingsStoreProvider;

  private final Provider<HistoryStore> historyStoreProvider;

  private final Provider<Context> contextProvider;

  public SettingsViewModel_Factory(Provider<SettingsStore> settingsStoreProvider,
      Provider<HistoryStore> historyStoreProvider, Provider<Context> contextProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
    this.historyStoreProvider = historyStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Providers are read in constructor order. Whether each one returns a fresh or a shared object
    // depends on its own binding.
    return newInstance(settingsStoreProvider.get(), historyStoreProvider.get(), contextProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<SettingsStore> settingsStoreProvider,
      Provider<HistoryStore> historyStoreProvider, Provider<Context> contextProvider) {
    return new SettingsViewModel_Factory(settingsStoreProvider, historyStoreProvider, contextProvider);
  }

  /**
   * Builds the view model directly from dependencies already at hand, with no factory instance or
   * providers involved.
   */
  public static SettingsViewModel newInstance(SettingsStore settingsStore,
      HistoryStore historyStore, Context context) {
    return new SettingsViewModel(settingsStore, historyStore, context);
  }
}
