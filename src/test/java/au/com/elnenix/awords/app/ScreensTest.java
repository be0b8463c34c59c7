/*
 * Checks the options, rules and error screens through their views and the intents they start.
 * Options shows the saved choices, and OK stores the chosen length, difficulty and switches, sets
 * AudioService's flags and opens the load screen. Back and Up return to the start screen and
 * finish the current one.
 */
package au.com.elnenix.awords.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import au.com.elnenix.awords.app.service.AudioService;
import au.com.elnenix.awords.app.service.SettingsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Up is the home menu item; it must start the start screen and finish the screen it was
     * pressed on.
     */
    private static void pressUp(Activity screen) {
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(StartActivity.class.getName(), next(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void optionsShowTheSavedChoicesAndOkSavesThemAndStartsTheLoad() {
        // Music is saved as off beforehand so the check box can be seen to follow the stored
        // value.
        SettingsService.putBooleanSetting("pref_last_game_music", false);
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        SeekBar length = options.findViewById(R.id.length_seekbar);
        SeekBar difficulty = options.findViewById(R.id.game_type_seekbar);
        // The defaults of res/xml/preferences.xml.
        assertEquals(0, length.getProgress());
        assertEquals(0, difficulty.getProgress());
        assertEquals("10\u00A0", text(options, R.id.length_type_label));
        assertFalse(((CheckBox) options.findViewById(R.id.music_check)).isChecked());
        assertTrue(((CheckBox) options.findViewById(R.id.sound_check)).isChecked());

        // Progress 2 on the length bar is MARATHON at 40 and progress 1 on the difficulty bar is
        // STANDARD; the labels change with the progress, before OK is pressed.
        length.setProgress(2);
        difficulty.setProgress(1);
        assertEquals("40\u00A0", text(options, R.id.length_type_label));
        assertTrue(text(options, R.id.length_type_detail_label).contains("MARATHON (XL)"));
        assertEquals("Game difficulty set to STANDARD (S)", text(options, R.id.game_type_label));
        ((CheckBox) options.findViewById(R.id.vibration_check)).setChecked(false);
        ((CheckBox) options.findViewById(R.id.hold_focus)).setChecked(false);
        // OK saves the choices on screen at that moment and starts the load screen.
        options.findViewById(R.id.ok_button).performClick();

        assertEquals(LoadActivity.class.getName(), next(options));
        assertEquals("MARATHON", SettingsService.getStringSetting("pref_last_game_count"));
        assertEquals("STANDARD", SettingsService.getStringSetting("pref_last_game_type"));
        assertFalse(SettingsService.getBooleanSetting("pref_last_game_vib"));
        assertFalse(SettingsService.getBooleanSetting("pref_last_game_focus"));
        // Vibration and music are off and sound stays on, as the check boxes were left; sound is
        // reset afterwards so other tests stay silent.
        assertFalse(AudioService.vibrationEnabled || AudioService.musicEnabled);
        assertTrue(AudioService.soundEnabled);
        AudioService.soundEnabled = false;
    }

    @Test
    public void optionsBackAndUpReturnToTheStartScreen() {
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        options.findViewById(R.id.back_button).performClick();
        assertEquals(StartActivity.class.getName(), next(options));
        assertTrue(options.isFinishing());
        // Up is tried on a new screen, since the first one is already finishing.
        pressUp(Robolectric.buildActivity(OptionsActivity.class).setup().get());
    }

    @Test
    public void rulesShowTheGameAndScoringTexts() {
        RulesActivity rules = Robolectric.buildActivity(RulesActivity.class).setup().get();
        assertTrue(text(rules, R.id.txt_view_rules).startsWith("G A M E"));
        assertTrue(text(rules, R.id.txt_view_scoring).contains("A correct answer earns 30 points."));
        assertTrue(rules.getActionBar().isShowing());
        pressUp(rules);
    }

    @Test
    public void errorScreenShowsItsMessageAndBackClosesTheApp() {
        ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        // The error layout is the first child of the content view, and its second child holds the
        // message text.
        ViewGroup screen = (ViewGroup) ((ViewGroup) error.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(error.getString(R.string.error_message), ((TextView) screen.getChildAt(1)).getText().toString());
        error.onBackPressed();
        assertTrue(error.isFinishing());
    }
}
