// Stand-in for AndroidX's DrawerLayout, which no registry here serves: a FrameLayout whose children
// with left or right gravity are drawers, each with its own drag rules (ViewDragCallback) and drag
// helper (ViewDragHelper), with the members that ViewDragCallback calls.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

public class DrawerLayout extends FrameLayout {
    public final ViewDragCallback leftCallback;
    public final ViewDragCallback rightCallback;
    /** Lock mode of each drawer; 0 is unlocked. */
    public int leftLockMode;
    public int rightLockMode;
    public int drawerState;

    public DrawerLayout(Context context) {
        super(context);
        leftCallback = new ViewDragCallback(this, Gravity.LEFT);
        leftCallback.dragger = new ViewDragHelper(leftCallback);
        rightCallback = new ViewDragCallback(this, Gravity.RIGHT);
        rightCallback.dragger = new ViewDragHelper(rightCallback);
    }

    public static boolean isDrawerView(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        return gravity == Gravity.LEFT || gravity == Gravity.RIGHT;
    }

    /** Whether the child is the drawer of this gravity. */
    public boolean checkDrawerViewAbsoluteGravity(View child, int gravity) {
        return (((LayoutParams) child.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == gravity;
    }

    public int getDrawerLockMode(View drawer) {
        return checkDrawerViewAbsoluteGravity(drawer, Gravity.LEFT) ? leftLockMode : rightLockMode;
    }

    /** The drawer of this gravity, or null. */
    public View findDrawerWithGravity(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (checkDrawerViewAbsoluteGravity(child, gravity)) {
                return child;
            }
        }
        return null;
    }

    /** Sets the drawer's shown fraction. */
    public void setDrawerViewOffset(View drawer, float offset) {
        ((LayoutParams) drawer.getLayoutParams()).onScreen = offset;
    }

    public void closeDrawer(View drawer, boolean animate) {
        setDrawerViewOffset(drawer, 0f);
    }

    /** The drag state of the captured drawer changed. */
    public void updateDrawerState(View drawer, int state) {
        drawerState = state;
    }

    /** A real layout slides a closed drawer out a little after an edge touch; this one does not. */
    public void peekDrawer() {
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        /** The fraction of the drawer on screen, 0 to 1. */
        public float onScreen;
        public boolean isPeeking;

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }
    }
}
