/*
 * Holds the class name that serves as SettingsViewModel's lazy class key for the KeyModule key-set
 * entry.
 */
package com.beltanex.jeyvisionpro.ui.screens;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltanex.jeyvisionpro.ui.screens.SettingsViewModel";
}
