package com.beltanex.jeyvisionpro.ui.screens;

/**
 * This is the binds map key for PlaylistDetailViewModel, given by name.
 */
public final class PlaylistDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps the view model type referenced alongside its lazy class key.
  static PlaylistDetailViewModel keepFieldType;

  /**
   * The value must equal the fully qualified class name of PlaylistDetailViewModel.
   */
  public static String lazyClassKeyName = "com.beltanex.jeyvisionpro.ui.screens.PlaylistDetailViewModel";
}
