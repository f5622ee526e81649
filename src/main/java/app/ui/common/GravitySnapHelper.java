package app.ui.common;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h_2;
import androidx.recyclerview.widget.j_2;

public class GravitySnapHelper extends h_2 {

    private int gravity;
    private OnSnapListener listener;

    private j_2 verticalHelper;
    private j_2 horizontalHelper;

    private boolean snapped = false;
    private boolean rtl;

    private RecyclerView.s_2 scrollListener = new RecyclerView.s_2() {
        @Override
        public void a(RecyclerView recyclerView, int newState) {
            super.a(recyclerView, newState);
            // 2: settling, 0: idle
            if (newState == 2) {
                snapped = false;
            }
            if (newState == 0 && listener != null) {
                int reached = findSnapPosition(recyclerView);
                if (reached != -1) listener.onSnapPositionChanged(reached);
                snapped = false;
            }
        }
    };

    public GravitySnapHelper(int gravity, OnSnapListener listener) {
        if (gravity == Gravity.START || gravity == Gravity.END || gravity == Gravity.BOTTOM || gravity == Gravity.TOP) {
            this.gravity = gravity;
            this.listener = listener;
            return;
        }
        throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP constants");
    }

    private j_2 getHorizontalHelper(RecyclerView.o_2 layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = j_2.a(layoutManager);
        }
        return horizontalHelper;
    }

    private j_2 getVerticalHelper(RecyclerView.o_2 layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = j_2.c(layoutManager);
        }
        return verticalHelper;
    }

    private int distanceToStart(View targetView, j_2 helper, boolean fromEnd) {
        if (rtl && !fromEnd)
            return distanceToEnd(targetView, helper, true);
        return helper.d(targetView) - helper.i();
    }

    private int distanceToEnd(View targetView, j_2 helper, boolean fromStart) {
        if (rtl && !fromStart)
            return distanceToStart(targetView, helper, true);
        return helper.g(targetView) - helper.m();

    }

    private View findStartView(RecyclerView.o_2 layoutManager, j_2 helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) layoutManager).g2();
            if (first == -1) return null;

            View firstView = layoutManager.H(first);

            float visibilityPercent;

            if (rtl) {
                visibilityPercent = helper.d(firstView) / (float) helper.e(firstView);
            } else {
                visibilityPercent = (helper.n() - helper.g(firstView)) / (float) helper.e(firstView);
            }

            boolean endOfList = ((LinearLayoutManager) layoutManager).Z1() == 0;

            boolean isVisibleEnough = visibilityPercent > 0.5f;

            if (isVisibleEnough && !endOfList) {
                return firstView;
            } else if (endOfList) {
                return null;
            } else {
                return layoutManager.H(first - 1);
            }
        }
        return null;
    }

    private View findEndView(RecyclerView.o_2 layoutManager, j_2 helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) layoutManager).d2();
            if (last == -1) return null;

            View lastView = layoutManager.H(last);

            float visibilityPercent;

            if (rtl) {
                visibilityPercent = (helper.n() - helper.g(lastView)) / (float) helper.e(lastView);
            } else {
                visibilityPercent = helper.d(lastView) / (float) helper.e(lastView);
            }

            boolean endOfList = ((LinearLayoutManager) layoutManager).e2() == layoutManager.e() - 1;

            boolean isVisibleEnough = visibilityPercent > 0.5f;
            if (isVisibleEnough && !endOfList) {
                return lastView;
            } else if (endOfList) {
                return null;
            } else {
                return layoutManager.H(last + 1);
            }
        }
        return null;
    }

    private int findSnapPosition(RecyclerView recyclerView) {
        RecyclerView.o_2 layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            if (gravity == Gravity.START || gravity == Gravity.TOP) {
                return ((LinearLayoutManager) layoutManager).Z1();
            } else if (gravity == Gravity.END || gravity == Gravity.BOTTOM) {
                return ((LinearLayoutManager) layoutManager).e2();
            }
        }
        return -1;
    }

    @Override
    public void b(RecyclerView recyclerView) {
        if (recyclerView != null) {
            if (gravity == Gravity.START || gravity == Gravity.END) {
                rtl = recyclerView.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            }
            if (listener != null) {
                recyclerView.o(scrollListener);
            }
        }
        super.b(recyclerView);
    }

    @Override
    public int[] c(RecyclerView.o_2 layoutManager, View targetView) {
        int[] out = new int[2];

        if (layoutManager.p()) {
            if (gravity == Gravity.START) {
                out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
            } else {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
            }
        } else {
            out[0] = 0;
        }

        if (layoutManager.q()) {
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
    public View h(RecyclerView.o_2 layoutManager) {
        View snapView = null;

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
