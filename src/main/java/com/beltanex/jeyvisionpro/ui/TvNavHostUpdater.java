/*
 * Two-argument function that, given a Composer and a boxed integer, restarts either the main
 * navigation host (mode 0) or the TV navigation host (any other mode), passing the stored index.
 */
package com.beltanex.jeyvisionpro.ui;

import com.beltanex.jeyvisionpro.ui.tv.TvNavHostKt;

import kotlin.jvm.functions.Function2;

public final class TvNavHostUpdater implements Function2 {
  public final int mode;

  public final int index;

  public TvNavHostUpdater(int index, int mode) {
    this.mode = mode;
    this.index = index;
  }

  @Override public final Object invoke(Object o0, Object o1) {
    switch (this.mode) {
      case 0: {
        return JeyVisionNavHostKt.restartJeyVisionNavHost(index, (androidx.compose.runtime.Composer)o0, ((Integer)o1).intValue());
      }
      default: {
        return TvNavHostKt.recomposeTvNavHost(index, (androidx.compose.runtime.Composer)o0, ((Integer)o1).intValue());
      }
    }
  }
}
