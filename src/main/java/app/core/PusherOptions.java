/*
 * Settings of a PusherClient: configure() asks for an encrypted (TLS) connection, the way the
 * screens set it up before connecting.
 */
package app.core;

public final class PusherOptions {
    public boolean useTls;

    public final void configure() {
        this.useTls = true;
    }
}
