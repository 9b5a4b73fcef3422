/*
 * Success listener that forwards a task result, together with the stored callback, to
 * MainActivity's resume or create dispatch, chosen by mode.
 */
package com.beltanex.jeyvisionpro.ui;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class ResultCallback implements OnSuccessListener {
  public final int mode;

  public final Function1 callback;

  public ResultCallback(Function1 callback, int mode) {
    this.mode = mode;
    this.callback = callback;
  }

  @Override public final void onSuccess(Object o) {
    switch (this.mode) {
      case 0: {
        // The callback is cast to NavGraphRegistrar, so any other Function1 fails here with
        // ClassCastException.
        MainActivity.dispatchResumeResult((NavGraphRegistrar)callback, o);
        return;
      }
      default: {
        MainActivity.dispatchCreateResult((NavGraphRegistrar)callback, o);
        return;
      }
    }
  }
}
