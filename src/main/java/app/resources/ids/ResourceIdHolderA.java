/*
 * Holds one compile-time integer constant for other classes to reference.
 */
package app.resources.ids;

public final class ResourceIdHolderA {
    public static final int resourceId = 2130903998;
}
