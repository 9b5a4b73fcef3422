/*
 * Coordinates a RegistryOwner, a restore callback and provider storage. attach may be called only
 * while the owner's lifecycle is still INITIALIZED, and only once. It runs restoreCallback, then
 * registers a kind-0 LifecycleEventHandler that keeps enabled in step with start and stop events.
 */
package app.lifecycle.restore;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import app.util.comparison.ProviderStore;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

import registry.RegistryOwner;

public final class Restarter {
    public boolean attached;
    public final RegistryOwner owner;
    public final Function0 restoreCallback;
    public final ProviderStore providers;
    public final LinkedHashMap providerMap;
    public Bundle savedState;
    public boolean restoring;
    public boolean enabled;

    public Restarter(RegistryOwner owner, Function0 restoreCallback) {
        this.owner = owner;
        this.restoreCallback = restoreCallback;
        this.providers = new ProviderStore(1);
        this.providerMap = new LinkedHashMap();
        // enabled starts true before any lifecycle event has arrived.
        this.enabled = true;
    }

    public final void attach() {
        if (owner.getLifecycle().getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        } else if (attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        } else {
            // attached is set last. If the callback or the observer registration throws, attached
            // stays false, and a later attach is not rejected as a duplicate.
            restoreCallback.invoke();
            owner.getLifecycle().addObserver(new LifecycleEventHandler(this, 0));
            attached = true;
        }
    }
}
