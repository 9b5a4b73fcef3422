/*
 * Lifecycle observer whose behaviour depends on kind. Kind 0 sets a Restarter's enabled flag on
 * ON_START and clears it on ON_STOP. Kind 1 pushes each event's target state into a
 * MutableStateFlow. Any other kind forwards source and event to NavController.a. The owner object
 * must have the type that the kind expects.
 */
package app.lifecycle.restore;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class LifecycleEventHandler implements LifecycleEventObserver {

    public final int kind;
    public final Object owner;

    public LifecycleEventHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (kind) {
            case 0:
                Lifecycle.Event startEvent = Lifecycle.Event.ON_START;
                Restarter restarter = (Restarter) owner;
                // Events other than ON_START and ON_STOP leave enabled unchanged; Restarter.attach
                // registers a handler of this kind.
                if (event == startEvent) {
                    restarter.enabled = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    restarter.enabled = false;
                }
                break;
            case 1:
                Lifecycle.State state = event.getTargetState();
                MutableStateFlow<Lifecycle.State> flow = (MutableStateFlow<Lifecycle.State>) owner;
                flow.setValue(state);
                break;
            default:
                NavController.a((NavController) owner, source, event);
        }
    }
}
