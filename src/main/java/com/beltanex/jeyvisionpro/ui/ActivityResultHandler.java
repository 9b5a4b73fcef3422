/*
 * Stateless activity-result callback that forwards each ActivityResult to
 * MainActivity.onUpdateActivityResult.
 */
package com.beltanex.jeyvisionpro.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultHandler implements ActivityResultCallback {
  @Override public final void onActivityResult(Object o) {
    MainActivity.onUpdateActivityResult((ActivityResult)o);
  }

  public ActivityResultHandler() {
  }
}
