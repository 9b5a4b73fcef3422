/*
 * Gives the application its dependency-injection root. A component manager builds the singleton
 * Dagger component from the application context, and onCreate uses that component to inject the
 * app's fields before the platform's own onCreate runs.
 */
package com.beltanex.jeyvisionpro;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_JeyVisionApp extends Application implements GeneratedComponentManagerHolder {
  /**
   * Guards against a second injection if hiltInternalInject is called again.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerJeyVisionApp_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_JeyVisionApp.this)).build();
    }
  });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((JeyVisionApp_GeneratedInjector) generatedComponent())
              .injectJeyVisionApp(UnsafeCasts.<JeyVisionApp>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection comes first so the fields are already set when a subclass's onCreate continues
    // past its call to super.onCreate.
    hiltInternalInject();
    super.onCreate();
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }
}
