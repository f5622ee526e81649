package app.scan.misc;

// Missing from the first commit: the base class that ScanSettings extends; nothing in the repo gives it members.
abstract class ScanSettingsBase {
}
