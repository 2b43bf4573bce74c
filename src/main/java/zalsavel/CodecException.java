/*
 * Checked IOException subtype that carries only a message, with no cause.
 */
package zalsavel;

import java.io.IOException;

public final class CodecException extends IOException {
    public CodecException(String message) {
        super(message);
    }
}
