/*
 * Holds the class name that serves as SearchViewModel's lazy class key for the BindsModule map
 * entry.
 */
package com.beltanex.jeyvisionpro.ui.screens;

public final class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SearchViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltanex.jeyvisionpro.ui.screens.SearchViewModel";
}
