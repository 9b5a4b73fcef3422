/*
 * Builds FreeChannelsViewModel for dependency injection from a single PlaylistStore provider. get
 * fetches the store on every call and passes it to newInstance, which a caller that already holds
 * a store can use directly. The static create builds the factory itself.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import com.beltanex.jeyvisionpro.data.store.PlaylistStore;

import javax.inject.Provider;

public final class FreeChannelsViewModel_Factory implements dagger.internal.Factory {
  private final Provider<PlaylistStore> playlistStoreProvider;

  public FreeChannelsViewModel_Factory(Provider<PlaylistStore> playlistStoreProvider) {
    this.playlistStoreProvider = playlistStoreProvider;
  }

  @Override
  public FreeChannelsViewModel get() {
    return newInstance(playlistStoreProvider.get());
  }

  public static FreeChannelsViewModel_Factory create(
      Provider<PlaylistStore> playlistStoreProvider) {
    return new FreeChannelsViewModel_Factory(playlistStoreProvider);
  }

  public static FreeChannelsViewModel newInstance(PlaylistStore playlistStore) {
    return new FreeChannelsViewModel(playlistStore);
  }
}
