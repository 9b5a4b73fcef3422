package com.beltanex.jeyvisionpro.ui.screens;

/**
 * This is the binds map key for ProViewModel, given by name.
 */
public final class ProViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced alongside its lazy class key.
  static ProViewModel keepFieldType;

  /**
   * The value must equal ProViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.beltanex.jeyvisionpro.ui.screens.ProViewModel";
}
