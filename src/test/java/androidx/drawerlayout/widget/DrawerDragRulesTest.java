package androidx.drawerlayout.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawerDragRulesTest {

    private DrawerLayout layout;
    private View content;
    private View left;
    private View right;

    private View add(int width, int gravity) {
        View child = new View(RuntimeEnvironment.getApplication());
        layout.addView(child, new DrawerLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return child;
    }

    private static float shown(View drawer) {
        return ((DrawerLayout.LayoutParams) drawer.getLayoutParams()).b;
    }

    @Before
    public void layOut() {
        layout = new DrawerLayout(RuntimeEnvironment.getApplication());
        content = add(ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
        left = add(300, Gravity.LEFT);
        right = add(400, Gravity.RIGHT);
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aDragCapturesOnlyTheUnlockedDrawerOfItsSideAndClosesTheOther() {
        b_2 rules = layout.leftCallback;
        assertTrue(rules.M0(left, 0));
        assertFalse(rules.M0(right, 0));
        assertFalse(rules.M0(content, 0));
        assertEquals(300, rules.M(left));
        assertEquals(0, rules.M(content));
        layout.leftLockMode = 1;
        assertFalse(rules.M0(left, 0));

        ((DrawerLayout.LayoutParams) right.getLayoutParams()).b = 1f;
        rules.j.c(left, 0);
        assertSame(left, rules.j.t);
        assertEquals(0f, shown(right), 0f);
        assertEquals(1, layout.drawerState);

        // Moving a drawer sets its shown fraction, and one at 0 is hidden.
        rules.k0(left, -75, 0);
        assertEquals(0.75f, shown(left), 0.001f);
        assertEquals(View.VISIBLE, left.getVisibility());
        rules.k0(left, -300, 0);
        assertEquals(View.INVISIBLE, left.getVisibility());
        layout.rightCallback.k0(right, 780, 0);
        assertEquals(0.75f, shown(right), 0.001f);
    }

    @Test
    public void clampReleaseAndEdgeRules() {
        b_2 leftRules = layout.leftCallback;
        b_2 rightRules = layout.rightCallback;
        assertEquals(0, leftRules.i(left, 50));
        assertEquals(-300, leftRules.i(left, -400));
        assertEquals(-120, leftRules.i(left, -120));
        assertEquals(680, rightRules.i(right, 500));
        assertEquals(1080, rightRules.i(right, 1200));
        assertEquals(900, rightRules.i(right, 900));
        assertEquals(left.getTop(), leftRules.j(left, 77));

        // A still release past halfway opens; a fling against the drawer closes it.
        leftRules.j.c(left, 0);
        leftRules.k0(left, -75, 0);
        leftRules.l0(left, 0f, 0f);
        assertEquals(0, left.getLeft());
        assertEquals(1f, shown(left), 0f);
        leftRules.l0(left, -5f, 0f);
        assertEquals(-300, left.getLeft());
        assertEquals(0f, shown(left), 0f);
        rightRules.j.c(right, 0);
        rightRules.k0(right, 1000, 0);
        rightRules.l0(right, 0f, 0f);
        assertEquals(1080, right.getLeft());
        rightRules.l0(right, -5f, 0f);
        assertEquals(680, right.getLeft());

        // Edge flag bit 1 is the left edge; a locked drawer is not captured from its edge.
        layout = new DrawerLayout(RuntimeEnvironment.getApplication());
        left = add(300, Gravity.LEFT);
        right = add(400, Gravity.RIGHT);
        layout.leftCallback.Y(1, 0);
        assertSame(left, layout.leftCallback.j.t);
        layout.rightLockMode = 1;
        layout.rightCallback.Y(2, 0);
        assertNull(layout.rightCallback.j.t);
    }
}
