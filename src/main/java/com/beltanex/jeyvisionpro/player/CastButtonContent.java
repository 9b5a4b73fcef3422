/*
 * Wraps a content function and an index so that, when invoked with a Composer and a boxed integer,
 * it renders one of two device-picker bodies, chosen by the stored mode.
 */
package com.beltanex.jeyvisionpro.player;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CastButtonContent implements Function2 {
  public final int mode;

  public final Function1 content;

  public final int index;

  public CastButtonContent(int index, int mode, Function1 content) {
    this.mode = mode;
    this.content = content;
    this.index = index;
  }

  @Override public final Object invoke(Object o0, Object o1) {
    switch (this.mode) {
      case 0: {
        return SamsungCastButtonKt.renderDevicePickerContent(content, index, (androidx.compose.runtime.Composer)o0, ((Integer)o1).intValue());
      }
      // Only mode 0 is matched explicitly, so any other value, such as 1 or -1, takes the unified
      // picker.
      default: {
        return UnifiedCastButtonKt.recomposeUnifiedDevicePicker(content, index, (androidx.compose.runtime.Composer)o0, ((Integer)o1).intValue());
      }
    }
  }
}
