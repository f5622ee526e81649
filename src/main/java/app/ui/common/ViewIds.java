/*
 * Holds one int, viewId, assigned once in a static initializer.
 */
package app.ui.common;

public final class ViewIds {
    public static final int viewId;

    static {
        viewId = 2131230720;
    }
}
