/*
 * Carries an IOException as a DataSourceException together with the given reason code.
 */
package app.core;

import com.google.android.exoplayer2.upstream.DataSourceException;
import java.io.IOException;

public final class SourceIoException extends DataSourceException {

  public SourceIoException(int reason, IOException cause) {
    super(cause, reason);
  }

}
