/*
 * Makes PlaylistDetailViewModel available to Hilt. KeyModule contributes its class key to the key
 * set in the activity-retained component, while BindsModule binds the instance as ViewModel under
 * the same key in the view model component.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = PlaylistDetailViewModel.class
)
public final class PlaylistDetailViewModel_HiltModules {
  /**
   * Not instantiable; the class only groups the nested modules.
   */
  private PlaylistDetailViewModel_HiltModules() {
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlaylistDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is a marker; only the key entry matters.
      return true;
    }
  }

  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PlaylistDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PlaylistDetailViewModel vm);
  }
}
