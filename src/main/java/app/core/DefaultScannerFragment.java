/*
 * Scanner fragment with autoFocusEnabled off that adds DecoderSetting(2), a RecognitionDecoder,
 * then DecoderSetting(1).
 */
package app.core;

public final class DefaultScannerFragment extends ScannerBaseFragment {

  public DefaultScannerFragment() {
    super.autoFocusEnabled = false;
    addDecoder(new DecoderSetting(2));
    addDecoder(new RecognitionDecoder());
    addDecoder(new DecoderSetting(1));
  }

}
