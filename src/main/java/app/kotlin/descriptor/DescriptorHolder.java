/*
 * Wraps a single Descriptor, fixed at construction, in a subclass of Base.
 */
package app.kotlin.descriptor;

import common.Base;

import descriptors.Descriptor;

public final class DescriptorHolder extends Base {

    public final Descriptor descriptor;

    public DescriptorHolder(Descriptor descriptor) {
        this.descriptor = descriptor;
    }
}
