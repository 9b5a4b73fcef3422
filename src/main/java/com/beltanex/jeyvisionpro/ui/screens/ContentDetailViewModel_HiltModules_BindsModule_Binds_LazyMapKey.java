/*
 * Holds the class-name key string for BindsModule's ContentDetailViewModel entry, which must equal
 * that class's fully qualified name.
 */
package com.beltanex.jeyvisionpro.ui.screens;

public final class ContentDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ContentDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltanex.jeyvisionpro.ui.screens.ContentDetailViewModel";
}
