/*
 * Creates ProViewModel for Dagger from its single dependency, a ProManager, which is read from the
 * stored provider each time get() runs.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import com.beltanex.jeyvisionpro.data.pro.ProManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProViewModel_Factory implements Factory<ProViewModel> {
  private final Provider<ProManager> proManagerProvider;

  public ProViewModel_Factory(Provider<ProManager> proManagerProvider) {
    this.proManagerProvider = proManagerProvider;
  }

  @Override
  public ProViewModel get() {
    return newInstance(proManagerProvider.get());
  }

  public static ProViewModel_Factory create(Provider<ProManager> proManagerProvider) {
    return new ProViewModel_Factory(proManagerProvider);
  }

  /**
   * Builds the view model straight from a ProManager, without a provider.
   */
  public static ProViewModel newInstance(ProManager proManager) {
    return new ProViewModel(proManager);
  }
}
