package barcode;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import tasks.Task;

import com.google.android.gms.common.api.ScannerClient;

import barcodedata.Barcode;
import vision.InputImage;

import java.io.Closeable;
import java.util.List;

/** A barcode scanner. */
public interface BarcodeScanner extends Closeable, LifecycleObserver, ScannerClient {

  /**
   * Scans for barcode.
   *
   * @param image The {@link InputImage} to be scanned.
   * @return A task with the detected barcodes.
   */
  Task<List<Barcode>> process(InputImage image);

  /** Closes and releases resources. */
  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();
}
