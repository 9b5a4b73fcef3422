/*
 * Builds FavoritesViewModel for dependency injection from a single FavoritesStore provider. get
 * fetches the store on every call and passes it to newInstance, which a caller that holds a store
 * can also use directly. The static create builds the factory itself.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import com.beltanex.jeyvisionpro.data.store.FavoritesStore;

import javax.inject.Provider;

public final class FavoritesViewModel_Factory implements dagger.internal.Factory {
  private final Provider<FavoritesStore> favoritesStoreProvider;

  public FavoritesViewModel_Factory(Provider<FavoritesStore> favoritesStoreProvider) {
    this.favoritesStoreProvider = favoritesStoreProvider;
  }

  @Override
  public FavoritesViewModel get() {
    return newInstance(favoritesStoreProvider.get());
  }

  public static FavoritesViewModel_Factory create(
      Provider<FavoritesStore> favoritesStoreProvider) {
    return new FavoritesViewModel_Factory(favoritesStoreProvider);
  }

  public static FavoritesViewModel newInstance(FavoritesStore favoritesStore) {
    return new FavoritesViewModel(favoritesStore);
  }
}
