/*
 * Defers a device-selection call: invoking it with no arguments passes the stored callback and
 * value to onDeviceSelected or to selectChromecastRoute, depending on mode.
 */
package com.beltanex.jeyvisionpro.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import v0.A_2;

public final class CastDeviceSupplier implements Function0 {
  public final int mode;

  public final Function1 callback;

  /**
   * Cast to DlnaDevice in mode 0 and to A_2 otherwise. A value of the wrong type fails only when
   * invoke runs.
   */
  public final Object value;

  public CastDeviceSupplier(Function1 callback, Object value, int mode) {
    this.mode = mode;
    this.callback = callback;
    this.value = value;
  }

  @Override public final Object invoke() {
    switch (this.mode) {
      case 0: {
        return SamsungCastButtonKt.onDeviceSelected(callback, (com.beltanex.jeyvisionpro.player.DlnaDevice)value);
      }
      default: {
        return UnifiedCastButtonKt.selectChromecastRoute(callback, (A_2)value);
      }
    }
  }
}
