/*
 * One-argument function over a Context and a MutableState: mode 0 handles a selected CastTarget,
 * and any other mode registers the cast route callback given a DisposableEffectScope.
 */
package com.beltanex.jeyvisionpro.player;

import kotlin.jvm.functions.Function1;

public final class UnifiedCastTargetHandler implements Function1 {
  public final int mode;

  public final android.content.Context context;

  public final androidx.compose.runtime.MutableState state;

  public UnifiedCastTargetHandler(android.content.Context context, androidx.compose.runtime.MutableState state, int mode) {
    this.mode = mode;
    this.context = context;
    this.state = state;
  }

  /**
   * The expected argument type depends on mode, so passing a CastTarget to a non-zero mode fails
   * with ClassCastException.
   */
  @Override public final Object invoke(Object o) {
    switch (this.mode) {
      case 0: {
        return UnifiedCastButtonKt$UnifiedCastButton$4.onCastTargetSelected(context, state, (CastTarget) o);
      }
      default: {
        return UnifiedCastButtonKt.registerCastRouteCallback(context, state, (androidx.compose.runtime.DisposableEffectScope)o);
      }
    }
  }
}
