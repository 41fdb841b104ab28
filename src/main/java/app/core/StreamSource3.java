/*
 * Source that exposes a count and a length; reading the length may throw IOException.
 */
package app.core;

import java.io.IOException;

public
interface StreamSource3 {
    int getCount();
    long getLength() throws IOException;
}
