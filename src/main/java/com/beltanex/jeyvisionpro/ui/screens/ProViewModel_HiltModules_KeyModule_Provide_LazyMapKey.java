package com.beltanex.jeyvisionpro.ui.screens;

/**
 * This is the key-set map key for ProViewModel.
 */
public final class ProViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced alongside its lazy class key.
  static ProViewModel keepFieldType;

  /**
   * The value must equal ProViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.beltanex.jeyvisionpro.ui.screens.ProViewModel";
}
