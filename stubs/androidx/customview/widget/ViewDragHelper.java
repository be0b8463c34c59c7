// Stand-in for AndroidX's ViewDragHelper, which no registry here serves: captures a child for its
// callback and settles the captured child at once where a real helper would animate it there.
package androidx.customview.widget;

import android.view.View;

public class ViewDragHelper {
    private View capturedView;
    private final Callback callback;

    public ViewDragHelper(Callback callback) {
        this.callback = callback;
    }

    public View getCapturedView() {
        return capturedView;
    }

    /** Moves the captured child to left, top and reports the move. */
    public boolean settleCapturedViewAt(int left, int top) {
        capturedView.offsetLeftAndRight(left - capturedView.getLeft());
        capturedView.offsetTopAndBottom(top - capturedView.getTop());
        callback.onViewPositionChanged(capturedView, left, top);
        return false;
    }

    /** Captures the child for dragging. */
    public void captureChildView(View child, int pointerId) {
        capturedView = child;
        callback.onViewCaptured(child, pointerId);
        callback.onViewDragStateChanged(1);
    }

    /** What a drag may do; the methods that the app's callback overrides, doing nothing here. */
    public abstract static class Callback {
        /** Whether a drag may capture the child. */
        public abstract boolean tryCaptureView(View child, int pointerId);

        /** How far the child may move horizontally. */
        public int getViewHorizontalDragRange(View child) {
            return 0;
        }

        /** An edge was touched. */
        public void onEdgeTouched() {
        }

        /** The drag state changed. */
        public void onViewDragStateChanged(int state) {
        }

        /** The captured child moved. */
        public void onViewPositionChanged(View changedView, int left, int top) {
        }

        /** A child was captured. */
        public void onViewCaptured(View capturedChild, int activePointerId) {
        }

        /** The captured child was released. */
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
        }

        /** A drag started at an edge. */
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
        }

        /** Clamps the child's horizontal position. */
        public int clampViewPositionHorizontal(View child, int left) {
            return 0;
        }

        /** Clamps the child's vertical position. */
        public int clampViewPositionVertical(View child, int top) {
            return 0;
        }
    }
}
