/*
 * Boolean callback bound to a SettingsViewModel. Invoke unboxes the value and passes it, with the
 * view model, to onSwitchToggled for variant 0 or to onOptionToggled for any other variant.
 */
package com.beltanex.jeyvisionpro.ui.screens;

import kotlin.jvm.functions.Function1;

public final class SettingsToggleHandler implements Function1 {
    // Picks which branch of invoke() this instance runs.
    public final int variant;
    public final SettingsViewModel viewModel;

    public SettingsToggleHandler(SettingsViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                // The value must be a non-null Boolean, or unboxing throws.
                return SettingsScreenKt.onSwitchToggled(this.viewModel, ((Boolean) value).booleanValue());
            default:
                return SettingsScreenKt.onOptionToggled(this.viewModel, ((Boolean) value).booleanValue());
        }
    }
}
