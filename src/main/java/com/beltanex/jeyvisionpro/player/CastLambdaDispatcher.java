/*
 * One-argument function that routes by mode to four handlers: playback observation for a
 * CastPlayer, seek start from a Float, regex match collection into a LinkedHashSet, and request
 * setup for CastProxyServer. The state and target fields are cast differently in each mode.
 */
package com.beltanex.jeyvisionpro.player;

import kotlin.jvm.functions.Function1;

public final class CastLambdaDispatcher implements Function1 {
  public final int mode;

  public final Object state;

  public final Object target;

  /**
   * Fixes mode 1, the seek case, where state must be the MutableState and target the
   * MutableLongState.
   */
  public CastLambdaDispatcher(androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableLongState target) {
    this.mode = 1;
    this.state = state;
    this.target = target;
  }

  /**
   * target is given before state here, so swapped arguments would surface only as a
   * ClassCastException inside invoke.
   */
  public CastLambdaDispatcher(Object target, Object state, int mode) {
    this.mode = mode;
    this.target = target;
    this.state = state;
  }

  @Override public final Object invoke(Object o) {
    switch (this.mode) {
      case 0: {
        androidx.compose.runtime.DisposableEffectScope scope = (androidx.compose.runtime.DisposableEffectScope) o;
        return CastControlPanelKt.observePlayingState((androidx.media3.cast.CastPlayer)target, (androidx.compose.runtime.MutableState)state, scope);
      }
      case 1: {
        float f = ((Float)o).floatValue();
        return CastControlPanelKt.beginSeeking((androidx.compose.runtime.MutableState)state, (androidx.compose.runtime.MutableLongState)target, f);
      }
      case 2: {
        java.util.LinkedHashSet linkedHashSet = (java.util.LinkedHashSet)state;
        String s = (String) o;
        return CastProxyServer.collectMatches((kotlin.text.Regex)target, linkedHashSet, s);
      }
      default: {
        n3.j request = (n3.j) o;
        return CastProxyServer.configureRequest((CastProxyServer)target, (java.net.URL)state, request);
      }
    }
  }
}
