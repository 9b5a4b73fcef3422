package com.beltanex.jeyvisionpro.ui.screens;

/**
 * This is the key-set map key for HomeViewModel.
 */
public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced alongside its lazy class key.
  static HomeViewModel keepFieldType;

  /**
   * The value must equal HomeViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.beltanex.jeyvisionpro.ui.screens.HomeViewModel";
}
