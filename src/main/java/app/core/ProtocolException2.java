/*
 * A protocol error reported as an event to a Named logger.
 */
package app.core;

import java.net.ProtocolException;

public class ProtocolException2 extends ProtocolException {
    public ProtocolException2(String message) {
        super(message);
    }
}
