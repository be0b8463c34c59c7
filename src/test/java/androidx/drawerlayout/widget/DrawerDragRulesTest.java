/*
 * Exercises ViewDragCallback's drag rules on a real DrawerLayout that holds a full-width content
 * view, a 300-wide left drawer and a 400-wide right drawer, laid out in a 1080 by 1920 frame. Each
 * test takes the two callbacks the layout builds for its left and right sides and calls their
 * methods directly. It then checks drawer positions, visibility and the shown fraction kept in
 * each drawer's layout params.
 */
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

    /**
     * The layout param that setDrawerViewOffset fills with the fraction computed in
     * onViewPositionChanged, from 0 when hidden to 1 when fully open.
     */
    private static float shown(View drawer) {
        return ((DrawerLayout.LayoutParams) drawer.getLayoutParams()).onScreen;
    }

    @Before
    public void layOut() {
        layout = new DrawerLayout(RuntimeEnvironment.getApplication());
        content = add(ViewGroup.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
        left = add(300, Gravity.LEFT);
        right = add(400, Gravity.RIGHT);
        // Measuring and laying out gives the drawers real widths, which the drag range, fraction
        // and clamp arithmetic all use; the right drawer's open span is thus 680 to 1080.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aDragCapturesOnlyTheUnlockedDrawerOfItsSideAndClosesTheOther() {
        ViewDragCallback rules = layout.leftCallback;
        assertTrue(rules.tryCaptureView(left, 0));
        assertFalse(rules.tryCaptureView(right, 0));
        assertFalse(rules.tryCaptureView(content, 0));
        assertEquals(300, rules.getViewHorizontalDragRange(left));
        assertEquals(0, rules.getViewHorizontalDragRange(content));
        // Any lock mode other than 0 refuses the capture.
        layout.leftLockMode = 1;
        assertFalse(rules.tryCaptureView(left, 0));

        ((DrawerLayout.LayoutParams) right.getLayoutParams()).onScreen = 1f;
        rules.dragger.captureChildView(left, 0);
        assertSame(left, rules.dragger.getCapturedView());
        assertEquals(0f, shown(right), 0f);
        // 1 is ViewDragHelper's dragging state, passed on through onViewDragStateChanged.
        assertEquals(1, layout.drawerState);

        // Moving a drawer sets its shown fraction, and one at 0 is hidden.
        rules.onViewPositionChanged(left, -75, 0);
        // (-75 + 300) / 300 = 0.75.
        assertEquals(0.75f, shown(left), 0.001f);
        assertEquals(View.VISIBLE, left.getVisibility());
        rules.onViewPositionChanged(left, -300, 0);
        assertEquals(View.INVISIBLE, left.getVisibility());
        // On the right side, (1080 - 780) / 400 = 0.75.
        layout.rightCallback.onViewPositionChanged(right, 780, 0);
        assertEquals(0.75f, shown(right), 0.001f);
    }

    @Test
    public void clampReleaseAndEdgeRules() {
        ViewDragCallback leftRules = layout.leftCallback;
        ViewDragCallback rightRules = layout.rightCallback;
        // With width 300 the left drawer is held to [-300, 0]; a value inside, such as -120,
        // passes unchanged.
        assertEquals(0, leftRules.clampViewPositionHorizontal(left, 50));
        assertEquals(-300, leftRules.clampViewPositionHorizontal(left, -400));
        assertEquals(-120, leftRules.clampViewPositionHorizontal(left, -120));
        // The right drawer is held to [1080 - 400, 1080] = [680, 1080].
        assertEquals(680, rightRules.clampViewPositionHorizontal(right, 500));
        assertEquals(1080, rightRules.clampViewPositionHorizontal(right, 1200));
        assertEquals(900, rightRules.clampViewPositionHorizontal(right, 900));
        // The requested top of 77 is ignored, so drags stay horizontal.
        assertEquals(left.getTop(), leftRules.clampViewPositionVertical(left, 77));

        // A still release past halfway opens; a fling against the drawer closes it.
        leftRules.dragger.captureChildView(left, 0);
        leftRules.onViewPositionChanged(left, -75, 0);
        // Fraction 0.75 is past half and the velocity is 0, so the drawer settles open at 0.
        leftRules.onViewReleased(left, 0f, 0f);
        assertEquals(0, left.getLeft());
        assertEquals(1f, shown(left), 0f);
        // A negative velocity on the left side closes the drawer whatever its fraction.
        leftRules.onViewReleased(left, -5f, 0f);
        assertEquals(-300, left.getLeft());
        assertEquals(0f, shown(left), 0f);
        rightRules.dragger.captureChildView(right, 0);
        // (1080 - 1000) / 400 = 0.2 is not past half, so a still release settles closed at 1080,
        // and a leftward fling afterwards opens it at 680.
        rightRules.onViewPositionChanged(right, 1000, 0);
        rightRules.onViewReleased(right, 0f, 0f);
        assertEquals(1080, right.getLeft());
        rightRules.onViewReleased(right, -5f, 0f);
        assertEquals(680, right.getLeft());

        // Edge flag bit 1 is the left edge; a locked drawer is not captured from its edge.
        layout = new DrawerLayout(RuntimeEnvironment.getApplication());
        left = add(300, Gravity.LEFT);
        right = add(400, Gravity.RIGHT);
        // A fresh layout starts with nothing captured; edge flag 1 has bit 1 set, so the left
        // drawer is chosen.
        layout.leftCallback.onEdgeDragStarted(1, 0);
        assertSame(left, layout.leftCallback.dragger.getCapturedView());
        layout.rightLockMode = 1;
        // Edge flag 2 has bit 1 clear, so the right drawer is chosen, and its lock keeps it
        // uncaptured.
        layout.rightCallback.onEdgeDragStarted(2, 0);
        assertNull(layout.rightCallback.dragger.getCapturedView());
    }
}
