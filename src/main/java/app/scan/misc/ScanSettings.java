/*
 * Final scanner settings type with no members of its own; everything comes from ScanSettingsBase.
 */
package app.scan.misc;

public final class ScanSettings extends ScanSettingsBase {
}
