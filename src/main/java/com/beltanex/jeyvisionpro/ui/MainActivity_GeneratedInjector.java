/*
 * Hilt entry point installed in the activity component. The activity base class casts its
 * generated component to this interface and calls injectMainActivity once, guarded by its injected
 * flag.
 */
package com.beltanex.jeyvisionpro.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
