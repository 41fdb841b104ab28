/*
 * A resource that is opened, possibly failing with IOException, then released.
 */
package app.core;

import java.io.IOException;

public interface DataSource5 {
    void open() throws IOException;
    void release();
}
