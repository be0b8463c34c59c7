/*
 * Runs one timed word-guessing game on a single screen: a clue is shown, the player types letters
 * on an on-screen keyboard into a box of letter cells, and each answer is checked and scored
 * against a countdown. The session is built in onPostResume from the game held in SessionService.
 * nextWord moves through its puzzles, and the key, hint and check handlers change session.input
 * and call showLetters and checkAnswer. The GameState field ties these together: the hint and
 * lifecycle methods read it, and exit, error and finish paths set it to FINISHED while clearing
 * the shared SessionService fields.
 */
package au.com.elnenix.awords.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import au.com.elnenix.awords.app.model.GameData;
import au.com.elnenix.awords.app.model.GameState;
import au.com.elnenix.awords.app.model.HintResult;
import au.com.elnenix.awords.app.model.Result;
import au.com.elnenix.awords.app.model.Score;
import au.com.elnenix.awords.app.module.AcrossApplication;
import au.com.elnenix.awords.app.service.AudioService;
import au.com.elnenix.awords.app.service.GameSession;
import au.com.elnenix.awords.app.service.SessionService;
import au.com.elnenix.awords.app.service.SettingsService;
import au.com.elnenix.awords.app.util.AudioUtil;
import au.com.elnenix.awords.app.util.CountDownTimer;
import au.com.elnenix.awords.app.util.ReportHelper;
import au.com.elnenix.awords.app.util.UiHelper;
import au.com.elnenix.awords.app.view.AwsControlBox;
import au.com.elnenix.awords.app.view.AwsDiag;
import au.com.elnenix.awords.app.view.AwsDiagCallback;
import au.com.elnenix.awords.app.view.AwsGridAdapter;
import au.com.elnenix.awords.core.service.RandomService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressLint("SetTextI18n")
public class WordActivity extends BaseActivity {
    public static final int ZERO = 0;
    /**
     * Moves from STARTED (set in onCreate) to IN_PROGRESS when the session is built, to PAUSED and
     * back around onPause/onPostResume, and to IN_ERROR or FINISHED on failure or exit.
     */
    public GameState state;
    /**
     * Replaced on every startTimer call; each stop path removes message code 1 from its handler
     * and calls onFinish to zero the display.
     */
    public CountDownTimer timer;
    public AwsGridAdapter gridAdapter;
    public AwsControlBox controlBox;
    /**
     * Built once in onPostResume and set to null on exit or error, so handlers that read it assume
     * a game is running.
     */
    public GameSession session;

    /**
     * Confirm and cancel each play feedback; only the confirm callback tears the game down. In the
     * IN_ERROR state the same teardown runs at once with no dialog, since there is no game left to
     * keep.
     */
    public final void confirmExit() {
        if (state != GameState.IN_ERROR) {
            AudioService.playFeedback();
            final AwsDiagCallback confirm = new AwsDiagCallback() {
                @Override
                public void call() {
                    AudioService.playFeedback();
                    // Removing the pending message before onFinish keeps a queued tick from
                    // redrawing the clock after it has been zeroed.
                    timer.handler.removeMessages(1);
                    timer.onFinish();
                    // Clearing both the local session and the SessionService fields makes a later
                    // onPostResume on any activity find no current game.
                    session = null;
                    SessionService.currentResult = null;
                    SessionService.currentGame = null;
                    state = GameState.FINISHED;
                    Intent intent = new Intent(WordActivity.this,
                            StartActivity.class);
                    startActivity(intent);
                }
            };
            final AwsDiagCallback cancel = new AwsDiagCallback() {
                @Override
                public void call() {
                    AudioService.playFeedback();
                }
            };
            AwsDiag diag = new AwsDiag();
            diag.confirmCallback = confirm;
            diag.cancelCallback = cancel;
            diag.show(getSupportFragmentManager(), null);
        } else {
            AudioService.playFeedback();
            timer.handler.removeMessages(1);
            timer.onFinish();
            session = null;
            SessionService.currentResult = null;
            SessionService.currentGame = null;
            state = GameState.FINISHED;
            Intent intent = new Intent(WordActivity.this,
                    StartActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Either ends the game or loads the next puzzle. On the last puzzle the result is handed to
     * SessionService.currentResult for ResultActivity, and this activity finishes. Otherwise the
     * counters, clue, letter cells and controls are refreshed and a new countdown starts. Any
     * exception while loading shows the error view, logs it and runs the same teardown as
     * confirmExit, but stays on this screen.
     */
    public final void nextWord() {
        AudioService.playFeedback();
        try {
            if (session.isLastPuzzle()) {
                SessionService.currentResult = session.result;
                this.state = GameState.FINISHED;
                Intent intent = new Intent(WordActivity.this, ResultActivity.class);
                startActivity(intent);
                finish();
            } else {
                session.nextPuzzle();

                updateCounters();
                TextView wordView = findViewById(R.id.clue);
                // For a clue "Feline" and the word "CAT" this renders "<i><b>Feline</b> (3)</i>",
                // so the length shown always comes from the answer.
                wordView.setText(Html.fromHtml("<i><b>" + session.currentPuzzle.getClue() +
                        "</b> (" + (session.currentPuzzle.getWord().length()) + ")</i>"));
                String displayedWord = session.getDisplayedWord();
                controlBox.populate(displayedWord);
                // The score colour is passed explicitly so that fresh cells skip the prefix-match
                // colouring used while typing.
                showLetters(displayedWord, R.color.score);
                // False shows hint_box, hints and revision and hides answer_box and keyboard;
                // checkAnswer later passes true to swap them.
                setControlsVisible(false);
                startTimer();
            }
        } catch (Exception e) {
            // The state passes through IN_ERROR and ends at FINISHED before the method returns.
            showError();
            state = GameState.IN_ERROR;
            ReportHelper.logError(e, "WordActivity_onNext");
            timer.handler.removeMessages(1);
            timer.onFinish();
            session = null;
            SessionService.currentResult = null;
            SessionService.currentGame = null;
            state = GameState.FINISHED;
        }
    }

    /**
     * The progress text is 1-based: with wordIndex 2 and a count of 10 it reads "3 Of 10", and the
     * two weight views get 3 and 7.
     */
    public final void updateCounters() {
        int current = session.wordIndex + 1;
        int total = session.gameData.getCountType().getCount();
        TextView wordsGoneView = findViewById(R.id.words_gone);
        wordsGoneView.setText(current + " Of " + total);
        UiHelper.setWeights(this, R.id.words_gone_small,
                R.id.words_left,
                current, total - current);
        TextView hintsRemainingView = findViewById(R.id.hint_remaining);
        hintsRemainingView.setText(Html.fromHtml("Reveal (" + session.hintsRemaining + ")"));
    }


    /**
     * Builds a new CountDownTimer whose ticks write whole seconds to the puzzle_timer text and the
     * raw milliseconds to the progress bar. Its maximum of 61000 ms matches the window checkAnswer
     * uses for the bonus. If totalMillis is zero or negative the timer finishes at once. Otherwise
     * the stop time is fixed against elapsedRealtime, which does not jump with wall-clock changes,
     * and message code 1 is posted to start the handler's loop.
     */
    public final void startTimer() {
        final ProgressBar progressView = findViewById(R.id.progressBar);
        progressView.setIndeterminate(false);
        progressView.setMax(61000);
        CountDownTimer timer = new CountDownTimer() {
            @Override
            public void onTick(long millisUntilFinished) {
                TextView scoreView = findViewById(R.id.puzzle_timer);
                int millis = (int) millisUntilFinished;
                // Integer division floors, so 40999 ms left shows "40".
                scoreView.setText("" + millis / 1000);
                progressView.setProgress(millis);
            }

            @Override
            public void onFinish() {
                TextView scoreView = findViewById(R.id.puzzle_timer);
                scoreView.setText("0");
                ((ProgressBar) findViewById(R.id.progressBar)).setProgress(0);
            }
        };
        // start the countdown
        synchronized (timer) {
            // The lock and the checks act on the new local timer, not the field, which is only
            // replaced after the countdown has started.
            if (timer.totalMillis <= 0L) {
                timer.onFinish();
            } else {
                timer.stopTimeInFuture = SystemClock.elapsedRealtime() + timer.totalMillis;
                Handler handler = timer.handler;
                handler.sendMessage(handler.obtainMessage(1));
            }
        }
        this.timer = timer;
    }


    /**
     * Maps the two stored flags to one of four icons: both on gives full, vibration only gives
     * silent, sound only gives no_vib, and neither gives off. The flags are then copied into
     * AudioService, which the keyboard handler reads on every tap.
     */
    public final void refreshSoundIcon() {
        boolean enabled = SettingsService.getBooleanSetting("pref_last_game_sound");
        boolean vibEnabled = SettingsService.getBooleanSetting("pref_last_game_vib");
        int resId;
        if (enabled && vibEnabled) {
            resId = R.drawable.ic_action_sound_full;
        } else if (!enabled && vibEnabled) {
            resId = R.drawable.ic_action_sound_silent;
        } else if (enabled) {
            resId = R.drawable.ic_action_sound_no_vib;
        } else {
            resId = R.drawable.ic_action_sound_off;
        }
        ((ImageView) findViewById(R.id.sound_icon)).setImageResource(resId);
        ((ImageView) findViewById(R.id.sound_icon)).refreshDrawableState();
        AudioService.soundEnabled = enabled;
        AudioService.vibrationEnabled = vibEnabled;
    }

    /**
     * A negative colorId selects a colour from the typed input: highlight when
     * session.matchesPrefix accepts it, error otherwise. The loop reads one cell view per
     * character, so controlBox.views must already hold at least word.length() cells, as populate
     * is given the same displayed word in nextWord.
     */
    public final void showLetters(String word, int colorId) {
        if (colorId < 0) {
            if (session.matchesPrefix(session.input)) {
                colorId = R.color.highlight;
            } else {
                colorId = R.color.error;
            }
        }
        ArrayList<TextView> viewList = controlBox.views;
        for (int i = 0; i < word.length(); i++) {
            String txt = "" + word.charAt(i);
            TextView view = viewList.get(i);
            // Resources and colour are looked up again for every letter; the result is the same on
            // each pass.
            Resources resources = AcrossApplication.instance.getResources();
            int color = resources.getColor(colorId);
            view.setTextColor(color);
            view.setText(txt);
        }
    }

    /**
     * System back and the exit button share confirmExit, so neither can leave the game without the
     * teardown.
     */
    @Override
    public final void onBackPressed() {
        confirmExit();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = GameState.STARTED;
        setContentView(R.layout.activity_word);
        UiHelper.initToolbar(WordActivity.this);
        UiHelper.initScreen(WordActivity.this);
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });

        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextWord();
            }
        });


        findViewById(R.id.btn_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAnswer();
            }
        });


        findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioService.playFeedback();
                // Clears all typed input in one step rather than one letter at a time, then
                // redraws in the neutral score colour.
                session.input = "";
                showLetters(session.getDisplayedWord(), R.color.score);
            }
        });

        findViewById(R.id.hint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored unless a puzzle is running and a hint is left, so a paused game
                // or a review screen cannot spend hints.
                if (state != GameState.IN_PROGRESS) {
                    return;
                }
                if (session.hintsRemaining <= 0) {
                    return;
                }
                // position of the letter to reveal, or -1 if none
                int index;
                // The chosen index is the position in the answer whose letter is revealed. With
                // empty input it is always the first letter.
                if (session.isInputEmpty()) {
                    index = 0;
                } else if (session.gameData.getFixFocus()) {
                    if (session.isWordIncomplete() || !session.matchesPrefix(session.input)) {
                        if (session.matchesPrefix(session.input)) {
                            index = session.getTypedLength();
                        } else {
                            index = session.getTypedLength() - 1;
                        }
                    } else {
                        index = -1;
                    }
                } else if (session.isWordIncomplete()) {
                    index = session.getTypedLength();
                } else {
                    index = -1;
                }
                HintResult hintResult = new HintResult();
                if (index >= 0) {
                    // The hint is counted before typeLetter is called, so a reveal always costs
                    // one hint.
                    session.hintsRemaining--;
                    hintResult.revealed = true;
                    session.typeLetter(("" + session.currentPuzzle.getWord().charAt(index)).toUpperCase());
                } else {
                    hintResult.revealed = false;
                }
                // A reveal that completes a matching word is checked at once, and checkAnswer
                // draws the review instead of the hint redraw below.
                if (!session.isWordIncomplete() && session.matchesPrefix(session.input)) {
                    checkAnswer();
                    return;
                }
                // Revealing stops the tick loop and zeroes the clock. The bonus is lost anyway,
                // since hintsRemaining no longer equals initialHints.
                if (hintResult.revealed) {
                    AudioService.playFeedback();
                    timer.handler.removeMessages(1);
                    timer.onFinish();
                    // -1 lets showLetters colour the cells by whether the input still matches.
                    showLetters(session.getDisplayedWord(), -1);
                    TextView hintsRemainingView = findViewById(R.id.hint_remaining);
                    hintsRemainingView.setText(Html.fromHtml("Reveal (" + session.hintsRemaining + ")"));
                }
            }
        });

        findViewById(R.id.sound).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap moves one step around a four-state cycle: both on, then sound only,
                // then vibration only, then both off, then both on again. The new values are saved
                // first so refreshSoundIcon reads them back.
                boolean enabled = SettingsService.getBooleanSetting("pref_last_game_sound");
                boolean vibEnabled = SettingsService.getBooleanSetting("pref_last_game_vib");
                boolean newSoundEnabled;
                boolean newVibEnabled;
                if (enabled && vibEnabled) {
                    newSoundEnabled = true;
                    newVibEnabled = false;
                } else if (enabled) {
                    newSoundEnabled = false;
                    newVibEnabled = true;
                } else if (vibEnabled) {
                    newSoundEnabled = false;
                    newVibEnabled = false;
                } else {
                    newSoundEnabled = true;
                    newVibEnabled = true;
                }
                SettingsService.putBooleanSetting("pref_last_game_sound", newSoundEnabled);
                SettingsService.putBooleanSetting("pref_last_game_vib", newVibEnabled);
                refreshSoundIcon();
                AudioService.playFeedback();
            }
        });
        // Runs once at creation so that the icon and the AudioService flags match the stored
        // settings before any key is tapped.
        refreshSoundIcon();


        final List<String> gridCells = new ArrayList<>();
        // Thirty cells in keyboard order: ten, then nine letters with a back arrow and a blank,
        // then seven letters and two blanks. Each cell's text goes to session.typeLetter exactly
        // as written, after upper-casing.
        String[] sources = new String[]{"Q", "W", "E", "R", "T", "Y",
                "U", "I", "O", "P", "A", "S",
                "D", "F", "G", "H", "J", "K",
                "L", "←", "", "Z", "X",
                "C", "V", "B", "N", "M", "", ""};
        Collections.addAll(gridCells, sources);
        AwsGridAdapter gridAdapter = new AwsGridAdapter();
        // The adapter gets its own list copy; the tap handler reads letters back from
        // adapter.items by grid position.
        gridAdapter.items = new ArrayList<String>();
        gridAdapter.items.addAll(gridCells);
        gridAdapter.activity = this;
        this.gridAdapter = gridAdapter;
        GridView gridView = findViewById(R.id.grid_view);
        gridView.setAdapter(this.gridAdapter);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Feedback follows the AudioService flags set by refreshSoundIcon, not the stored
                // settings directly.
                String txt = (String) WordActivity.this.gridAdapter.items.get(position);
                if (AudioService.vibrationEnabled) {
                    AudioUtil.vibrate();
                }
                if (AudioService.soundEnabled) {
                    AudioUtil.playSound(R.raw.key);
                }
                txt = txt.toUpperCase();
                // typeLetter reports whether the input changed. Only a change that leaves the
                // input accepted by matchesPrefix triggers an automatic check, so taps that change
                // nothing never score.
                boolean modified = session.typeLetter(txt);
                String displayedWord = session.getDisplayedWord();
                // Empty input is drawn in the neutral colour; any other input gets match or error
                // colouring through -1.
                if (session.isInputEmpty()) {
                    showLetters(displayedWord, R.color.score);
                } else {
                    showLetters(displayedWord, -1);
                }
                if (modified && (session.matchesPrefix(session.input))) {
                    checkAnswer();
                }
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int contentWidth = displayMetrics.widthPixels;
        // Each letter cell is one tenth and a bit of the screen width: 1080 px gives (int)
        // 102.857, that is 102 px.
        int size = (int) (contentWidth * 1.0 / 10.5);
        AwsControlBox controlBox = new AwsControlBox();
        controlBox.containerId = R.id.control_box;
        controlBox.activity = this;
        controlBox.views = new ArrayList<TextView>();
        controlBox.cellSize = size;
        this.controlBox = controlBox;
        UiHelper.styleButton(findViewById(R.id.exit), R.dimen.corner_radius1);
        UiHelper.styleButton(findViewById(R.id.next), R.dimen.corner_radius1);
        UiHelper.styleButton(findViewById(R.id.btn_check), R.dimen.corner_radius2);
        UiHelper.styleButton(findViewById(R.id.hint), R.dimen.corner_radius2);
        UiHelper.styleButton(findViewById(R.id.btn_delete), R.dimen.corner_radius2);
        UiHelper.styleButton(findViewById(R.id.sound), R.dimen.corner_radius2);
    }

    /**
     * True shows answer_box and keyboard and hides hint_box, hints and revision; false does the
     * reverse. The layout IDs decide what each group holds.
     */
    public final void setControlsVisible(boolean reviewVisible) {
        int activeVisible;
        int reviewVisibleIndex;
        if (reviewVisible) {
            activeVisible = View.VISIBLE;
            reviewVisibleIndex = View.GONE;
        } else {
            activeVisible = View.GONE;
            reviewVisibleIndex = View.VISIBLE;
        }
        findViewById(R.id.answer_box).setVisibility(activeVisible);
        findViewById(R.id.keyboard).setVisibility(activeVisible);
        findViewById(R.id.hint_box).setVisibility(reviewVisibleIndex);
        findViewById(R.id.hints).setVisibility(reviewVisibleIndex);
        findViewById(R.id.revision).setVisibility(reviewVisibleIndex);
    }

    /**
     * Scores the current input against the answer and switches to the review display. A correct
     * answer adds the hint score and, only if no hint was used, a bonus of the whole seconds left;
     * a wrong or empty answer adds a mistake. The timer is stopped and the clock start is cleared,
     * so the bonus cannot be earned twice for one puzzle. Finally the badge, caption, spaced
     * answer, tallies, running score and sound are set.
     */
    public final void checkAnswer() {
        AudioService.playFeedback();
        session.correct = false;
        // Empty input is never compared, so it always counts as a mistake.
        if (!session.isInputEmpty()) {
            session.correct = session.input.equalsIgnoreCase(session.currentPuzzle.getWord());
        }
        Result sessionResult = session.result;
        if (session.correct) {
            sessionResult.wordsSolved++;
            Score sessionScore = sessionResult.bestScore;
            sessionScore.solved += session.getHintScore();
            // seconds left on the clock become the bonus when no hint was used
            int secondsLeft = (int) ((61000L - (System.currentTimeMillis() - session.puzzleStartTime)) / 1000L);
            if (secondsLeft > 0 && session.hintsRemaining == session.initialHints) {
                session.bonus = secondsLeft;
                // The bonus is added to bestScore.penalties, and the running score shown below is
                // solved plus penalties.
                sessionScore.penalties += secondsLeft;
                sessionResult.bonusCount++;
            } else {
                session.bonus = 0;
            }
        } else {
            sessionResult.mistakes++;
        }
        // Zeroing the start time means any later check of this puzzle falls into the no-bonus
        // branch.
        session.puzzleStartTime = 0L;
        boolean correct = session.correct;

        timer.handler.removeMessages(1);
        timer.onFinish();
        setControlsVisible(true);
        int badgeId;
        int fontColor = R.color.highlight;
        String caption;
        if (!correct) {
            TextView scoreView = findViewById(R.id.puzzle_timer);
            scoreView.setText("0");
            ProgressBar progressView = findViewById(R.id.progressBar);
            progressView.setProgress(0);
            badgeId = R.drawable.correct_badge_wrong;
            caption = "I N C O R R E C T !";
            fontColor = R.color.error;
        } else {
            badgeId = R.drawable.correct_badge_right;
            caption = "C O R R E C T !";
        }
        ImageView cross = findViewById(R.id.cross);
        cross.setImageDrawable(ResourcesCompat.getDrawable(getResources(), badgeId, null));
        TextView correctView = findViewById(R.id.correct);
        correctView.setText(caption);
        correctView.setTextColor(ContextCompat.getColor(this, fontColor));
        TextView answerView = findViewById(R.id.check_status);
        String word = session.getDisplayedWord();
        // Joins the letters with two spaces and none after the last: "CAT" becomes "C  A  T".
        StringBuilder sb = new StringBuilder();
        if (word != null && word.length() > 0) {
            int i = 0;
            while (i < word.length()) {
                sb.append(word.charAt(i));
                i++;
                if (i < word.length()) {
                    sb.append("  ");
                }
            }
        }
        answerView.setText(Html.fromHtml("<small>Your answer</small>" +
                "<b><i>  " + sb.toString().trim() + "  </i></b>&nbsp;<small>is</small>"));
        answerView.setTextColor(ContextCompat.getColor(this, fontColor));
        // The review always shows the real answer, highlighted only when it was guessed.
        showLetters(session.currentPuzzle.getWord(), correct ? R.color.highlight : R.color.score);
        Result result = session.result;
        int gone = result.wordsSolved;
        int left = result.mistakes;

        // With 3 solved and 1 mistake, total is 5, the right-count weight is 4 and the mistake
        // weight is 2. The +1 keeps every weight and the total above zero at the start.
        int total = gone + left + 1;
        int eachHint = 1 + gone;
        int eachAttempt = left + 1;
        TextView correctWordsView = findViewById(R.id.right_count);
        correctWordsView.setText(gone + "");
        UiHelper.setWeights(WordActivity.this, R.id.right_count_small,
                R.id.correct_words_label,
                eachHint, total);

        TextView wrongWordsView = findViewById(R.id.hints_count);
        wrongWordsView.setText(left + "");
        UiHelper.setWeights(WordActivity.this, R.id.hints_count_small,
                R.id.hints_label,
                eachAttempt, total);

        TextView scoreView = findViewById(R.id.score_count);
        Score score = session.result.bestScore;
        scoreView.setText((score.solved + score.penalties) + "");
        TextView bonusTxt = findViewById(R.id.result_message);
        // The bonus counts only for a correct answer with no hint used, the same test that granted
        // it, so a stale session.bonus from an earlier puzzle is never shown.
        int totalScore = session.getHintScore() + (session.correct && session.hintsRemaining == session.initialHints ? session.bonus : 0);
        bonusTxt.setText(Html.fromHtml("Total : <b>" + totalScore + "</b> "
                + "( <b>" + session.getHintScore() + "</b> Score + <b>"
                + (session.correct && session.hintsRemaining == session.initialHints ? session.bonus : 0) + "</b> Bonus )"));

        if (correct) {
            if (AudioService.soundEnabled) {
                AudioUtil.playSound(R.raw.correct);
            }
        } else {
            if (AudioService.soundEnabled) {
                AudioUtil.playSound(R.raw.wrong);
            }
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release and consumed, so the system default does not also close
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only a running game is marked paused, so the hint handler ignores taps until
        // onPostResume sets IN_PROGRESS again.
        if (state == GameState.IN_PROGRESS) {
            state = GameState.PAUSED;
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // With no current game, for example after an exit or error cleared it, the screen sends
        // the player back to the start activity.
        if (SessionService.currentGame == null) {
            AudioService.playFeedback();
            Intent intent = new Intent(WordActivity.this, StartActivity.class);
            startActivity(intent);
            finish();
        } else if (state != GameState.IN_ERROR) {
            if (AudioService.musicEnabled) {
                // start a random background track unless one is already playing
                synchronized (AudioUtil.class) {
                    MediaPlayer current = AudioUtil.currentPlayer;
                    if (current == null || !current.isPlaying()) {
                        try {
                            if (AudioUtil.musicTracks == null) {
                                AudioUtil.initSounds();
                            }
                            List tracks = AudioUtil.musicTracks;
                            if (tracks == null) {
                                AudioUtil.initSounds();
                            }
                            // A track ID is drawn at random from the loaded list and played on
                            // loop; a failed create leaves currentPlayer null, so the next resume
                            // tries again.
                            int trackId = (Integer) tracks.get(RandomService.nextInt(AudioUtil.musicTracks.size()));
                            MediaPlayer player = MediaPlayer.create(AcrossApplication.instance, trackId);
                            AudioUtil.currentPlayer = player;
                            if (player != null) {
                                player.setLooping(true);
                                AudioUtil.currentPlayer.start();
                            }
                        } catch (Exception e) {
                            ReportHelper.logError(e, "AudioUtil_startMusic");
                        }
                    }
                }
            }
            // The session is built only in the STARTED state, so a resume after a pause keeps the
            // game in progress instead of starting it again.
            if (state == GameState.STARTED) {
                GameData gameData = SessionService.currentGame;
                GameSession session = new GameSession();
                session.gameData = gameData;
                Result result = new Result();
                session.result = result;
                result.bonusCount = 0;
                result.wordsSolved = 0;
                result.totalWords = gameData.getPuzzleDataList().size();
                Score score = new Score();
                score.countType = gameData.getCountType();
                score.gameType = gameData.getGameType();
                score.timestamp = new Date().getTime();
                score.penalties = 0;
                score.solved = 0;
                score.elapsedMillis = 0L;
                result.bestScore = score;
                // The index starts at -1 and the first puzzle is loaded by the nextWord call below
                // through session.nextPuzzle.
                session.wordIndex = -1;
                session.correct = false;
                session.bonus = 0;
                session.initialHints = 0;
                session.input = "";
                this.session = session;
                this.state = GameState.IN_PROGRESS;
                nextWord();
            } else if (state == GameState.PAUSED) {
                this.state = GameState.IN_PROGRESS;
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The player is stopped, released and set to null, so onPostResume's null check picks a
        // new track when the screen returns.
        if (AudioService.musicEnabled) {
            // stop and release the background music
            synchronized (AudioUtil.class) {
                MediaPlayer player = AudioUtil.currentPlayer;
                if (player != null) {
                    if (player.isPlaying()) {
                        AudioUtil.currentPlayer.stop();
                    }
                    AudioUtil.currentPlayer.release();
                    AudioUtil.currentPlayer = null;
                }
            }
        }
    }
}
