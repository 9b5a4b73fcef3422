package app.codec.encoding;

import java.io.IOException;

/**
 * Context for encoding an object.
 */
public interface ObjectEncoderContext {

    /**
     * Adds a property of type long to the current object context.
     *
     * @param fieldDescriptor build using {@link FieldDescriptor#of(String)}
     * @param value a long value to encode for the given field of current object
     */
    ObjectEncoderContext writeLong(FieldDescriptor fieldDescriptor, long value) throws IOException;

    /**
     * Adds a property of type {@link Object} to the current object context.
     *
     * @param fieldDescriptor build using {@link FieldDescriptor#of(String)}
     * @param value an Object to encode for the given field of the current object
     */
    ObjectEncoderContext writeObject(FieldDescriptor fieldDescriptor, Object value) throws IOException;
}
