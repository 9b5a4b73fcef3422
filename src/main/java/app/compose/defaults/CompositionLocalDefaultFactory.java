/*
 * Supplies default values for composition locals. Each instance carries an index, and invoke
 * returns or throws according to it. Indices 0 and 21 throw IllegalStateException naming the
 * missing local, so a read without a provider fails at once. Indices 1 and 2 build the app's
 * settings holder and default strings, and 3 to 20 delegate to library factory functions. Any
 * index above 21, or any negative one, returns null.
 */
package app.compose.defaults;

import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.ManagedRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistryKt;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.compose.ui.text.SpanStyleKt;

import coil.ImageLoader;

import com.beltanex.jeyvisionpro.player.CastControlPanelKt;
import com.beltanex.jeyvisionpro.ui.i18n.StringsKt;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;

import locals.LocalHolder;

import settings.DefaultSettings;
import settings.SettingsHolder;

import kotlin.jvm.functions.Function0;

public final class CompositionLocalDefaultFactory implements Function0 {

    /**
     * Fixed at construction and matched against the cases in invoke, so renumbering the cases
     * changes which default every existing instance returns.
     */
    public final int index;

    public CompositionLocalDefaultFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            // Reading this local with no provider fails with the message shown instead of yielding
            // some value.
            case 0: throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            // Each call builds a new SettingsHolder around DefaultSettings.INSTANCE, so every read
            // of the default gets a separate holder object.
            case 1: return new SettingsHolder(DefaultSettings.INSTANCE, 0);
            case 2: return StringsKt.defaultStrings();
            case 3: return TransitionKt.a();
            case 4: return ReceiveContentConfigurationKt.a();
            case 5: return ContextMenuAreaKt.a();
            case 6: return TextContextMenuProviderKt.a();
            case 7: return TextContextMenuProviderKt.b();
            case 8: return PlatformSelectionBehaviors_androidKt.a();
            case 9: return SelectionContainerKt.e();
            case 10: return SelectionRegistrarKt.a();
            case 11: return TextSelectionColorsKt.a();
            case 12: return LocalRetainedValuesStoreKt.b();
            case 13: return ManagedRetainedValuesStoreKt.a();
            case 14: return RetainedValuesStoreRegistryKt.a();
            case 15: return CompositionErrorContextKt.a();
            case 16: return InspectionTablesKt.a();
            case 17: return SpanStyleKt.a();
            case 18: return ImageLoader.Builder.a();
            case 19: return CastControlPanelKt.doNothing();
            case 20: return DebugProbesImpl.a();
            case 21: throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            default:
                // The local is read but not used; this default yields null.
                ProvidableCompositionLocal local = LocalHolder.compositionLocal;
                return null;
        }
    }
}
