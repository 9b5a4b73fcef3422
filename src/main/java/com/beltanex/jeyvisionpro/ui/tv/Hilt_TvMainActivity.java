package com.beltanex.jeyvisionpro.ui.tv;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;


/**
 * Hilt base for TvMainActivity. Injection runs once, from the context-available listener added in
 * every constructor.
 */
public abstract class Hilt_TvMainActivity extends ComponentActivity implements
    GeneratedComponentManagerHolder {
  /**
   * volatile lets the double-checked read in componentManager() see a fully assigned manager
   * written by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Creates a new instance with the given layout.
   *
   * @param contentLayoutId The layout resource id passed to the superclass.
   * @see #Hilt_TvMainActivity()
   */
  public Hilt_TvMainActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  public Hilt_TvMainActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Register the hilt onContextAvailable listener before super.onCreate() is called.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // If the Application is not a component manager, the holder stays null and onDestroy skips
    // clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Only an invalid holder receives extras. A valid holder is left unchanged.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Provides the ActivityComponentManager which holds onto and is responsible for creating the
   * activity component.
   *
   * <p>Override this method to change the way the ActivityComponent is created.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that Hilt view models are resolved through the activity
    // component.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The injected flag makes repeat calls no-ops.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((TvMainActivity_GeneratedInjector) generatedComponent()).injectTvMainActivity(UnsafeCasts.<TvMainActivity>unsafeCast(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Returns the ActivityComponentManager instance.
   *
   * <p>It uses double-checked locking: when {@link #componentManager} is already set it is
   * returned directly; otherwise the lock is taken and a new one is created and saved if it is
   * still null.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
