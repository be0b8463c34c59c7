/*
 * Drives the loading screen, which reads the last game's length, difficulty and focus settings,
 * builds the game data on a worker thread and then opens either the game screen or the error
 * screen. The tests seed the default shared preferences, start the activity and wait for the next
 * started intent. They check the session's game data and the activity's load_failed flag.
 */
package au.com.elnenix.awords.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import au.com.elnenix.awords.app.model.CountType;
import au.com.elnenix.awords.app.model.GameData;
import au.com.elnenix.awords.app.service.SessionService;
import au.com.elnenix.awords.app.service.SettingsService;
import au.com.elnenix.awords.core.model.GameType;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

    @Test
    public void loadsTheSavedGameAndOpensTheGameScreen() throws Exception {
        // commit() writes synchronously, so the activity reads these values when it is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_last_game_count", "LONG").putString("pref_last_game_type", "CHALLENGE")
                .putBoolean("pref_last_game_focus", false).commit();
        // A leftover result is set so the test can see the load clear it.
        SessionService.currentResult = new au.com.elnenix.awords.app.model.Result();

        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        Intent next = waitForNextScreen(load);

        assertEquals(WordActivity.class.getName(), next.getComponent().getClassName());
        GameData game = SessionService.currentGame;
        assertEquals(CountType.LONG, game.getCountType());
        assertEquals(GameType.CHALLENGE, game.getGameType());
        assertEquals(Boolean.FALSE, game.getFixFocus());
        // A LONG game holds 20 puzzles.
        assertEquals(20, game.getPuzzleDataList().size());
        assertNull(SessionService.currentResult);
    }

    @Test
    public void aFailedLoadEndsOnTheErrorScreen() throws Exception {
        ActivityController<LoadActivity> controller = Robolectric.buildActivity(LoadActivity.class).create();
        // A difficulty that is no game type makes the game data fail to build.
        controller.get().type = null;
        // The remaining lifecycle steps run with the difficulty already cleared.
        LoadActivity load = controller.start().resume().postResume().get();

        assertEquals(ErrorActivity.class.getName(), waitForNextScreen(load).getComponent().getClassName());
        assertEquals(true, load.load_failed);
    }

    @Test
    public void unreadableSettingsShowTheErrorScreenAndLoadNothing() {
        SettingsService.putBooleanSetting("pref_last_game_focus", true);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_last_game_count", "HUGE").commit();
        // A count that names no length fails while the settings are read, so the error screen
        // starts during setup itself and no wait is needed.
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();

        assertEquals(true, load.load_failed);
        assertEquals(ErrorActivity.class.getName(), shadowOf(load).getNextStartedActivity().getComponent().getClassName());
    }

    /** The load runs on its own thread, then hands its outcome to the main thread. */
    private static Intent waitForNextScreen(LoadActivity load) throws InterruptedException {
        // Up to 100 rounds of 100 ms, about 10 seconds in all, before giving up.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            // Running the main looper's queued tasks lets the outcome posted from the load thread
            // start the next screen.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(load).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("the load did not finish");
    }
}
