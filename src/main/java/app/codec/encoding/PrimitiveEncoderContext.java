package app.codec.encoding;

import java.io.IOException;

/**
 * Context for encoding a primitive value.
 */
public interface PrimitiveEncoderContext {

    /**
     * Encodes the current boolean value.
     *
     * @param boolValue a boolean value to encode
     * @return {@link PrimitiveEncoderContext}
     */
    PrimitiveEncoderContext writeBoolean(boolean boolValue) throws IOException;

    /**
     * Encodes the current String.
     *
     * @param stringValue a string value to encode
     * @return {@link PrimitiveEncoderContext}
     */
    PrimitiveEncoderContext writeString(String stringValue) throws IOException;
}
