/*
 * Pairs a field name with a map of properties. Equality and hashing use both parts, so two
 * descriptors built by of with the same name are equal and hash alike.
 */
package app.codec.encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Supplies an empty property map, so the result equals any other descriptor with that name and
     * no properties.
     */
    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof FieldDescriptor)) {
            return false;
        } else {
            FieldDescriptor other = (FieldDescriptor) obj;
            return name.equals(other.name) && properties.equals(other.properties);
        }
    }

    @Override
    public final int hashCode() {
        int a = name.hashCode();
        // The name hash times 31 plus the properties hash keeps equal descriptors hashing equally,
        // because both parts are compared in equals.
        return properties.hashCode() + a * 31;
    }

    @Override
    public final String toString() {
        // Only the property values are printed; their keys are left out.
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}
