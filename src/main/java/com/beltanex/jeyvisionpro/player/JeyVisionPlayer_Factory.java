/*
 * Dagger factory that builds a JeyVisionPlayer from a Context supplied by a provider.
 */
package com.beltanex.jeyvisionpro.player;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JeyVisionPlayer_Factory implements Factory<JeyVisionPlayer> {
  private final Provider<Context> contextProvider;

  public JeyVisionPlayer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public JeyVisionPlayer get() {
    // The provider is asked on every get call, and newInstance constructs anew, so each call
    // yields a separate player.
    return newInstance(contextProvider.get());
  }

  public static JeyVisionPlayer_Factory create(Provider<Context> contextProvider) {
    return new JeyVisionPlayer_Factory(contextProvider);
  }

  public static JeyVisionPlayer newInstance(Context context) {
    return new JeyVisionPlayer(context);
  }
}
