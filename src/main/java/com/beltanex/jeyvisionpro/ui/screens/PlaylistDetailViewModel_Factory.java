/*
 * Produces PlaylistDetailViewModel for Dagger from four stores: playlists, EPG, series progress
 * and history. The constructor keeps one provider per store, and get() asks each for a value and
 * passes the four results through newInstance to the view model's constructor.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import com.beltanex.jeyvisionpro.data.store.EpgStore;
import com.beltanex.jeyvisionpro.data.store.HistoryStore;
import com.beltanex.jeyvisionpro.data.store.PlaylistStore;
import com.beltanex.jeyvisionpro.data.store.SeriesProgressStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistDetailViewModel_Factory implements Factory<PlaylistDetailViewModel> {
  private final Provider<PlaylistStore> playlistStoreProvider;

  private final Provider<EpgStore> epgStoreProvider;

  private final Provider<SeriesProgressStore> progressStoreProvider;

  private final Provider<HistoryStore> historyStoreProvider;

  /**
   * The argument order here, in create and in newInstance is playlist, EPG, progress, history. The
   * four types all differ, so a mix-up fails to compile rather than silently swapping stores.
   */
  public PlaylistDetailViewModel_Factory(Provider<PlaylistStore> playlistStoreProvider,
      Provider<EpgStore> epgStoreProvider, Provider<SeriesProgressStore> progressStoreProvider,
      Provider<HistoryStore> historyStoreProvider) {
    this.playlistStoreProvider = playlistStoreProvider;
    this.epgStoreProvider = epgStoreProvider;
    this.progressStoreProvider = progressStoreProvider;
    this.historyStoreProvider = historyStoreProvider;
  }

  @Override
  public PlaylistDetailViewModel get() {
    // Runs once per view model created. Results are not cached here, so repeated calls ask the
    // bindings again.
    return newInstance(playlistStoreProvider.get(), epgStoreProvider.get(), progressStoreProvider.get(), historyStoreProvider.get());
  }

  /**
   * Static creator; all four providers are needed, since get() dereferences each one.
   */
  public static PlaylistDetailViewModel_Factory create(
      Provider<PlaylistStore> playlistStoreProvider, Provider<EpgStore> epgStoreProvider,
      Provider<SeriesProgressStore> progressStoreProvider,
      Provider<HistoryStore> historyStoreProvider) {
    return new PlaylistDetailViewModel_Factory(playlistStoreProvider, epgStoreProvider, progressStoreProvider, historyStoreProvider);
  }

  /**
   * Direct construction path for code that already holds the four stores.
   */
  public static PlaylistDetailViewModel newInstance(PlaylistStore playlistStore, EpgStore epgStore,
      SeriesProgressStore progressStore, HistoryStore historyStore) {
    return new PlaylistDetailViewModel(playlistStore, epgStore, progressStore, historyStore);
  }
}
