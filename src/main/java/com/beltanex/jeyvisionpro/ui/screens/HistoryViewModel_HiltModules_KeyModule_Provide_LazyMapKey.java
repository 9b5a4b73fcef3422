package com.beltanex.jeyvisionpro.ui.screens;

/**
 * This is the key-set counterpart of the binds map key.
 */
public final class HistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced alongside its lazy class key.
  static HistoryViewModel keepFieldType;

  /**
   * The string must match HistoryViewModel's fully qualified name exactly.
   */
  public static String lazyClassKeyName = "com.beltanex.jeyvisionpro.ui.screens.HistoryViewModel";
}
