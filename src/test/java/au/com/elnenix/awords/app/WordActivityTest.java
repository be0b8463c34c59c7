/*
 * Robolectric tests that play WordActivity through its views. Each test puts a newly made game in
 * SessionService.currentGame, builds the activity, and then drives it by clicking grid keys and
 * buttons. It then reads back the clue, cell text and colours, counters, timer and sound settings.
 * Keys are found by their label in the grid adapter's items, so typing does not depend on the
 * keyboard layout. Answers are read from the session's current puzzle, and wrongLetter gives a
 * letter that differs at a chosen index, so the tests hold for whichever puzzles are dealt. After
 * each test the players are released and the static audio flags are switched off, so they cannot
 * carry into the next test.
 */
package au.com.elnenix.awords.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.elnenix.awords.app.model.CountType;
import au.com.elnenix.awords.app.model.GameState;
import au.com.elnenix.awords.app.model.Result;
import au.com.elnenix.awords.app.module.AcrossApplication;
import au.com.elnenix.awords.app.service.AudioService;
import au.com.elnenix.awords.app.service.GameDataService;
import au.com.elnenix.awords.app.service.SessionService;
import au.com.elnenix.awords.app.service.SettingsService;
import au.com.elnenix.awords.app.util.AudioUtil;
import au.com.elnenix.awords.core.model.GameType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WordActivityTest {

    /**
     * Kept in a field so a test can drive the lifecycle after setup, as the audio test does with
     * pause and stop.
     */
    private ActivityController<WordActivity> controller;

    @After
    public void quietAudio() {
        AudioUtil.releaseSounds();
        // The chained assignment turns all three static flags off, including any that the
        // sound-mode test left on.
        AudioService.soundEnabled = AudioService.musicEnabled = AudioService.vibrationEnabled = false;
    }

    /**
     * The game is placed in SessionService before the activity is built because setup reads it;
     * the tests below treat a SHORT game as ten words.
     */
    private WordActivity startGame(GameType type, boolean holdFocus) throws Exception {
        SessionService.currentGame = GameDataService.createGameData(CountType.SHORT, type, holdFocus);
        controller = Robolectric.buildActivity(WordActivity.class).setup();
        return controller.get();
    }

    private static void press(WordActivity game, String key) {
        GridView grid = game.findViewById(R.id.grid_view);
        // The key's adapter position is used both as the child index in the grid and as the item
        // id passed to the click listener.
        int position = game.gridAdapter.items.indexOf(key);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private static void type(WordActivity game, String letters) {
        // Each character becomes one press, so every letter goes through the same click handler as
        // a real tap.
        for (char letter : letters.toCharArray()) {
            press(game, String.valueOf(letter));
        }
    }

    private static String answer(WordActivity game) {
        return game.session.currentPuzzle.getWord();
    }

    /** A letter that is not the answer's letter at this index. */
    private static String wrongLetter(WordActivity game, int index) {
        // Gives Q unless the answer already has Q at that index, and Z in that case; for QUIZ at
        // index 0 it returns Z.
        return answer(game).charAt(index) == 'Q' ? "Z" : "Q";
    }

    private static String text(WordActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static String cells(WordActivity game) {
        StringBuilder shown = new StringBuilder();
        // controlBox.views holds one TextView per answer letter, and empty cells show a bullet, so
        // an untouched five-letter word reads as five bullets.
        for (Object cell : game.controlBox.views) {
            shown.append(((TextView) cell).getText());
        }
        return shown.toString();
    }

    private static int cellColor(WordActivity game, int index) {
        // The text colour carries the verdict on a typed letter: the highlight colour for a right
        // letter and the error colour for a wrong one.
        return ((TextView) game.controlBox.views.get(index)).getCurrentTextColor();
    }

    private static boolean shown(WordActivity game, int id) {
        // isShown is true only when the view and every ancestor are visible, which is what tells
        // the keyboard and the Next button apart.
        return game.findViewById(id).isShown();
    }

    @Test
    public void startShowsTheFirstPuzzleAndTheClockCountsDown() throws Exception {
        WordActivity game = startGame(GameType.STANDARD, false);
        int length = answer(game).length();
        // The clue ends with the answer length in brackets; a five-letter answer gives a clue
        // ending in (5).
        assertTrue(text(game, R.id.clue).endsWith("(" + length + ")"));
        assertEquals("\u2022".repeat(length), cells(game));
        assertEquals("1 Of 10", text(game, R.id.words_gone));
        // The word progress bar is split by layout weight: one word gone against nine left makes
        // up the ten.
        assertEquals(1f, ((LinearLayout.LayoutParams) game.findViewById(R.id.words_gone_small).getLayoutParams()).weight, 0f);
        assertEquals(9f, ((LinearLayout.LayoutParams) game.findViewById(R.id.words_left).getLayoutParams()).weight, 0f);
        // STANDARD gives half the letters as hints, rounded down.
        assertEquals("Reveal (" + length / 2 + ")", text(game, R.id.hint_remaining));
        assertTrue(shown(game, R.id.grid_view) && shown(game, R.id.btn_check) && !shown(game, R.id.next));
        assertFalse(game.gridAdapter.isEnabled(20));

        // Advancing the main looper by five simulated seconds runs the countdown's posted ticks. A
        // clock that reads 55 afterwards started from 60.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("55", text(game, R.id.puzzle_timer));
        // The progress is counted in milliseconds, and the tolerance of 1000 allows for a tick
        // landing on either side of the five-second mark.
        assertEquals(55000, ((android.widget.ProgressBar) game.findViewById(R.id.progressBar)).getProgress(), 1000);
    }

    @Test
    public void typingFillsTheCellsGreenOrRedAndACorrectWordIsCheckedAtOnce() throws Exception {
        WordActivity game = startGame(GameType.EASY, false);
        String answer = answer(game);
        type(game, answer.substring(0, 1));
        assertEquals(game.getColor(R.color.highlight), cellColor(game, 0));
        type(game, wrongLetter(game, 1));
        assertEquals(game.getColor(R.color.error), cellColor(game, 1));
        // The back arrow key removes only the last letter, so the right first letter stays and
        // every later cell returns to a bullet.
        press(game, "\u2190");
        assertEquals(answer.substring(0, 1) + "\u2022".repeat(answer.length() - 1), cells(game));

        // Completing the word with right letters checks it without pressing Check and swaps the
        // keyboard for the Next button.
        type(game, answer.substring(1));
        assertEquals("C O R R E C T !", text(game, R.id.correct));
        assertTrue(shown(game, R.id.next) && !shown(game, R.id.grid_view));
    }

    @Test
    public void holdFocusReplacesAWrongLetterInsteadOfAddingOne() throws Exception {
        WordActivity game = startGame(GameType.EASY, true);
        String answer = answer(game);
        // With hold focus, the second wrong letter replaces the first and the right letter then
        // replaces that, so input ends as one letter rather than three.
        type(game, wrongLetter(game, 0) + wrongLetter(game, 0) + answer.charAt(0));
        assertEquals(answer.substring(0, 1), game.session.input);
    }

    @Test
    public void checkShowsTheVerdictAndScoresRightAnswersWithTheTimeLeftAsBonus() throws Exception {
        WordActivity game = startGame(GameType.EASY, false);
        type(game, wrongLetter(game, 0));
        // Check on a wrong partial input ends the word: the cells are filled with the answer and
        // the wrong badge is shown.
        game.findViewById(R.id.btn_check).performClick();
        assertEquals("I N C O R R E C T !", text(game, R.id.correct));
        assertEquals(answer(game), cells(game));
        assertEquals(R.drawable.correct_badge_wrong, shadowOf(((ImageView) game.findViewById(R.id.cross)).getDrawable()).getCreatedFromResId());
        assertEquals("0", text(game, R.id.right_count));
        assertEquals("1", text(game, R.id.hints_count));
        // A wrong answer scores nothing and earns no bonus, so the total reads 0.
        assertEquals("Total : 0 ( 0 Score + 0 Bonus )", text(game, R.id.result_message));

        game.findViewById(R.id.next).performClick();
        assertEquals("2 Of 10", text(game, R.id.words_gone));
        type(game, answer(game));
        // The bonus comes from the time left on the clock, which is almost full right after Next,
        // so it exceeds fifty.
        int bonus = game.session.bonus;
        assertTrue(bonus > 50);
        // split on the empty string gives single letters, so CAT is joined back as C A T, the
        // spaced form the status message uses.
        assertTrue(text(game, R.id.check_status).contains(String.join(" ", answer(game).split(""))));
        // A right word with no hints used scores 30, and the bonus is added on top; with a bonus
        // of 57 the total reads 87.
        assertEquals("Total : " + (30 + bonus) + " ( 30 Score + " + bonus + " Bonus )", text(game, R.id.result_message));
        assertEquals(String.valueOf(30 + bonus), text(game, R.id.score_count));
        assertEquals(2f, ((LinearLayout.LayoutParams) game.findViewById(R.id.right_count_small).getLayoutParams()).weight, 0f);
    }

    @Test
    public void revealFollowsTheIndexRulesAndSpendsOnlyWhatItReveals() throws Exception {
        // Without hold focus: letters are added after a wrong start, and a full wrong word gets none.
        WordActivity game = startGame(GameType.EASY, false);
        String answer = answer(game);
        int hints = game.session.hintsRemaining;
        type(game, wrongLetter(game, 0));
        // Without hold focus the wrong first letter stays, and the reveal appends the answer's
        // second letter after it.
        game.findViewById(R.id.hint).performClick();
        assertEquals(wrongLetter(game, 0) + answer.charAt(1), game.session.input);
        assertEquals("Reveal (" + (hints - 1) + ")", text(game, R.id.hint_remaining));
        // After a reveal the timer shows 0, in line with the no-bonus rule checked at the end of
        // this test.
        assertEquals("0", text(game, R.id.puzzle_timer));
        // Typing Q across the whole length gives a full wrong word, and the following reveal must
        // leave the hint count unchanged.
        type(game, "Q".repeat(answer.length()));
        game.findViewById(R.id.hint).performClick();
        assertEquals(hints - 1, game.session.hintsRemaining);

        // With hold focus: the wrong last letter is put right; with no hints left nothing happens.
        game = startGame(GameType.EASY, true);
        answer = answer(game);
        hints = game.session.hintsRemaining;
        type(game, wrongLetter(game, 0));
        // The loop presses once more than there are hints. With two hints and input Q on ABCD, the
        // first press corrects the input to A and the second makes it AB. The extra press finds no
        // hints left and changes nothing.
        for (int press = 0; press <= hints; press++) {
            game.findViewById(R.id.hint).performClick();
        }
        assertEquals(answer.substring(0, hints), game.session.input);
        assertEquals("Reveal (0)", text(game, R.id.hint_remaining));

        // A reveal that completes the word checks it, and a hinted word earns no bonus.
        type(game, answer.substring(hints, answer.length() - 1));
        // One hint is given back by hand because the loop above spent them all.
        game.session.hintsRemaining = 1;
        game.findViewById(R.id.hint).performClick();
        assertEquals("C O R R E C T !", text(game, R.id.correct));
        assertEquals(0, game.session.result.bestScore.penalties);
    }

    @Test
    public void deleteClearsTheInput() throws Exception {
        WordActivity game = startGame(GameType.EASY, false);
        type(game, answer(game).substring(0, 2));
        // Delete clears the whole input, unlike the back arrow, which removes a single letter.
        game.findViewById(R.id.btn_delete).performClick();
        assertEquals("", game.session.input);
        assertEquals("\u2022".repeat(answer(game).length()), cells(game));
    }

    @Test
    public void soundCyclesThroughItsFourModes() throws Exception {
        WordActivity game = startGame(GameType.EASY, false);
        // The icons are listed in the order the presses reach them. Four presses come back to full
        // mode, so a game opens in full mode.
        int[] icons = {R.drawable.ic_action_sound_no_vib, R.drawable.ic_action_sound_silent,
                R.drawable.ic_action_sound_off, R.drawable.ic_action_sound_full};
        // Each pair is the stored sound setting, then the stored vibration setting; the second
        // press, for example, gives silent mode with sound off and vibration on.
        boolean[][] modes = {{true, false}, {false, true}, {false, false}, {true, true}};
        for (int press = 0; press < 4; press++) {
            game.findViewById(R.id.sound).performClick();
            ImageView icon = game.findViewById(R.id.sound_icon);
            assertEquals(icons[press], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(modes[press][0], SettingsService.getBooleanSetting("pref_last_game_sound"));
            assertEquals(modes[press][1], SettingsService.getBooleanSetting("pref_last_game_vib"));
            // The static sound flag follows the stored setting at once, which is why quietAudio
            // resets it after each test.
            assertEquals(modes[press][0], AudioService.soundEnabled);
        }
    }

    @Test
    public void aWholeGameEndsOnTheResultScreenWithItsTime() throws Exception {
        WordActivity game = startGame(GameType.EASY, false);
        for (int word = 0; word < 10; word++) {
            // Only word 3 is answered wrong, through Check; the other nine are typed in full,
            // giving 9 solved and 1 mistake.
            if (word == 3) {
                type(game, wrongLetter(game, 0));
                game.findViewById(R.id.btn_check).performClick();
            } else {
                type(game, answer(game));
            }
            // The short pause makes sure some milliseconds pass, so the recorded elapsed time is
            // above zero.
            Thread.sleep(2);
            game.findViewById(R.id.next).performClick();
        }
        // The tenth Next starts ResultActivity and finishes the game, leaving the totals in
        // SessionService.currentResult.
        Intent result = shadowOf(game).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(game.isFinishing());
        Result saved = SessionService.currentResult;
        assertEquals(9, saved.wordsSolved);
        assertEquals(1, saved.mistakes);
        assertEquals(10, saved.totalWords);
        assertTrue(saved.bestScore.elapsedMillis > 0);
    }

    @Test
    public void exitAsksFirstThenCancelPlaysOnAndConfirmEndsTheGame() throws Exception {
        WordActivity game = startGame(GameType.EASY, false);
        game.findViewById(R.id.exit).performClick();
        // Idling the main looper runs the pending fragment transaction, so the dialog exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) game.getFragmentManager().getFragments().get(0);
        dialog.getView().findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel dismisses the dialog and leaves the game in progress.
        assertTrue(game.getFragmentManager().getFragments().isEmpty());
        assertEquals(GameState.IN_PROGRESS, game.state);

        // The back key raises the same confirmation dialog as the exit button.
        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (DialogFragment) game.getFragmentManager().getFragments().get(0);
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // Confirming clears the shared game, so the next start builds a new one.
        assertNull(SessionService.currentGame);
        assertEquals(GameState.FINISHED, game.state);

        // In the error state there is nothing to keep, so no dialog is asked.
        game = startGame(GameType.EASY, false);
        // The state field is set directly, because the test has no other way to reach the error
        // state.
        game.state = GameState.IN_ERROR;
        game.findViewById(R.id.exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.getFragmentManager().getFragments().isEmpty());
        assertEquals(StartActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soundsMusicAndVibrationPlayWhileOn() throws Exception {
        // The MediaPlayer shadow needs media info for each source before it can prepare, so every
        // source gets a 1000 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioUtil.releaseSounds();
        // Players left from earlier are released first, so that init loads new ones while the
        // media info provider is in place.
        AudioService.init();
        WordActivity game = startGame(GameType.EASY, false);
        // The background music player starts as soon as the game screen is set up.
        assertTrue(AudioUtil.currentPlayer.isPlaying());

        type(game, wrongLetter(game, 0));
        // A key press plays the key sound and vibrates for 125 ms, even when the letter is wrong.
        assertTrue(((MediaPlayer) AudioUtil.soundPlayers.get(R.raw.key)).isPlaying());
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(125, shadowOf(vibrator).getMilliseconds());
        game.findViewById(R.id.btn_check).performClick();
        assertTrue(((MediaPlayer) AudioUtil.soundPlayers.get(R.raw.wrong)).isPlaying());
        game.findViewById(R.id.next).performClick();
        type(game, answer(game));
        assertTrue(((MediaPlayer) AudioUtil.soundPlayers.get(R.raw.correct)).isPlaying());

        // Pausing and stopping releases the music player, and terminating the application then
        // releases the map of sound players.
        controller.pause().stop();
        assertNull(AudioUtil.currentPlayer);
        AcrossApplication.instance.onTerminate();
        assertNull(AudioUtil.soundPlayers);
    }
}
