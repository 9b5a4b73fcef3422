/*
 * No-argument function that hides a sheet through the stored MutableState, using hideSheet for
 * mode 0 and hideCastSheet for every other mode.
 */
package com.beltanex.jeyvisionpro.player;

import kotlin.jvm.functions.Function0;

public final class CastStateSupplier implements Function0 {
  public final int mode;

  public final androidx.compose.runtime.MutableState state;

  public CastStateSupplier(androidx.compose.runtime.MutableState state, int mode) {
    this.mode = mode;
    this.state = state;
  }

  @Override public final Object invoke() {
    switch (this.mode) {
      case 0: {
        return SamsungCastButtonKt.hideSheet(state);
      }
      default: {
        return UnifiedCastButtonKt.hideCastSheet(state);
      }
    }
  }
}
