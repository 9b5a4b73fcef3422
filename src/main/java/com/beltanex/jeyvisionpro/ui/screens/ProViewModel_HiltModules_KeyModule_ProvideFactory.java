/*
 * Provides the key-set entry for ProViewModel as a Dagger factory. It holds no fields, so create()
 * returns one shared instance, and get() returns provide()'s true boxed as Boolean.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import dagger.internal.Factory;

public final class ProViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return ProViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the shared instance, which is created when this holder is first initialized.
   */
  public static final class InstanceHolder {
    private static final ProViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static ProViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
