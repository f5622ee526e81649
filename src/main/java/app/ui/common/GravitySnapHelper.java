/*
 * Snaps a RecyclerView driven by a LinearLayoutManager by one of four gravities. findSnapView
 * picks a target through findStartView or findEndView, and calculateDistanceToFinalSnap turns it
 * into an x/y offset. Both share lazily cached OrientationHelpers and the rtl flag, which is set
 * in attachToRecyclerView, so attach must run first. When a listener is given, the scroll listener
 * reports the fully visible edge position once scrolling goes idle.
 */
package app.ui.common;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;

public class GravitySnapHelper extends LinearSnapHelper {

    private int gravity;
    private OnSnapListener listener;

    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    private boolean snapped = false;
    /**
     * Set only for START and END gravity; it stays false for TOP and BOTTOM, so vertical distances
     * are never mirrored.
     */
    private boolean rtl;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 2: settling, 0: idle
            if (newState == 2) {
                snapped = false;
            }
            // Reports only when the list stops; a -1 from findSnapPosition, such as when no item
            // is fully visible, is not passed on.
            if (newState == 0 && listener != null) {
                int reached = findSnapPosition(recyclerView);
                if (reached != -1) listener.onSnapPositionChanged(reached);
                snapped = false;
            }
        }
    };

    public GravitySnapHelper(int gravity, OnSnapListener listener) {
        // Any other value, including a combination like START|TOP, throws, so later code only has
        // to handle these four cases.
        if (gravity == Gravity.START || gravity == Gravity.END || gravity == Gravity.BOTTOM || gravity == Gravity.TOP) {
            this.gravity = gravity;
            this.listener = listener;
            return;
        }
        throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP constants");
    }

    /**
     * Created once and cached, so later calls return this helper even if they pass a different
     * layout manager.
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    /**
     * In RTL the measurement moves to the end edge; the boolean marks a call coming from the other
     * method, so the two never recurse endlessly. In LTR, a view starting at 40px with 16px start
     * padding gives 24.
     */
    private int distanceToStart(View targetView, OrientationHelper helper, boolean fromEnd) {
        if (rtl && !fromEnd)
            return distanceToEnd(targetView, helper, true);
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private int distanceToEnd(View targetView, OrientationHelper helper, boolean fromStart) {
        if (rtl && !fromStart)
            return distanceToStart(targetView, helper, true);
        return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();

    }

    /**
     * Returns the view to snap toward on the start side, or null for no snap. With total space
     * 1000, a view ending at 900 and a size of 400, the fraction is 0.25, which is not above 0.5,
     * so the previous item's view is returned. Once item 0 is fully visible, it returns null.
     */
    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (first == -1) return null;

            View firstView = layoutManager.findViewByPosition(first);

            float visibilityPercent;

            if (rtl) {
                visibilityPercent = helper.getDecoratedStart(firstView) / (float) helper.getDecoratedMeasurement(firstView);
            } else {
                visibilityPercent = (helper.getTotalSpace() - helper.getDecoratedEnd(firstView)) / (float) helper.getDecoratedMeasurement(firstView);
            }

            boolean endOfList = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0;

            boolean isVisibleEnough = visibilityPercent > 0.5f;

            if (isVisibleEnough && !endOfList) {
                return firstView;
            } else if (endOfList) {
                return null;
            } else {
                return layoutManager.findViewByPosition(first - 1);
            }
        }
        return null;
    }

    /**
     * Mirrors findStartView for the last visible item. In LTR, a start of 600 and a size of 400
     * give 1.5, so that view is returned. Once the last adapter item is fully visible it returns
     * null; a fraction at or below 0.5 picks the next item.
     */
    private View findEndView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (last == -1) return null;

            View lastView = layoutManager.findViewByPosition(last);

            float visibilityPercent;

            if (rtl) {
                visibilityPercent = (helper.getTotalSpace() - helper.getDecoratedEnd(lastView)) / (float) helper.getDecoratedMeasurement(lastView);
            } else {
                visibilityPercent = helper.getDecoratedStart(lastView) / (float) helper.getDecoratedMeasurement(lastView);
            }

            boolean endOfList = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;

            boolean isVisibleEnough = visibilityPercent > 0.5f;
            if (isVisibleEnough && !endOfList) {
                return lastView;
            } else if (endOfList) {
                return null;
            } else {
                return layoutManager.findViewByPosition(last + 1);
            }
        }
        return null;
    }

    /**
     * Gives the first fully visible position for START and TOP and the last for END and BOTTOM, or
     * -1 for other layout managers.
     */
    private int findSnapPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            if (gravity == Gravity.START || gravity == Gravity.TOP) {
                return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            } else if (gravity == Gravity.END || gravity == Gravity.BOTTOM) {
                return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            }
        }
        return -1;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            if (gravity == Gravity.START || gravity == Gravity.END) {
                // Layout direction is read only at attach, so a later change applies only after
                // attaching again.
                rtl = recyclerView.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            }
            // The scroll listener is registered only if a listener was supplied at construction.
            if (listener != null) {
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
        // Reached with null too; a null view just skips the RTL check and the listener
        // registration above.
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Index 0 is the x offset and index 1 the y offset; any axis the manager cannot scroll
        // stays 0.
        int[] out = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            // START measures to the end edge and every other gravity to the start edge, matching
            // findSnapView's use of findEndView for START; in RTL each measurement is flipped.
            if (gravity == Gravity.START) {
                out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
            } else {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
            }
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            if (gravity == Gravity.TOP) {
                out[1] = distanceToEnd(targetView, getVerticalHelper(layoutManager), false);
            } else {
                out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager), false);
            }
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView = null;

        // Any layout manager other than LinearLayoutManager yields null, so nothing snaps.
        if (layoutManager instanceof LinearLayoutManager) {
            if (gravity == Gravity.TOP) {
                snapView = findEndView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.BOTTOM) {
                snapView = findStartView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.START) {
                snapView = findEndView(layoutManager, getHorizontalHelper(layoutManager));
            } else if (gravity == Gravity.END) {
                snapView = findStartView(layoutManager, getHorizontalHelper(layoutManager));
            }
        }

        snapped = snapView != null;

        return snapView;
    }

    /**
     * Callback interface, notifies snap position change
     */
    public interface OnSnapListener {
        /**
         * Called with the snapped position once scrolling has stopped
         *
         * @param position Snap position
         */
        void onSnapPositionChanged(int position);
    }
}
