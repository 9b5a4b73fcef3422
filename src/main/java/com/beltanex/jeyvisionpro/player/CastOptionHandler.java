/*
 * One-argument function whose mode picks the step: passing a chosen DlnaDevice and the stored
 * MutableState to connectAndHide, or building a media route button from a Context inside the
 * stored box scope.
 */
package com.beltanex.jeyvisionpro.player;

import androidx.compose.foundation.layout.BoxScopeInstance;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public final class CastOptionHandler implements Function1 {
  public final int mode;

  public final Object source;

  public CastOptionHandler(Object source, int mode) {
    this.mode = mode;
    this.source = source;
  }

  @Override public final Object invoke(Object o) {
    switch (this.mode) {
      case 0: {
        return SamsungCastButtonKt$SamsungCastButton$4.connectAndHide((androidx.compose.runtime.MutableState)source, (DlnaDevice) o);
      }
      default: {
        return CastMediaRouteButtonKt.createMediaRouteButton((BoxScopeInstance)source, (Context) o);
      }
    }
  }
}
