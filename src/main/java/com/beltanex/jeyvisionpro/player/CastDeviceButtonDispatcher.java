/*
 * Binds a DLNA device and its click handler so that a Composer and a boxed integer can later
 * render that device's row through one of two row renderers, chosen by mode.
 */
package com.beltanex.jeyvisionpro.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CastDeviceButtonDispatcher implements Function2 {
  public final int mode;

  public final com.beltanex.jeyvisionpro.player.DlnaDevice device;

  public final Function0 onClick;

  public final int changedBits;

  public CastDeviceButtonDispatcher(com.beltanex.jeyvisionpro.player.DlnaDevice device, Function0 onClick, int changedBits, int mode) {
    this.mode = mode;
    this.device = device;
    this.onClick = onClick;
    this.changedBits = changedBits;
  }

  @Override
  public final Object invoke(Object o0, Object o1) {
    switch (this.mode) {
      case 0: {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o0;
        int changed = ((Integer)o1).intValue();
        return SamsungCastButtonKt.renderDeviceRow(device, onClick, changedBits, composer, changed);
      }
      // Mode 0 selects renderDeviceRow. Every other mode value falls through to recomposeDlnaRow,
      // and both get the same stored device, handler and bits.
      default: {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o0;
        int changed = ((Integer)o1).intValue();
        return UnifiedCastButtonKt.recomposeDlnaRow(device, onClick, changedBits, composer, changed);
      }
    }
  }
}
