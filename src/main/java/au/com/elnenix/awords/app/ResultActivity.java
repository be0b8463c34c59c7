/*
 * Shows the statistics of the finished game held in SessionService.currentResult and adds its best
 * score to the stored score list. onCreate takes the result and wires the OK button back to
 * StartActivity. onPostResume fills the labels, reads pref_score_data, appends the score if it is
 * absent and writes the list back. Without a result the error view is shown instead.
 */
package au.com.elnenix.awords.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;

import au.com.elnenix.awords.app.model.Result;
import au.com.elnenix.awords.app.model.Score;
import au.com.elnenix.awords.app.module.AcrossApplication;
import au.com.elnenix.awords.app.service.AudioService;
import au.com.elnenix.awords.app.service.ScoreService;
import au.com.elnenix.awords.app.service.SessionService;
import au.com.elnenix.awords.app.service.SettingsService;
import au.com.elnenix.awords.app.util.ReportHelper;
import au.com.elnenix.awords.app.util.UiHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressWarnings("unused")
public class ResultActivity extends BaseActivity {

	/**
	 * Taken once in onCreate, so a later change to SessionService.currentResult does not reach
	 * this screen.
	 */
	public Result result;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		UiHelper.initToolbar(this);
		UiHelper.initScreen(this);

		findViewById(R.id.result_ok_button).setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AudioService.playFeedback();
					startActivity(new Intent(ResultActivity.this, StartActivity.class));
					finish();
				}
			}
		);
		UiHelper.setPressedColor(findViewById(R.id.result_ok_button), R.color.btn_back_red_pressed);
		this.result = SessionService.currentResult;
	}

	@Override
	public void onBackPressed() {
		AudioService.playFeedback();
		super.onBackPressed();
	}

	@Override
	public void onPostResume() {
		super.onPostResume();
		if (this.result != null) {
			@SuppressLint("SimpleDateFormat")
			DateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.US);
			formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
			Score score = this.result.bestScore;
			// The total shown is solved plus penalties, so 28 solved and 2 penalties give 30.
			UiHelper.setText(ResultActivity.this, R.id.num_total, (score.solved + score.penalties) + "");
			UiHelper.setText(ResultActivity.this, R.id.num_solved, score.solved + "");
			UiHelper.setText(ResultActivity.this, R.id.num_penalties, score.penalties + "");
			UiHelper.setText(ResultActivity.this, R.id.num_mistakes, this.result.mistakes + "");
			UiHelper.setText(ResultActivity.this, R.id.num_seconds, this.result.wordsSolved + "");
			UiHelper.setText(ResultActivity.this, R.id.num_length_type, score.countType.name());
			UiHelper.setText(ResultActivity.this, R.id.num_game_type, score.gameType.name());
			// The words not solved: totalWords minus wordsSolved.
			UiHelper.setText(ResultActivity.this, R.id.num_time_left, (this.result.totalWords - this.result.wordsSolved) + "");
			// Average is elapsed time divided by totalWords: 90000 ms over 30 gives 3000 ms, shown
			// as 00:00:03.
			UiHelper.setText(ResultActivity.this, R.id.num_average_time, formatter.format(new Date(score.elapsedMillis / this.result.totalWords)));
			UiHelper.setText(ResultActivity.this, R.id.num_elapsed, formatter.format(new Date(score.elapsedMillis)));
			String scoreData = SettingsService.getStringSetting("pref_score_data");
			Score orgScore = this.result.bestScore;
			// Parsing the stored text is left to ScoreService, which has to read the same format
			// that is written below.
			ArrayList<Score> scoreList = ScoreService.parseScores(scoreData);
			// The new score is added once after the stored ones, so a resume saves no second copy,
			// and the whole list is written back.
			if (!scoreList.contains(orgScore)) {
				scoreList.add(orgScore);
			}
			StringBuilder sb = new StringBuilder("");
			for (int i = 0; i < scoreList.size(); i++) {
				Score s = scoreList.get(i);
				// Each score becomes solved@timestamp@elapsedMillis@countName@penalties@gameType,
				// so a score of 28 solved with 2 penalties in a 90000 ms LONG game starts 28@,
				// then the timestamp, then @90000@LONG@2@ and the game type. A null entry adds
				// nothing.
				sb.append(s != null ? String.format("%d%s%d%s%d%s%s%s%d%s%s", new Object[]{
					Integer.valueOf(s.solved),
					"@",
					Long.valueOf(s.timestamp),
					"@",
					Long.valueOf(s.elapsedMillis),
					"@",
					s.countType.name(),
					"@",
					Integer.valueOf(s.penalties),
					"@",
					s.gameType
				}) : "");
				// Whenever the list holds two or more scores, the % separator follows every entry,
				// the last one included; a single score is written with none. So two scores give
				// a%b%.
				if (scoreList.size() - 1 > 0) {
					sb.append("%");
				}
			}
			scoreData = sb.toString();
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AcrossApplication.instance);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("pref_score_data", scoreData);
			// commit writes synchronously and replaces the whole stored list.
			editor.commit();
		} else {
			// Reached when no result had been set before this screen opened.
			showError();
			String tag = ReportHelper.tag;
		}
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
		// Returning false keeps the options menu hidden on this screen.
		return false;
	}
}
