/*
 * Empty type serving as the parameter of the ScanResultBuilder constructor, which ScanResult.D
 * calls with null.
 */
package barcode.proto;

final class ExtensionMarker {
}
