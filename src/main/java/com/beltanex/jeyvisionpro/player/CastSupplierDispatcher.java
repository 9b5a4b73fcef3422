/*
 * No-argument function that either toggles playback on a stored CastPlayer (mode 0) or, for any
 * other mode, calls invokeRequestPaywall with a stored Function0.
 */
package com.beltanex.jeyvisionpro.player;

import kotlin.jvm.functions.Function0;

public final class CastSupplierDispatcher implements Function0 {
  public final int mode;

  public final Object source;

  public CastSupplierDispatcher(Object source, int mode) {
    this.mode = mode;
    this.source = source;
  }

  @Override public final Object invoke() {
    switch (this.mode) {
      case 0: return CastControlPanelKt.togglePlayback((androidx.media3.cast.CastPlayer)source);
      default: return CastMediaRouteButtonKt.invokeRequestPaywall((Function0)source);
    }
  }
}
