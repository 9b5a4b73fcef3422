package com.beltanex.jeyvisionpro.ui.screens;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

/**
 * These Hilt modules register HistoryViewModel so Hilt's view model factory can create it.
 */
@OriginatingElement(
    topLevelClass = HistoryViewModel.class
)
public final class HistoryViewModel_HiltModules {
  private HistoryViewModel_HiltModules() {
  }

  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    // The returned value does not matter; the method only needs to exist to put the class key into
    // the key set.
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // This binds the injected instance into the ViewModel map of the view model component.
    @HiltViewModelMap
    public abstract ViewModel binds(HistoryViewModel vm);
  }
}
