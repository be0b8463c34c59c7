/*
 * Reads the last chosen game length, difficulty and focus setting, shows them, then builds the
 * game data on a background thread once the screen has resumed. After a pause of about 1.4 seconds
 * the outcome comes back to the UI thread. On success it opens WordActivity and finishes; on
 * failure it shows the error view. The load_failed and loading flags are shared by onCreate,
 * onPostResume and the background task, and they keep a failed or running load from starting
 * again.
 */
package au.com.elnenix.awords.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.widget.TextView;

import au.com.elnenix.awords.app.model.CountType;
import au.com.elnenix.awords.app.service.AudioService;
import au.com.elnenix.awords.app.service.GameDataService;
import au.com.elnenix.awords.app.service.GameTypeService;
import au.com.elnenix.awords.app.service.SessionService;
import au.com.elnenix.awords.app.service.SettingsService;
import au.com.elnenix.awords.app.util.ReportHelper;
import au.com.elnenix.awords.app.util.UiHelper;
import au.com.elnenix.awords.core.model.GameType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoadActivity extends BaseActivity {

	private static final byte[] BYTES = "Gcyy89ZN&7N3!&3EebXc$5JSRuDjnm@!zVcjBeBP3w43ud64^R9#dVyvf6MDGy**".getBytes();

	/**
	 * Set when the settings could not be read or the game data could not be built; once it is
	 * true, onPostResume does nothing.
	 */
	public boolean load_failed;
	public GameType type;
	public CountType count;
	public boolean hold;
	/**
	 * Set when a load starts and never cleared in this class, so each instance loads at most once.
	 */
	public boolean loading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.load_failed = false;
		try {
			super.onCreate(savedInstanceState);

			// A missing or unknown name makes valueOf throw, which lands in the catch below and
			// marks the load as failed.
			this.count = CountType.valueOf(SettingsService.getStringSetting("pref_last_game_count"));
			this.type = GameTypeService.parseGameType(SettingsService.getStringSetting("pref_last_game_type"));
			this.hold = SettingsService.getBooleanSetting("pref_last_game_focus");

			setContentView(R.layout.activity_load);
			refreshLabels();
		} catch (Exception e) {
			showError();
			this.load_failed = true;
			ReportHelper.logError(e, "LoadActivity_onCreate");
		}
	}

	@Override
	public void onBackPressed() {
		AudioService.playFeedback();
		super.onBackPressed();
	}

	@Override
	public void onPostResume() {
		super.onPostResume();
		// Nothing is loaded after onCreate failed, and a resume while loading starts no second load.
		if (this.load_failed || this.loading) {
			return;
		}
		this.loading = true;
		// Game data is built off the UI thread, and the outcome is handed back through
		// runOnUiThread, which touches views. The executor's thread ends after this one load.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.submit(
			new Runnable() {

				@Override
				public void run() {
					post_start();
				}

				private void post_start() {
					// Prepare the game data
					boolean loaded;
					try {
						// The built game is published through a SessionService static, and any
						// earlier result is cleared so the new game starts without one.
						SessionService.currentGame = GameDataService.createGameData(count, type, hold);
						SessionService.currentResult = null;
						loaded = true;
					} catch (Exception e) {
						ReportHelper.logError(e, "LoadActivity_onPostResume");
						loaded = false;
					}
					final Boolean success = loaded;
					try {
						// The pause runs whether or not the build succeeded; an interrupt only
						// cuts it short.
						Thread.sleep(1400L);
					} catch (InterruptedException e) {
					}
					runOnUiThread(
						new Runnable() {
							@Override
							public void run() {
								if (success) {
									startActivity(new Intent(LoadActivity.this, WordActivity.class));
									finish();
								} else {
									showError();
									// Set on the UI thread so that a later resume does not try the
									// load again.
									LoadActivity.this.load_failed = true;
									String tag = ReportHelper.tag;
								}
							}
						}
					);
				}
			}
		);
		executor.shutdown();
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

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false keeps the options menu from being shown on this screen.
		return false;
	}

	public void refreshLabels() {
		UiHelper.initToolbar((LoadActivity) this);
		UiHelper.initScreen((LoadActivity) this);
		((TextView) findViewById(R.id.length_type_label_load)).setText(Html.fromHtml("<b>Length:</b> " + this.count.name()));
		((TextView) findViewById(R.id.game_type_label_load)).setText(Html.fromHtml("<b>Difficulty:</b> " + this.type.name()));
	}
}
