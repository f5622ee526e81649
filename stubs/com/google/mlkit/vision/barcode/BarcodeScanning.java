// Stand-in for ML Kit's BarcodeScanning entry point; its scanner decodes with ZXing.
package com.google.mlkit.vision.barcode;

public class BarcodeScanning {

    public static BarcodeScanner getClient() {
        return new BarcodeScanner();
    }
}
