/*
 * Packages the arguments of one of two composables, renderCastControlPanel or
 * recomposeSeasonSection, and calls it when invoked with a Composer and a boxed integer. Each
 * constructor fixes the mode. The untyped fields are later cast back to the types that constructor
 * accepted, and a mismatch fails with ClassCastException.
 */
package com.beltanex.jeyvisionpro.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CastContentDispatcher implements Function2 {
  public final int mode;

  /**
   * content, contentRef and extras are typed Object because their meaning depends on mode: two
   * Strings and an AppStrings for mode 0, a Season, a Function1 and a Map for mode 1.
   */
  public final Object content;

  public final Object contentRef;

  public final Object extras;

  public final Function0 onClick;

  public final boolean enabled;

  public final int changedBits;

  public final int defaultBits;

  public CastContentDispatcher(String content, String contentRef, com.beltanex.jeyvisionpro.ui.i18n.AppStrings extras, Function0 onClick, boolean enabled, int changedBits, int defaultBits) {
    this.mode = 0;
    this.content = content;
    this.contentRef = contentRef;
    this.extras = extras;
    this.onClick = onClick;
    this.enabled = enabled;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
  }

  /**
   * Sets mode 1, which invoke sends to recomposeSeasonSection. Unlike the other constructor,
   * enabled comes before onClick in the parameter list.
   */
  public CastContentDispatcher(com.beltanex.jeyvisionpro.data.model.Season season, boolean enabled, Function0 onClick, Function1 contentRef, java.util.Map extras, int changedBits, int defaultBits) {
    this.mode = 1;
    this.content = season;
    this.enabled = enabled;
    this.onClick = onClick;
    this.contentRef = contentRef;
    this.extras = extras;
    this.changedBits = changedBits;
    this.defaultBits = defaultBits;
  }

  @Override
  public final Object invoke(Object o0, Object o1) {
    switch (this.mode) {
      case 0: {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o0;
        int changed = ((Integer)o1).intValue();
        return CastControlPanelKt.renderCastControlPanel((String) content, (String) contentRef, (com.beltanex.jeyvisionpro.ui.i18n.AppStrings) extras, onClick, enabled, changedBits, defaultBits, composer, changed);
      }
      default: {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o0;
        int changed = ((Integer)o1).intValue();
        return com.beltanex.jeyvisionpro.ui.screens.ContentDetailScreenKt.recomposeSeasonSection((com.beltanex.jeyvisionpro.data.model.Season)content, enabled, onClick, (Function1)contentRef, (java.util.Map)extras, changedBits, defaultBits, composer, changed);
      }
    }
  }
}
