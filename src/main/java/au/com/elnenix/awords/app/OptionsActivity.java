/*
 * Lets the player pick game length, difficulty, sound, music, vibration and hold-focus settings,
 * starting from the stored values. Two three-position seek bars drive showCountType and
 * selectGameType, which update their labels, and selectGameType also keeps the type field in step
 * with the chosen difficulty. Pressing OK runs onOk, which writes every choice to the shared
 * preferences, copies the sound, music and vibration choices into AudioService and moves on to
 * LoadActivity. The back button returns to StartActivity, while the home arrow navigates up.
 */
package au.com.elnenix.awords.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;

import au.com.elnenix.awords.app.exception.AcrossException;
import au.com.elnenix.awords.app.model.CountType;
import au.com.elnenix.awords.app.module.AcrossApplication;
import au.com.elnenix.awords.app.service.AudioService;
import au.com.elnenix.awords.app.service.GameTypeService;
import au.com.elnenix.awords.app.service.SettingsService;
import au.com.elnenix.awords.app.util.ReportHelper;
import au.com.elnenix.awords.app.util.UiHelper;
import au.com.elnenix.awords.core.model.GameType;

@SuppressWarnings("unused")
public class OptionsActivity extends BaseActivity {

	/**
	 * The current difficulty, first read from the settings and then replaced on each move of the
	 * difficulty bar; onOk saves its name.
	 */
	public GameType type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_options);

		// Initialize the action bar
		UiHelper.initToolbar(this);
		// getSupportActionBar() may return null, so the bar is only set up when one exists.
		ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.setDisplayHomeAsUpEnabled(true);
		}
		UiHelper.initScreen(this);

		// Only AcrossException is caught here; any other exception during setup is not handled by
		// this block.
		try {
			findViewById(R.id.ok_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AudioService.playFeedback();
						onOk();
					}
				}
			);

			findViewById(R.id.back_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AudioService.playFeedback();
						startActivity(new Intent(OptionsActivity.this, StartActivity.class));
						finish();
					}
				}
			);

			((CheckBox) findViewById(R.id.hold_focus)).setText(
				Html.fromHtml(
					"Hold focus until correct<br/><small>If selected, the cursor will not move to the next input letter until the current letter is correctly guessed.</small>"
				)
			);

			// The stored length's index becomes the starting bar position, and setMax(2) gives the
			// three positions 0, 1 and 2.
			int count = CountType.valueOf(SettingsService.getStringSetting("pref_last_game_count")).getIndex();
			((SeekBar) findViewById(R.id.length_seekbar)).setMax(2);
			((SeekBar) findViewById(R.id.length_seekbar)).setProgress(count);
			// Called directly because the change listener is attached only after setProgress, so
			// the starting position would not otherwise reach the label.
			this.showCountType(count);
			((SeekBar) findViewById(R.id.length_seekbar)).setOnSeekBarChangeListener(
				new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int position,
							boolean fromUser) {
						OptionsActivity.this.showCountType(position);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
				}
			);

			this.type = GameTypeService.parseGameType(SettingsService.getStringSetting("pref_last_game_type"));
			// Same pattern as the length bar: the stored difficulty's index sets the start
			// position, and selectGameType labels it before the listener is added.
			int game = this.type.getIndex();
			((SeekBar) findViewById(R.id.game_type_seekbar)).setMax(2);
			((SeekBar) findViewById(R.id.game_type_seekbar)).setProgress(game);
			this.selectGameType(game);
			((SeekBar) findViewById(R.id.game_type_seekbar)).setOnSeekBarChangeListener(
				new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int position,
							boolean fromUser) {
						OptionsActivity.this.selectGameType(position);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
				}
			);

			((CheckBox) findViewById(R.id.sound_check)).setChecked(SettingsService.getBooleanSetting("pref_last_game_sound"));
			((CheckBox) findViewById(R.id.music_check)).setChecked(SettingsService.getBooleanSetting("pref_last_game_music"));
			((CheckBox) findViewById(R.id.vibration_check)).setChecked(SettingsService.getBooleanSetting("pref_last_game_vib"));
			((CheckBox) findViewById(R.id.hold_focus)).setChecked(SettingsService.getBooleanSetting("pref_last_game_focus"));

			UiHelper.setPressedColor(findViewById(R.id.back_button), R.color.btn_back_red_pressed);
			UiHelper.setPressedColor(findViewById(R.id.ok_button), R.color.btn_back_red_pressed);
		} catch (AcrossException e) {
			showError();
			ReportHelper.logError(e, "OptionsActivity_initView");
			return;
		}
	}

	/**
	 * Maps a bar position to a CountType and shows its count plus a sentence with its name, code
	 * and count; for example, position 1 selects LONG. Only positions 0 to 2 map to a type.
	 */
	public void showCountType(int type_level) {
		final CountType t;
		switch (type_level) {
			case 0: t = CountType.SHORT; break;
			case 1: t = CountType.LONG; break;
			case 2: t = CountType.MARATHON; break;
			default: t = null; break;
		}
		((TextView) findViewById(R.id.length_type_label)).setText(Html.fromHtml(t.getCount() + "") + "\u00A0");
		((TextView) findViewById(R.id.length_type_detail_label)).setText(
			Html.fromHtml(
				String.format(
					"In a <b>%s (%s)</b> game you will need to solve <b>%d</b> clues to complete the game", new Object[]{
						t.name(),
						t.getCode(),
						Integer.valueOf(t.getCount())
					}
				)
			)
		);
	}

	/**
	 * Maps a bar position to EASY, STANDARD or CHALLENGE, stores it in type and labels it with the
	 * name and its first letter, so position 2 shows CHALLENGE (C).
	 */
	public void selectGameType(int type_level) {
		switch (type_level) {
			case 0: this.type = GameType.EASY; break;
			case 1: this.type = GameType.STANDARD; break;
			case 2: this.type = GameType.CHALLENGE; break;
			default: this.type = null; break;
		}
		((TextView) findViewById(R.id.game_type_label)).setText(
			Html.fromHtml(
				"Game difficulty set to <b>" + this.type.name() + " (" + this.type.name().charAt(0) + ")</b>"
			)
		);
	}

	/**
	 * Saves the length from the bar position rather than from a field, then the difficulty from
	 * type, then the four checkboxes, and starts LoadActivity only after all of these writes.
	 */
	private void onOk() {
		try {
			// Save and set the game length preference
			String gm = null;
			switch (((SeekBar) findViewById(R.id.length_seekbar)).getProgress()) {
				case 0: gm = CountType.SHORT.name(); break;
				case 1: gm = CountType.LONG.name(); break;
				case 2: gm = CountType.MARATHON.name(); break;
			}
			// The length is stored by its name, so position 2 writes MARATHON under
			// pref_last_game_count, the key LoadActivity reads.
			if (((TextView) findViewById(R.id.length_type_label)).getText() != null) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AcrossApplication.instance);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("pref_last_game_count", gm);
				// commit writes synchronously, so the value is stored before the next screen
				// starts.
				editor.commit();
			}

			// Save and set the game difficulty preference
			String gameType;
			// A failure to read the type's name is wrapped in AcrossException and handled by the
			// outer catch, so the difficulty and the checkboxes are then not saved.
			try {
				gameType = this.type.name();
			} catch (Exception e) {
				throw new AcrossException("Invalid gameType data: " + this.type, e);
			}
			try {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AcrossApplication.instance);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("pref_last_game_type", gameType);
				editor.commit();

				boolean music = ((CheckBox) findViewById(R.id.music_check)).isChecked();
				boolean sound = ((CheckBox) findViewById(R.id.sound_check)).isChecked();
				boolean vibration = ((CheckBox) findViewById(R.id.vibration_check)).isChecked();
				boolean hold = ((CheckBox) findViewById(R.id.hold_focus)).isChecked();

				SettingsService.putBooleanSetting("pref_last_game_music", music);
				SettingsService.putBooleanSetting("pref_last_game_sound", sound);
				SettingsService.putBooleanSetting("pref_last_game_vib", vibration);
				SettingsService.putBooleanSetting("pref_last_game_focus", hold);
				// The static AudioService flags are set to the same values that were just saved.
				AudioService.musicEnabled = music;
				AudioService.soundEnabled = sound;
				AudioService.vibrationEnabled = vibration;
				AudioService.playFeedback();
				startActivity(new Intent(this, LoadActivity.class));
				finish();
			} catch (Exception e) {
				showError();
				ReportHelper.logError(e, "OptionsActivity_onOk");
			}
		} catch (AcrossException e) {
			showError();
			ReportHelper.logError(e, "OptionsActivity_onOk");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true lets the options menu be shown.
		return true;
	}

	@Override
	public void onBackPressed() {
		AudioService.playFeedback();
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			AudioService.playFeedback();
			// Up navigation goes to the parent activity declared for this one, unlike the back
			// button, which always opens StartActivity.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();
		String tag = ReportHelper.tag;
	}

	@Override
	public void onStop() {
		super.onStop();
		String tag = ReportHelper.tag;
	}
}
