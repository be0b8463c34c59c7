// Stand-in for a minified AndroidX class that the app uses two ways: as the action bar that
// AppCompatActivity.v() returns, and as the drag callback that androidx.drawerlayout.widget.b_2
// extends. The action bar part hands on to the platform ActionBar; the callback methods are the
// ones b_2 overrides, doing nothing here.
package android.support.v4.media.session;

import android.app.ActionBar;
import android.view.View;

public class h_2 {
    private final ActionBar bar;

    public h_2() {
        this(null);
    }

    public h_2(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows or hides the up arrow. */
    public void w0(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Whether a drag may capture the child. */
    public boolean M0(View child, int pointerId) {
        return false;
    }

    /** How far the child may move horizontally. */
    public int M(View child) {
        return 0;
    }

    /** An edge was touched. */
    public void Z() {
    }

    /** The drag state changed. */
    public void j0(int state) {
    }

    /** The captured child moved. */
    public void k0(View changedView, int left, int top) {
    }

    /** A child was captured. */
    public void i0(View capturedChild, int activePointerId) {
    }

    /** The captured child was released. */
    public void l0(View releasedChild, float xvel, float yvel) {
    }

    /** A drag started at an edge. */
    public void Y(int edgeFlags, int pointerId) {
    }

    /** Clamps the child's horizontal position. */
    public int i(View child, int left) {
        return 0;
    }

    /** Clamps the child's vertical position. */
    public int j(View child, int top) {
        return 0;
    }
}
