/*
 * Empty type serving as the parameter of the OptionsBuilder constructor, which ignores it.
 */
package barcode.proto;

final class ExtensionMarker2 {
}
