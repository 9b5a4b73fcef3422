/*
 * Creates SearchViewModel for Dagger, reading the PlaylistStore from its provider on each get()
 * call and passing it to newInstance.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import com.beltanex.jeyvisionpro.data.store.PlaylistStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<PlaylistStore> playlistStoreProvider;

  public SearchViewModel_Factory(Provider<PlaylistStore> playlistStoreProvider) {
    this.playlistStoreProvider = playlistStoreProvider;
  }

  @Override
  public SearchViewModel get() {
    return newInstance(playlistStoreProvider.get());
  }

  /**
   * Static creator that stores the provider; nothing is resolved until get() runs.
   */
  public static SearchViewModel_Factory create(Provider<PlaylistStore> playlistStoreProvider) {
    return new SearchViewModel_Factory(playlistStoreProvider);
  }

  /**
   * Builds the view model directly from a PlaylistStore already in hand.
   */
  public static SearchViewModel newInstance(PlaylistStore playlistStore) {
    return new SearchViewModel(playlistStore);
  }
}
