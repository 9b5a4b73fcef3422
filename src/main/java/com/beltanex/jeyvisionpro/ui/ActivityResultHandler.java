package com.beltanex.jeyvisionpro.ui;

import androidx.activity.result.ActivityResult;

public final class ActivityResultHandler implements f.a_2 {
  /**
   * Stateless: every result is cast to ActivityResult and passed to
   * MainActivity.onUpdateActivityResult.
   */
  @Override public final void a(Object o) {
    MainActivity.onUpdateActivityResult((ActivityResult)o);
  }

  public ActivityResultHandler() {
  }
}
