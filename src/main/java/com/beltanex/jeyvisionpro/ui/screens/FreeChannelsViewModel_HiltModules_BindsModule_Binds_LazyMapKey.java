/*
 * Holds the class-name key string for BindsModule's FreeChannelsViewModel entry, which must equal
 * that class's fully qualified name.
 */
package com.beltanex.jeyvisionpro.ui.screens;

public final class FreeChannelsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FreeChannelsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltanex.jeyvisionpro.ui.screens.FreeChannelsViewModel";
}
