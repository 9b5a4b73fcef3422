/*
 * Entry point installed in the singleton component, letting the application base class ask that
 * component to inject JeyVisionApp's fields.
 */
package com.beltanex.jeyvisionpro;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = JeyVisionApp.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface JeyVisionApp_GeneratedInjector {
  void injectJeyVisionApp(JeyVisionApp jeyVisionApp);
}
