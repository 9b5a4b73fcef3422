package com.beltanex.jeyvisionpro.ui.screens;

/**
 * This is the map key as a class name string.
 */
public final class HistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced alongside its lazy class key.
  static HistoryViewModel keepFieldType;

  /**
   * The string must stay equal to the fully qualified HistoryViewModel name, or the lookup by key
   * misses.
   */
  public static String lazyClassKeyName = "com.beltanex.jeyvisionpro.ui.screens.HistoryViewModel";
}
