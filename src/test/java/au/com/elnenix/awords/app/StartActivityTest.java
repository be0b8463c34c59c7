/*
 * Robolectric tests for the launcher screen. The first test checks that the running application is
 * AcrossApplication and is published as its static instance. It also checks that the package's
 * launch intent names StartActivity, which shows four labelled buttons. The second test clicks
 * each button on a freshly built StartActivity, and assertOpens follows the started intent into
 * the target screen; the exit button is expected to finish the activity instead.
 */
package au.com.elnenix.awords.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import au.com.elnenix.awords.app.module.AcrossApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void appStartsOnTheLauncherScreenWithItsFourButtons() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AcrossApplication);
        assertEquals(app, AcrossApplication.instance);
        // The next line reads the component of this intent, so it throws if no activity is
        // declared as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

        // setup drives create, start and resume, so the layout is inflated before findViewById
        // runs. Building from the launch intent makes the activity start the same way a launcher
        // tap would.
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // The labels are compared as exact strings, so any change to the button text resources
        // breaks these checks.
        assertEquals("Start", ((Button) start.findViewById(R.id.btn_start)).getText().toString());
        assertEquals("Scores", ((Button) start.findViewById(R.id.btn_scores)).getText().toString());
        assertEquals("How To", ((Button) start.findViewById(R.id.btn_how_to)).getText().toString());
        assertEquals("Exit", ((Button) start.findViewById(R.id.btn_exit)).getText().toString());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        assertOpens(R.id.btn_start, OptionsActivity.class);
        assertOpens(R.id.btn_scores, ScoresActivity.class);
        assertOpens(R.id.btn_how_to, RulesActivity.class);

        // Exit is checked apart from the others because it starts nothing; isFinishing shows that
        // finish was called.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.btn_exit).performClick();
        assertTrue(start.isFinishing());
    }

    /**
     * Each call builds its own StartActivity, so an intent started by one button can never be read
     * back as the next started activity for another.
     */
    private static void assertOpens(int buttonId, Class<? extends Activity> screen) {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(buttonId).performClick();
        // getNextStartedActivity returns the intent the click launched without running it; if the
        // click started nothing, opened is null and the next line throws.
        Intent opened = shadowOf(start).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        // The target is built from the very intent the start screen sent, so any extras put in it
        // reach the screen being checked.
        Activity shown = Robolectric.buildActivity(screen, opened).setup().get();
        assertEquals(screen, shown.getClass());
        // None of the screens falls back to the error screen.
        assertEquals(null, shadowOf(shown).getNextStartedActivity());
    }
}
