/*
 * Contract for checking whether a source can be decoded and for loading it at a given size.
 */
package app.core;

import java.io.IOException;

public interface ResourceDecoder {
    TaskRunnable load(Object source, int width, int height, OptionsHolder options) throws IOException;

    boolean canDecode(Object source, OptionsHolder options) throws IOException;
}
