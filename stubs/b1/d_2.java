// Stand-in for AndroidX's minified ViewDragHelper: captures a child for its callback and settles
// the captured child at once where a real helper would animate it there.
package b1;

import android.support.v4.media.session.h_2;
import android.view.View;

public class d_2 {
    /** The captured child. */
    public View t;
    private final h_2 callback;

    public d_2(h_2 callback) {
        this.callback = callback;
    }

    /** Moves the captured child to left, top and reports the move. */
    public boolean s(int left, int top) {
        t.offsetLeftAndRight(left - t.getLeft());
        t.offsetTopAndBottom(top - t.getTop());
        callback.k0(t, left, top);
        return false;
    }

    /** Captures the child for dragging. */
    public void c(View child, int pointerId) {
        t = child;
        callback.i0(child, pointerId);
        callback.j0(1);
    }
}
