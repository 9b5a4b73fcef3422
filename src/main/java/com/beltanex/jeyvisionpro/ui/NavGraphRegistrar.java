package com.beltanex.jeyvisionpro.ui;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import kotlin.jvm.functions.Function1;

public final class NavGraphRegistrar implements Function1 {
  public final int mode;

  public final Object owner;

  public NavGraphRegistrar(Object owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  /**
   * Modes 0 and 1 need a MainActivity owner and an AppUpdateInfo argument. Any other mode needs a
   * NavHostController owner and builds the graph.
   */
  @Override public final Object invoke(Object o) {
    switch (this.mode) {
      case 0: {
        return MainActivity.handleResumeUpdateState((MainActivity)owner, (AppUpdateInfo)o);
      }
      case 1: {
        return MainActivity.handleCreateUpdateState((MainActivity)owner, (AppUpdateInfo)o);
      }
      default: {
        return JeyVisionNavHostKt$JeyVisionNavHost$2$2.buildNavHostGraph((androidx.navigation.NavHostController) owner, (androidx.navigation.NavGraphBuilder) o);
      }
    }
  }
}
