/*
 * Declares one accessor that supplies an Android Bundle.
 */
package app.core;

import android.os.Bundle;

public interface BundleSource {

    Bundle getBundle();
}
