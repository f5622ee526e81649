/*
 * Holds one int, layoutId, assigned once in a static initializer.
 */
package app.ui.common;

public final class LayoutIds {
    public static final int layoutId;

    static {
        layoutId = 2130903852;
    }
}
