/*
 * Carries an IOException as a LoadException together with the given reason code.
 */
package app.core;

import java.io.IOException;

public final class SourceIoException extends LoadException {

  public SourceIoException(int reason, IOException cause) {
    super(reason, cause);
  }

}
