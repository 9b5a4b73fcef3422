/*
 * Builds HistoryViewModel instances for Dagger. The factory holds one provider per constructor
 * dependency, and each get() call pulls a value from both providers and passes them through
 * newInstance to the constructor.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import com.beltanex.jeyvisionpro.data.store.HistoryStore;
import com.beltanex.jeyvisionpro.data.store.PlaylistStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<HistoryStore> historyStoreProvider;

  private final Provider<PlaylistStore> playlistStoreProvider;

  public HistoryViewModel_Factory(Provider<HistoryStore> historyStoreProvider,
      Provider<PlaylistStore> playlistStoreProvider) {
    this.historyStoreProvider = historyStoreProvider;
    this.playlistStoreProvider = playlistStoreProvider;
  }

  @Override
  public HistoryViewModel get() {
    // Both providers are read on every call, so each new view model gets whatever store instances
    // the bindings supply at that moment.
    return newInstance(historyStoreProvider.get(), playlistStoreProvider.get());
  }

  /**
   * Static creator that only stores the providers; nothing is resolved until get() runs.
   */
  public static HistoryViewModel_Factory create(
      Provider<HistoryStore> historyStoreProvider,
      Provider<PlaylistStore> playlistStoreProvider) {
    return new HistoryViewModel_Factory(historyStoreProvider, playlistStoreProvider);
  }

  /**
   * Lets code that already holds both stores build the view model without going through providers.
   */
  public static HistoryViewModel newInstance(HistoryStore historyStore,
      PlaylistStore playlistStore) {
    return new HistoryViewModel(historyStore, playlistStore);
  }
}
