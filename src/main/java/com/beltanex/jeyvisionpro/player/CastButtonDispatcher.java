/*
 * Holds the arguments of a cast-button composable call and replays them when invoked with a
 * Composer and a boxed integer. Only those two values change between calls. The view model, click
 * handler, modifier and both bit fields stay fixed from construction and go to one of three button
 * renderers, chosen by mode.
 */
package com.beltanex.jeyvisionpro.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CastButtonDispatcher implements Function2 {
  public final int mode;

  public final com.beltanex.jeyvisionpro.ui.screens.ProViewModel model;

  public final Function0 onClick;

  public final androidx.compose.ui.Modifier modifier;

  /**
   * Both stored bit fields are passed through exactly as given. The per-call integer comes
   * separately from the second invoke argument.
   */
  public final int changedBits;

  public final int defaultBits;

  public CastButtonDispatcher(com.beltanex.jeyvisionpro.ui.screens.ProViewModel proViewModel, Function0 onClick, androidx.compose.ui.Modifier modifier, int changedBits, int defaultBits, int mode) {
    this.mode = mode;
    this.model = proViewModel;
    this.onClick = onClick;
    this.modifier = modifier;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
  }

  @Override
  public final Object invoke(Object o0, Object o1) {
    switch (this.mode) {
      case 0: {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o0;
        int changed = ((Integer)o1).intValue();
        return CastMediaRouteButtonKt.castMediaRouteButtonContent(model, onClick, modifier, changedBits, defaultBits, composer, changed);
      }
      case 1: {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o0;
        int changed = ((Integer)o1).intValue();
        return SamsungCastButtonKt.renderSamsungCastButton(model, onClick, modifier, changedBits, defaultBits, composer, changed);
      }
      // Modes 0 and 1 are matched explicitly, so every other value, including negative ones, lands
      // on recomposeUnifiedCastButton.
      default: {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o0;
        int changed = ((Integer)o1).intValue();
        return UnifiedCastButtonKt.recomposeUnifiedCastButton(model, onClick, modifier, changedBits, defaultBits, composer, changed);
      }
    }
  }
}
