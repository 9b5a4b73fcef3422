/*
 * Keeps a fixed MainActivity reference and declares no methods of its own.
 */
package com.beltanex.jeyvisionpro.ui;

public final class MainActivityRef implements t1.a_2 {
  public final MainActivity activity;

  public MainActivityRef(MainActivity mainActivity) {
    this.activity = mainActivity;
  }
}
