/*
 * Sets JeyVisionApp's two injected fields, settingsStore and telemetry, by pulling each value from
 * its provider. The static setters let generated component code assign either field directly.
 */
package com.beltanex.jeyvisionpro;

import dagger.MembersInjector;

import com.beltanex.jeyvisionpro.data.store.SettingsStore;
import com.beltanex.jeyvisionpro.data.telemetry.Telemetry;

import javax.inject.Provider;

public final class JeyVisionApp_MembersInjector implements MembersInjector<JeyVisionApp> {
  private final Provider<SettingsStore> settingsStoreProvider;

  private final Provider<Telemetry> telemetryProvider;

  public JeyVisionApp_MembersInjector(Provider<SettingsStore> settingsStoreProvider,
      Provider<Telemetry> telemetryProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<JeyVisionApp> create(
      Provider<SettingsStore> settingsStoreProvider, Provider<Telemetry> telemetryProvider) {
    return new JeyVisionApp_MembersInjector(settingsStoreProvider, telemetryProvider);
  }

  @Override
  public void injectMembers(JeyVisionApp instance) {
    // The providers are read in this order, settings store first. Each get may create a new object
    // or return a shared one, depending on the scope of its binding.
    injectSettingsStore(instance, settingsStoreProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectSettingsStore(JeyVisionApp instance, SettingsStore settingsStore) {
    instance.settingsStore = settingsStore;
  }

  public static void injectTelemetry(JeyVisionApp instance, Telemetry telemetry) {
    instance.telemetry = telemetry;
  }
}
