/*
 * Builds ContentDetailViewModel for dependency injection from four providers: the playlist store,
 * the Xtream client, the series progress store and the history store. The factory holds only the
 * providers. Each get call asks every provider for a value at that moment and constructs a new
 * view model through newInstance. The static create builds the factory itself, and newInstance
 * lets a caller that already holds the four dependencies skip the providers.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import com.beltanex.jeyvisionpro.data.api.XtreamClient;
import com.beltanex.jeyvisionpro.data.store.HistoryStore;
import com.beltanex.jeyvisionpro.data.store.PlaylistStore;
import com.beltanex.jeyvisionpro.data.store.SeriesProgressStore;

import javax.inject.Provider;

public final class ContentDetailViewModel_Factory implements dagger.internal.Factory {
  private final Provider<PlaylistStore> playlistStoreProvider;

  private final Provider<XtreamClient> xtreamClientProvider;

  private final Provider<SeriesProgressStore> seriesProgressStoreProvider;

  private final Provider<HistoryStore> historyStoreProvider;

  public ContentDetailViewModel_Factory(Provider<PlaylistStore> playlistStoreProvider,
      Provider<XtreamClient> xtreamClientProvider,
      Provider<SeriesProgressStore> seriesProgressStoreProvider,
      Provider<HistoryStore> historyStoreProvider) {
    this.playlistStoreProvider = playlistStoreProvider;
    this.xtreamClientProvider = xtreamClientProvider;
    this.seriesProgressStoreProvider = seriesProgressStoreProvider;
    this.historyStoreProvider = historyStoreProvider;
  }

  @Override
  public ContentDetailViewModel get() {
    // Values are fetched in constructor parameter order. Whether repeated calls get the same store
    // objects depends on how each provider is bound.
    return newInstance(playlistStoreProvider.get(), xtreamClientProvider.get(), seriesProgressStoreProvider.get(), historyStoreProvider.get());
  }

  public static ContentDetailViewModel_Factory create(Provider<PlaylistStore> playlistStoreProvider,
      Provider<XtreamClient> xtreamClientProvider,
      Provider<SeriesProgressStore> seriesProgressStoreProvider,
      Provider<HistoryStore> historyStoreProvider) {
    return new ContentDetailViewModel_Factory(playlistStoreProvider, xtreamClientProvider, seriesProgressStoreProvider, historyStoreProvider);
  }

  public static ContentDetailViewModel newInstance(PlaylistStore playlistStore,
      XtreamClient xtreamClient, SeriesProgressStore seriesProgressStore,
      HistoryStore historyStore) {
    return new ContentDetailViewModel(playlistStore, xtreamClient, seriesProgressStore, historyStore);
  }
}
