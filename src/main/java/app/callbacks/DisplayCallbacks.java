/*
 * Declares a display-specific subtype of Callback that adds no methods of its own.
 */
package app.callbacks;

import core.Callback;

public interface DisplayCallbacks extends Callback {

}
