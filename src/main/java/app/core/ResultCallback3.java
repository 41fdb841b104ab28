package app.core;

import java.util.List;

/**
 * Callback for a barcode scan: onItemsLoaded receives the possible result points and onError the decoded result.
 */
public interface ResultCallback3 {

    void onItemsLoaded(List items);
    void onError(com.journeyapps.barcodescanner.BarcodeResult error);
}
