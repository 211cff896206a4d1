/*
 * Declares one encode operation over two Object arguments that may throw IOException.
 */
package app.codec;

import java.io.IOException;

public interface Encoder {

    /** Encodes a value. */
    void encode(Object encoder, Object value) throws IOException;
}
