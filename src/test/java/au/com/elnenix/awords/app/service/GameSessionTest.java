/*
 * Unit tests for GameSession that need no Android runtime. The session helper builds GameData from
 * plain answer strings at the type's level and attaches a new result and score. It then calls
 * nextPuzzle from index -1, so that the first answer is current and its hints are set. The tests
 * then set fields directly and check hint scoring, the hint table by word length, typing with and
 * without hold focus, prefix matching, and that the elapsed time is fixed when the last puzzle is
 * first reached.
 */
package au.com.elnenix.awords.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import au.com.elnenix.awords.app.model.GameData;
import au.com.elnenix.awords.app.model.PuzzleData;
import au.com.elnenix.awords.app.model.Result;
import au.com.elnenix.awords.app.model.Score;
import au.com.elnenix.awords.core.model.GameType;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class GameSessionTest {

    private static GameSession session(GameType type, boolean holdFocus, String... answers) {
        GameData game = new GameData();
        ArrayList<PuzzleData> puzzles = new ArrayList<>();
        for (String answer : answers) {
            puzzles.add(new PuzzleData(answer, type.getLevel(), "clue"));
        }
        game.setPuzzleDataList(puzzles);
        game.setGameType(type);
        game.setFixFocus(holdFocus);
        GameSession session = new GameSession();
        session.gameData = game;
        session.result = new Result();
        session.result.bestScore = new Score();
        // Starting at -1 makes the first nextPuzzle land on index 0.
        session.wordIndex = -1;
        session.nextPuzzle();
        return session;
    }

    @Test
    public void hintScoreIsThirtyLessTenForEachHintUsedOfTwo() {
        GameSession session = session(GameType.EASY, false, "CAT");
        // CAT in EASY starts with 2 hints. Remaining 2 means none were used and scores 30, 1
        // scores 20, and 0 scores 10. Remaining 3, more than were given, still scores only 30.
        int[][] remainingToScore = {{3, 30}, {2, 30}, {1, 20}, {0, 10}};
        session.correct = true;
        for (int[] pair : remainingToScore) {
            session.hintsRemaining = pair[0];
            assertEquals(pair[1], session.getHintScore());
        }
        // A wrong answer scores 0, whatever hints remain.
        session.correct = false;
        assertEquals(0, session.getHintScore());
    }

    @Test
    public void hintsPerWordLengthFollowTheDifficultyTable() {
        int[] lengths = {1, 3, 4, 8, 12, 13};
        // The row is chosen by type.getIndex() and the column by word length. Row 0 gives 4 hints
        // for 8 letters, and 13 letters gives 2 in every row.
        int[][] hints = {
                {1, 2, 2, 4, 6, 2},
                {0, 1, 2, 4, 6, 2},
                {0, 0, 1, 2, 4, 2}};
        for (GameType type : GameType.values()) {
            for (int i = 0; i < lengths.length; i++) {
                // A word of repeated A makes the length the only thing that varies.
                GameSession session = session(type, false, "A".repeat(lengths[i]));
                assertEquals(type + " " + lengths[i], hints[type.getIndex()][i], session.hintsRemaining);
                // initialHints keeps the starting count, which hint scoring compares against.
                assertEquals(session.hintsRemaining, session.initialHints);
            }
        }
    }

    @Test
    public void typeLetterExtendsOrWithHoldFocusReplacesAWrongLetter() {
        GameSession free = session(GameType.EASY, false, "CAT");
        GameSession held = session(GameType.EASY, true, "CAT");
        for (GameSession session : Arrays.asList(free, held)) {
            // The return value is true only once the word is complete and right, so a right first
            // letter returns false.
            assertFalse(session.typeLetter("C"));
            session.typeLetter("X");
            session.typeLetter("Y");
        }
        // Without hold focus every letter is appended. With it, Y replaces the wrong X, giving CY.
        assertEquals("CXY", free.input);
        assertEquals("CY", held.input);
        held.typeLetter("\u2190");
        assertEquals("C", held.input);
        assertFalse(held.typeLetter("A"));
        assertTrue(held.typeLetter("T"));
        // A finished right word takes no more letters.
        assertTrue(held.typeLetter("S"));
        assertEquals("CAT", held.input);
        // Once solved, the displayed word is the full answer.
        assertEquals("CAT", held.getDisplayedWord());
    }

    @Test
    public void matchesPrefixIgnoresCaseAndRefusesEmptyOrLongerText() {
        GameSession session = session(GameType.EASY, false, "CAT");
        assertTrue(session.matchesPrefix("ca"));
        assertTrue(session.matchesPrefix("CAT"));
        assertFalse(session.matchesPrefix("CB"));
        assertFalse(session.matchesPrefix("CATS"));
        assertFalse(session.matchesPrefix(""));
        // null gives false rather than throwing.
        assertFalse(session.matchesPrefix(null));
    }

    @Test
    public void theLastPuzzleKeepsTheFirstElapsedTime() throws Exception {
        GameSession session = session(GameType.EASY, false, "CAT", "DOG");
        assertFalse(session.isLastPuzzle());
        session.nextPuzzle();
        // The pause makes the elapsed time positive. The second pause would change it if it were
        // worked out again, so equal values show it was kept.
        Thread.sleep(2);
        assertTrue(session.isLastPuzzle());
        long elapsed = session.result.bestScore.elapsedMillis;
        assertTrue(elapsed > 0);
        Thread.sleep(2);
        session.nextPuzzle();
        assertTrue(session.isLastPuzzle());
        assertEquals(elapsed, session.result.bestScore.elapsedMillis);
        // nextPuzzle past the last puzzle stays on the last one.
        assertEquals("DOG", session.currentPuzzle.getWord());
    }
}
