/*
 * Creates HomeViewModel for Dagger from three dependencies: the playlist store, an OkHttp client
 * and an XtreamClient. get() reads each provider once per call and hands the three values to
 * newInstance, which calls the constructor in the same order.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import com.beltanex.jeyvisionpro.data.api.XtreamClient;
import com.beltanex.jeyvisionpro.data.store.PlaylistStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<PlaylistStore> playlistStoreProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<XtreamClient> xtreamClientProvider;

  public HomeViewModel_Factory(Provider<PlaylistStore> playlistStoreProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<XtreamClient> xtreamClientProvider) {
    this.playlistStoreProvider = playlistStoreProvider;
    this.httpClientProvider = httpClientProvider;
    this.xtreamClientProvider = xtreamClientProvider;
  }

  @Override
  public HomeViewModel get() {
    // Providers are read left to right on every call, so each view model gets the instances the
    // bindings supply at that moment.
    return newInstance(playlistStoreProvider.get(), httpClientProvider.get(), xtreamClientProvider.get());
  }

  /**
   * Static entry point that keeps the providers and resolves nothing yet.
   */
  public static HomeViewModel_Factory create(Provider<PlaylistStore> playlistStoreProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<XtreamClient> xtreamClientProvider) {
    return new HomeViewModel_Factory(playlistStoreProvider, httpClientProvider, xtreamClientProvider);
  }

  /**
   * Usable directly when all three dependencies are already in hand, bypassing providers.
   */
  public static HomeViewModel newInstance(PlaylistStore playlistStore, OkHttpClient httpClient,
      XtreamClient xtreamClient) {
    return new HomeViewModel(playlistStore, httpClient, xtreamClient);
  }
}
