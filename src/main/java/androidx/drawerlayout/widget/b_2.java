package androidx.drawerlayout.widget;

import android.support.v4.media.session.h_2;
import android.view.View;

import androidx.activity.i;

import b1.d_2;

/**
 * Drag rules for one drawer of the parent layout; the gravity given here (3 or 5) decides which
 * drawer it serves.
 */
public final class b_2 extends h_2 {

    public d_2 j;
    public final i k;
    public final DrawerLayout l;
    public final int i;

    public b_2(DrawerLayout parent, int gravity) {
        l = parent;
        k = new i(5, this);
        i = gravity;
    }

    @Override
    public final boolean M0(View child, int pointerId) {
        // A drag may start only on the child matched to this gravity, and only when l.g returns 0
        // for it.
        return DrawerLayout.l(child) && l.a(child, i) && l.g(child) == 0;
    }

    @Override
    public final int M(View child) {
        return DrawerLayout.l(child) ? child.getWidth() : 0;
    }

    @Override
    public final void Z() {
        l.postDelayed(k, 160L);
    }

    @Override
    public final void j0(int state) {
        l.r(j.t, state);
    }

    @Override
    public final void k0(View changedView, int left, int top) {
        // Shown fraction of the drawer. On the 3 side, width 400 and left -100 give (-100 + 400) /
        // 400 = 0.75. On the other side, parent 1080 and left 780 give (1080 - 780) / 400 = 0.75.
        float f = (float)(l.a(changedView, 3) ? left + changedView.getWidth() : l.getWidth() - left) / (float)changedView.getWidth();
        l.o(changedView, f);
        // 4 and 0 are View.INVISIBLE and View.VISIBLE, so a drawer at fraction 0 is hidden.
        changedView.setVisibility(f == 0.0F ? 4 : 0);
        l.invalidate();
    }

    @Override
    public final void i0(View capturedChild, int activePointerId) {
        ((DrawerLayout.LayoutParams) capturedChild.getLayoutParams()).c = false;
        // The opposite side of 3 is 5 and of 5 is 3.
        int oppositeGravity = i == 3 ? 5 : 3;
        View oppositeView = l.d(oppositeGravity);
        if(oppositeView != null) {
            l.b(oppositeView, true);
        }
    }

    @Override
    public final void l0(View releasedChild, float xvel, float yvel) {
        float offset = ((DrawerLayout.LayoutParams) releasedChild.getLayoutParams()).b;
        int childWidth = releasedChild.getWidth();
        int left;
        if(l.a(releasedChild, 3)) {
            // A rightward fling, or a still release past halfway, ends at 0; anything else ends at
            // -childWidth.
            left = xvel > 0.0F || xvel == 0.0F && offset > 0.5F ? 0 : -childWidth;
        } else {
            int width = l.getWidth();
            left = xvel < 0.0F || xvel == 0.0F && offset > 0.5F ? width - childWidth : width;
        }
        j.s(left, releasedChild.getTop());
        l.invalidate();
    }

    @Override
    public final void Y(int edgeFlags, int pointerId) {
        View toCapture;
        // Bit 1 of the edge flags picks the gravity 3 drawer; any other edge picks 5.
        if((edgeFlags & 1) == 1) {
            toCapture = l.d(3);
        } else {
            toCapture = l.d(5);
        }
        if(toCapture != null && l.g(toCapture) == 0) {
            j.c(toCapture, pointerId);
        }
    }

    @Override
    public final int i(View child, int left) {
        if(l.a(child, 3)) {
            // Keeps left in [-width, 0]; with width 300, left 50 gives 0 and left -400 gives -300.
            return Math.max(-child.getWidth(), Math.min(left, 0));
        } else {
            int width = l.getWidth();
            return Math.max(width - child.getWidth(), Math.min(left, width));
        }
    }

    @Override
    public final int j(View child, int top) {
        // Returning the current top allows only horizontal movement.
        return child.getTop();
    }
}
