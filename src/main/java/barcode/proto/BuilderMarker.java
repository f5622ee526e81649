/*
 * Empty type serving as the parameter of the ScanSettingsBuilder constructor, which ScanSettings.D
 * calls with null.
 */
package barcode.proto;

final class BuilderMarker {
}
