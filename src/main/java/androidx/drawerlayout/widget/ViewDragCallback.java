package androidx.drawerlayout.widget;

import android.view.Gravity;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * Drag rules for one drawer of the parent layout; the gravity given here (Gravity.LEFT or
 * Gravity.RIGHT) decides which drawer it serves.
 */
public final class ViewDragCallback extends ViewDragHelper.Callback {

    public ViewDragHelper dragger;
    public final Runnable peekRunnable;
    public final DrawerLayout drawerLayout;
    public final int absGravity;

    public ViewDragCallback(DrawerLayout parent, int gravity) {
        drawerLayout = parent;
        peekRunnable = parent::peekDrawer;
        absGravity = gravity;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // A drag may start only on the drawer of this gravity, and only while it is unlocked.
        return DrawerLayout.isDrawerView(child) && drawerLayout.checkDrawerViewAbsoluteGravity(child, absGravity) && drawerLayout.getDrawerLockMode(child) == 0;
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return DrawerLayout.isDrawerView(child) ? child.getWidth() : 0;
    }

    @Override
    public final void onEdgeTouched() {
        drawerLayout.postDelayed(peekRunnable, 160L);
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        drawerLayout.updateDrawerState(dragger.getCapturedView(), state);
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top) {
        // Shown fraction of the drawer. On the left side, width 400 and left -100 give (-100 + 400) /
        // 400 = 0.75. On the other side, parent 1080 and left 780 give (1080 - 780) / 400 = 0.75.
        float f = (float)(drawerLayout.checkDrawerViewAbsoluteGravity(changedView, Gravity.LEFT) ? left + changedView.getWidth() : drawerLayout.getWidth() - left) / changedView.getWidth();
        drawerLayout.setDrawerViewOffset(changedView, f);
        // A drawer at fraction 0 is hidden.
        changedView.setVisibility(f == 0.0F ? View.INVISIBLE : View.VISIBLE);
        drawerLayout.invalidate();
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        ((DrawerLayout.LayoutParams) capturedChild.getLayoutParams()).isPeeking = false;
        int oppositeGravity = absGravity == Gravity.LEFT ? Gravity.RIGHT : Gravity.LEFT;
        View oppositeView = drawerLayout.findDrawerWithGravity(oppositeGravity);
        if(oppositeView != null) {
            drawerLayout.closeDrawer(oppositeView, true);
        }
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        float offset = ((DrawerLayout.LayoutParams) releasedChild.getLayoutParams()).onScreen;
        int childWidth = releasedChild.getWidth();
        int left;
        if(drawerLayout.checkDrawerViewAbsoluteGravity(releasedChild, Gravity.LEFT)) {
            // A rightward fling, or a still release past halfway, ends at 0; anything else ends at
            // -childWidth.
            left = xvel > 0.0F || xvel == 0.0F && offset > 0.5F ? 0 : -childWidth;
        } else {
            int width = drawerLayout.getWidth();
            left = xvel < 0.0F || xvel == 0.0F && offset > 0.5F ? width - childWidth : width;
        }
        dragger.settleCapturedViewAt(left, releasedChild.getTop());
        drawerLayout.invalidate();
    }

    @Override
    public final void onEdgeDragStarted(int edgeFlags, int pointerId) {
        View toCapture;
        // Bit 1 of the edge flags picks the left drawer; any other edge picks the right one.
        if((edgeFlags & 1) == 1) {
            toCapture = drawerLayout.findDrawerWithGravity(Gravity.LEFT);
        } else {
            toCapture = drawerLayout.findDrawerWithGravity(Gravity.RIGHT);
        }
        if(toCapture != null && drawerLayout.getDrawerLockMode(toCapture) == 0) {
            dragger.captureChildView(toCapture, pointerId);
        }
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        if(drawerLayout.checkDrawerViewAbsoluteGravity(child, Gravity.LEFT)) {
            // Keeps left in [-width, 0]; with width 300, left 50 gives 0 and left -400 gives -300.
            return Math.max(-child.getWidth(), Math.min(left, 0));
        } else {
            int width = drawerLayout.getWidth();
            return Math.max(width - child.getWidth(), Math.min(left, width));
        }
    }

    @Override
    public final int clampViewPositionVertical(View child, int top) {
        // Returning the current top allows only horizontal movement.
        return child.getTop();
    }
}
