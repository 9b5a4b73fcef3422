/*
 * Built like PrimaryMarker: one shared instance is created when the class initializes.
 */
package app.kotlin.descriptor;

import common.Base;

public final class SecondaryMarker extends Base {
    public static final SecondaryMarker instance;

    static {
        instance = new SecondaryMarker();
    }
}
