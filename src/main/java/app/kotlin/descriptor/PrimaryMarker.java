/*
 * Marker type with one shared instance, created in the static initializer.
 */
package app.kotlin.descriptor;

import common.Base;

public final class PrimaryMarker extends Base {
    public static final PrimaryMarker instance;

    static {
        instance = new PrimaryMarker();
    }
}
