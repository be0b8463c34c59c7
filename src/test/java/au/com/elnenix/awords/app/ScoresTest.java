/*
 * Covers the result screen, the saved score history and the scores table. finish() puts a Result
 * into SessionService and runs ResultActivity, which shows the result and appends its best score
 * to the pref_score_data setting. ScoresActivity then lists the saved scores of the selected
 * length, best first. Parsing and ordering are also checked directly on ScoreService.parseScores
 * and on a TreeSet of scores.
 */
package au.com.elnenix.awords.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import au.com.elnenix.awords.app.model.CountType;
import au.com.elnenix.awords.app.model.Result;
import au.com.elnenix.awords.app.model.Score;
import au.com.elnenix.awords.app.service.ScoreService;
import au.com.elnenix.awords.app.service.SessionService;
import au.com.elnenix.awords.app.service.SettingsService;
import au.com.elnenix.awords.core.model.GameType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

    /**
     * Every score made here is EASY with 90000 ms elapsed, so records differ only in solved
     * points, penalties, time stamp and length.
     */
    private static Score score(int solved, int penalties, long timestamp, CountType count) {
        Score score = new Score();
        score.solved = solved;
        score.penalties = penalties;
        score.timestamp = timestamp;
        score.elapsedMillis = 90000;
        score.countType = count;
        score.gameType = GameType.EASY;
        return score;
    }

    private static ActivityController<ResultActivity> finish(Score score) {
        Result result = new Result();
        result.bestScore = score;
        result.wordsSolved = 9;
        result.mistakes = 1;
        result.totalWords = 10;
        SessionService.currentResult = result;
        return Robolectric.buildActivity(ResultActivity.class).setup();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A row's rank, difficulty, total and bonus; date and time depend on the clock. */
    private static String row(ScoresActivity scores, int index) {
        // Children 0 and 1 of the table come before the scores, so the first score is at index 2;
        // cells 2 and 4, skipped here, are the clock-dependent ones.
        TableRow row = (TableRow) ((TableLayout) scores.findViewById(R.id.table_layout_scores)).getChildAt(index);
        return text(row.getChildAt(0)) + " " + text(row.getChildAt(1)) + " " + text(row.getChildAt(3)) + " " + text(row.getChildAt(5));
    }

    @Test
    public void resultShowsTheGameSavesItsScoreAndOkGoesToTheStartScreen() {
        ActivityController<ResultActivity> game = finish(score(250, 90, 1000L, CountType.SHORT));
        ResultActivity result = game.get();
        // The total 340 is 250 solved plus 90 penalties; 00:00:09 is the 90 seconds elapsed spread
        // over the 10 words, and 00:01:30 is the 90000 ms.
        String[] expected = {"340", "250", "90", "1", "9", "1", "SHORT", "EASY", "00:00:09", "00:01:30"};
        int[] ids = {R.id.num_total, R.id.num_solved, R.id.num_penalties, R.id.num_mistakes, R.id.num_seconds,
                R.id.num_time_left, R.id.num_length_type, R.id.num_game_type, R.id.num_average_time, R.id.num_elapsed};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(result.findViewById(ids[i])));
        }
        // A record holds solved points, time stamp, elapsed ms, length, penalties and difficulty,
        // joined by @.
        assertEquals("250@1000@90000@SHORT@90@EASY", SettingsService.getStringSetting("pref_score_data"));
        // Back from another app, the screen shows the game again and keeps its one record.
        game.pause().stop().restart().start().resume().postResume();
        assertEquals("250@1000@90000@SHORT@90@EASY", SettingsService.getStringSetting("pref_score_data"));
        result.findViewById(R.id.result_ok_button).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        SessionService.currentResult = null;
        ResultActivity none = Robolectric.buildActivity(ResultActivity.class).setup().get();
        // With no result in the session, the screen goes straight to the error screen.
        assertEquals(ErrorActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedGamesShowInTheTableOfTheirLengthBestFirst() {
        finish(score(250, 90, 1000L, CountType.SHORT));
        finish(score(300, 100, 2000L, CountType.SHORT));
        finish(score(500, 0, 3000L, CountType.LONG));
        ScoresActivity scores = Robolectric.buildActivity(ScoresActivity.class).setup().get();
        TableLayout table = scores.findViewById(R.id.table_layout_scores);
        // Two SHORT scores plus the two leading rows make 4 children.
        assertEquals(4, table.getChildCount());
        assertEquals("# Difficulty Total Bonus", row(scores, 0));
        // 300 + 100 = 400 ranks above 250 + 90 = 340, and the Bonus column shows the penalties
        // value.
        assertEquals("#1 Easy 400 100", row(scores, 2));
        assertEquals("#2 Easy 340 90", row(scores, 3));

        Spinner spinner = scores.findViewById(R.id.spinner_score_type);
        // Position 1 picks the LONG scores; idling the main looper delivers the spinner's
        // selection callback that rebuilds the table.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, table.getChildCount());
        assertEquals("#1 Easy 500 0", row(scores, 2));

        // No score was saved for the length at position 2, so the no-scores text replaces the
        // table.
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, scores.findViewById(R.id.txt_view_no_scores).getVisibility());
        assertEquals(View.GONE, scores.findViewById(R.id.group_scores_data).getVisibility());
    }

    @Test
    public void anEmptyHistoryShowsTheNoScoresText() {
        ScoresActivity scores = Robolectric.buildActivity(ScoresActivity.class).setup().get();
        assertEquals(View.VISIBLE, scores.findViewById(R.id.txt_view_no_scores).getVisibility());
        assertEquals(View.GONE, scores.findViewById(R.id.group_scores_data).getVisibility());
        scores.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertEquals(StartActivity.class.getName(), shadowOf(scores).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void parseScoresReadsNoneOneOrSeveralRecords() {
        // Empty and null text both give an empty list.
        assertTrue(ScoreService.parseScores("").isEmpty());
        assertTrue(ScoreService.parseScores(null).isEmpty());
        ArrayList<Score> one = ScoreService.parseScores("250@1000@90000@SHORT@90@EASY");
        assertEquals(Arrays.asList(score(250, 90, 1000L, CountType.SHORT)), one);
        // Records are split on %, and a trailing % adds no empty record.
        ArrayList<Score> several = ScoreService.parseScores("250@1000@90000@SHORT@90@EASY%500@3000@90000@LONG@0@EASY%");
        assertEquals(Arrays.asList(score(250, 90, 1000L, CountType.SHORT), score(500, 0, 3000L, CountType.LONG)), several);
    }

    @Test
    public void scoresOrderByTotalThenBonusThenNewest() {
        Score high = score(400, 0, 1L, CountType.SHORT);
        Score moreBonus = score(300, 50, 1L, CountType.SHORT);
        Score lessBonus = score(320, 30, 1L, CountType.SHORT);
        Score newer = score(320, 30, 2L, CountType.SHORT);
        TreeSet<Score> ordered = new TreeSet<>(Arrays.asList(lessBonus, high, newer, moreBonus));
        // high at 400 comes first; moreBonus, lessBonus and newer all total 350, so the larger
        // penalties of 50 wins, and the tie at 30 goes to the later time stamp, 2 over 1.
        assertEquals(Arrays.asList(high, moreBonus, newer, lessBonus), new ArrayList<>(ordered));
    }
}
