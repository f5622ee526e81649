// Stand-in for jenly MLKit's BarcodeScanningAnalyzer: runs the ML Kit (ZXing) scanner over each frame, keeping the asked formats.
package com.king.mlkit.vision.barcode.analyze;

import android.graphics.Bitmap;

import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.king.mlkit.vision.camera.AnalyzeResult;
import com.king.mlkit.vision.camera.analyze.Analyzer;

import java.util.ArrayList;
import java.util.List;

public class BarcodeScanningAnalyzer implements Analyzer<List<Barcode>> {

    private int formats;

    /** Format 0 (ML Kit's FORMAT_ALL_FORMATS) takes every format; else the flags given. */
    public BarcodeScanningAnalyzer(int barcodeFormat, int... barcodeFormats) {
        formats = barcodeFormat;
        for (int format : barcodeFormats) {
            formats |= format;
        }
    }

    @Override
    public AnalyzeResult<List<Barcode>> analyze(Bitmap frame) {
        List<Barcode> found = BarcodeScanning.getClient().process(InputImage.fromBitmap(frame, 0)).getResult();
        if (found == null) {
            return null;
        }
        List<Barcode> barcodes = new ArrayList<>();
        for (Barcode barcode : found) {
            if (formats == Barcode.FORMAT_ALL_FORMATS || (barcode.getFormat() & formats) != 0) {
                barcodes.add(barcode);
            }
        }
        return barcodes.isEmpty() ? null : new AnalyzeResult<>(frame, barcodes);
    }
}
