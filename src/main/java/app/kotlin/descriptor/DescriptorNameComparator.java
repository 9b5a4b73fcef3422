/*
 * Orders descriptors by comparing, with Base.compareValues, the asText strings obtained through
 * a_2.g. Both arguments must be Descriptor instances, or compare throws ClassCastException.
 */
package app.kotlin.descriptor;

import common.Base;

import descriptors.Descriptor;

import java.util.Comparator;

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2;

public final class DescriptorNameComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        String leftName = a_2.g((Descriptor) a).asText();
        String rightName = a_2.g((Descriptor) b).asText();
        return Base.compareValues(leftName, rightName);
    }
}
