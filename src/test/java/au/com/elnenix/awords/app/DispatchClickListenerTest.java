/*
 * Checks the click listener that picks its action from a kind number and the object it is built
 * with: kind 0 acts on a result screen, kinds 2 and 3 on the clear-text and dropdown icon
 * delegates, and kinds 4 and 7 on the password toggle. Each test builds the target, fires onClick
 * with a null view and inspects the target's state afterwards. The word input filter is checked as
 * well.
 */
package au.com.elnenix.awords.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import au.com.elnenix.awords.app.service.AudioService;
import au.com.elnenix.awords.app.service.WordInputService;
import au.com.elnenix.awords.app.util.AudioUtil;

import com.google.android.material.textfield.ClearTextIconDelegate;
import com.google.android.material.textfield.DropdownIconDelegate;
import com.google.android.material.textfield.PasswordToggleDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class DispatchClickListenerTest {

    @Test
    public void kindZeroPlaysTheClickAndLeavesTheResultForTheStartScreen() {
        // Every media source reports a 1000 ms duration and no preparation delay, so the shadow
        // players can start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Sounds are released before and after, and sound is switched on only around the click, so
        // no players or sound setting carry over to other tests.
        AudioUtil.releaseSounds();
        AudioService.soundEnabled = true;
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class).create().get();
        new DispatchClickListener(0, result).onClick(null);
        AudioService.soundEnabled = false;

        assertTrue(((MediaPlayer) AudioUtil.soundPlayers.get(0x7f0f001e)).isPlaying());
        // Kind 0 on a result screen starts the start screen and finishes the result screen.
        assertEquals(StartActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
        AudioUtil.releaseSounds();
    }

    @Test
    public void kindsTwoAndThreeClearTheTextAndOpenTheDropdown() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ClearTextIconDelegate clear = new ClearTextIconDelegate();
        // With no text field set, this first click must pass without an exception.
        new DispatchClickListener(2, clear).onClick(null);
        clear.editText = new EditText(screen);
        clear.editText.setText("word");
        // With text present, kind 2 empties the field and hides the clear icon.
        new DispatchClickListener(2, clear).onClick(null);
        assertEquals("", clear.editText.getText().toString());
        assertFalse(clear.iconVisible);

        DropdownIconDelegate dropdown = new DropdownIconDelegate();
        dropdown.autoCompleteTextView = new AutoCompleteTextView(screen);
        dropdown.autoCompleteTextView.setAdapter(new ArrayAdapter<>(screen, android.R.layout.simple_list_item_1, new String[]{"SHORT", "LONG"}));
        LinearLayout root = new LinearLayout(screen);
        root.addView(dropdown.autoCompleteTextView);
        // The field is attached to the screen's window so the dropdown popup has somewhere to
        // show.
        screen.setContentView(root);
        new DispatchClickListener(3, dropdown).onClick(null);
        assertTrue(dropdown.autoCompleteTextView.isPopupShowing());
        // A second kind 3 click closes the popup the first one opened, so the action toggles.
        new DispatchClickListener(3, dropdown).onClick(null);
        assertFalse(dropdown.autoCompleteTextView.isPopupShowing());
    }

    @Test
    public void otherKindsToggleThePasswordKeepingTheCursor() {
        PasswordToggleDelegate toggle = new PasswordToggleDelegate();
        toggle.editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        toggle.editText.setText("secret");
        toggle.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        toggle.editText.setSelection(3);
        // A null transformation method means the text shows unmasked; the cursor stays at 3 and
        // the icon becomes checked.
        new DispatchClickListener(4, toggle).onClick(null);
        assertNull(toggle.editText.getTransformationMethod());
        assertEquals(3, toggle.editText.getSelectionEnd());
        assertTrue(toggle.iconChecked);
        // Kind 7 takes the same path as kind 4 and turns masking back on.
        new DispatchClickListener(7, toggle).onClick(null);
        assertTrue(toggle.editText.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(toggle.iconChecked);
    }

    @Test
    public void theWordFilterTakesLettersAndRefusesAChunkWithAnythingElse() {
        EditText field = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        // Each append reaches the filter as one chunk: "cat" and "Dog" are all letters and kept
        // with their case, while "s1" and " " are refused whole, so the s is lost with the 1.
        field.setFilters(new InputFilter[]{new WordInputService.AcrosswordsInputfilter()});
        field.append("cat");
        field.append("s1");
        field.append(" ");
        field.append("Dog");
        assertEquals("catDog", field.getText().toString());
    }
}
