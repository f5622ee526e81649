package barcode;

import mlkit.ComponentRegistry;

import barcodeinternal.BarcodeScannerImpl;

import common.Preconditions;

/** Entrypoint to access the barcode scanning APIs. */
public class BarcodeScanning {

  /**
   * Returns a barcode scanner instance to do the default barcodes detection.
   *
   * @return The instance to do the default barcodes detection.
   */
  public static BarcodeScanner getClient() {
    // Uses the registry's default scanner, with no options.
    return ComponentRegistry.getInstance().get(BarcodeScannerImpl.class).createDefault();
  }

  /**
   * Returns the barcode scanner instance that scans features with the specified options.
   *
   * @param options The options to customize the scanner.
   * @return The client with the options applied.
   */
  public static BarcodeScanner getClient(BarcodeScannerOptions options) {
    // Rejects null before the registry lookup, so create never sees null options.
    Preconditions.checkNotNull(options, "You must provide a valid BarcodeScannerOptions.");
    BarcodeScanner barcodeScanner =
        ComponentRegistry.getInstance()
            .get(BarcodeScannerImpl.class)
            .create(options);
    return barcodeScanner;
  }

}
