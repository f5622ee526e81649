/*
 * Holds three consecutive compile-time integer constants for other classes.
 */
package app.resources.ids;

public final class ResourceIdHolderB {
    public static final int firstId = 2131099795;
    public static final int secondId = 2131099796;
    public static final int thirdId = 2131099797;
}
