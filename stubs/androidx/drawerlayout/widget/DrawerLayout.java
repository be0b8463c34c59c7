// Stand-in for AndroidX's DrawerLayout, which no registry here serves: a FrameLayout whose children
// with left (3) or right (5) gravity are drawers, each with its own drag rules (b_2) and drag helper
// (b1.d_2), with the members that b_2 calls.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import b1.d_2;

public class DrawerLayout extends FrameLayout {
    public final b_2 leftCallback;
    public final b_2 rightCallback;
    /** Lock mode of each drawer; 0 is unlocked. */
    public int leftLockMode;
    public int rightLockMode;
    public int drawerState;

    public DrawerLayout(Context context) {
        super(context);
        leftCallback = new b_2(this, Gravity.LEFT);
        leftCallback.j = new d_2(leftCallback);
        rightCallback = new b_2(this, Gravity.RIGHT);
        rightCallback.j = new d_2(rightCallback);
    }

    /** Whether the child is a drawer. */
    public static boolean l(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        return gravity == Gravity.LEFT || gravity == Gravity.RIGHT;
    }

    /** Whether the child is the drawer of this gravity. */
    public boolean a(View child, int gravity) {
        return (((LayoutParams) child.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == gravity;
    }

    /** The lock mode of the drawer. */
    public int g(View drawer) {
        return a(drawer, Gravity.LEFT) ? leftLockMode : rightLockMode;
    }

    /** The drawer of this gravity, or null. */
    public View d(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (a(child, gravity)) {
                return child;
            }
        }
        return null;
    }

    /** Sets the drawer's shown fraction. */
    public void o(View drawer, float offset) {
        ((LayoutParams) drawer.getLayoutParams()).b = offset;
    }

    /** Closes the drawer. */
    public void b(View drawer, boolean animate) {
        o(drawer, 0f);
    }

    /** The drag state of the captured drawer changed. */
    public void r(View drawer, int state) {
        drawerState = state;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        /** The fraction of the drawer on screen, 0 to 1. */
        public float b;
        /** Whether the drawer is peeking. */
        public boolean c;

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }
    }
}
