/*
 * Captures everything the unified cast button's click handling needs. When invoked with no
 * arguments, it hands all six values to onCastButtonClicked in constructor order.
 */
package com.beltanex.jeyvisionpro.player;

import kotlin.jvm.functions.Function0;

public final class UnifiedCastButtonSupplier implements Function0 {
  public final boolean enabled;

  public final Function0 onClick;

  public final boolean expanded;

  public final androidx.compose.runtime.State state;

  public final android.content.Context context;

  public final androidx.compose.runtime.MutableState visible;

  public UnifiedCastButtonSupplier(boolean enabled, Function0 onClick, boolean expanded, androidx.compose.runtime.State state, android.content.Context context, androidx.compose.runtime.MutableState visible) {
    this.enabled = enabled;
    this.onClick = onClick;
    this.expanded = expanded;
    this.state = state;
    this.context = context;
    this.visible = visible;
  }

  /**
   * Nothing is read or cached here, so the values held in state and visible are whatever the
   * handler reads at call time.
   */
  @Override public final Object invoke() {
    return UnifiedCastButtonKt.onCastButtonClicked(enabled, onClick, expanded, state, context, visible);
  }
}
