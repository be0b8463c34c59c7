/*
 * Tracks one play-through: which word is current, what has been typed, the timers and the hints
 * allowed. gameData and result, with its bestScore, must be set first, and wordIndex must be -1
 * before the first nextPuzzle so it lands on 0 and stamps the session start. nextPuzzle looks up
 * hints by word length in a per-difficulty table cached in HintService.hintCache, which is shared
 * by every session. typeLetter edits input, using matchesPrefix and the fixFocus flag to decide
 * whether to append or replace.
 */
package au.com.elnenix.awords.app.service;

import au.com.elnenix.awords.app.model.GameData;
import au.com.elnenix.awords.app.model.PuzzleData;
import au.com.elnenix.awords.app.model.Result;
import au.com.elnenix.awords.app.model.Score;
import au.com.elnenix.awords.core.model.GameType;
import au.com.elnenix.awords.core.service.HintService;

import java.util.HashMap;
import java.util.Map;

public class GameSession {

    public GameData gameData;

    public PuzzleData currentPuzzle;

    public Result result;

    /**
     * Index into the puzzle list; nextPuzzle moves it forward by one.
     */
    public int wordIndex;

    public String input;

    public long sessionStartTime;

    public long puzzleStartTime;

    /**
     * Set per word from the hint table; getHintScore reads it to size the bonus.
     */
    public int hintsRemaining;

    public boolean correct;

    public int bonus;

    public int initialHints;

    public GameSession()
    {
    }

    public final int getTypedLength() {
        // Gives 0 for an empty string and otherwise the input's length.
        return isInputEmpty() ? 0 : input.length();
    }

    /**
     * Bonus of 30 minus 10 for each hint used out of a base of 2. One hint left gives 20, none
     * left gives 10, and more than 2 left stays at 30. It is 0 when the answer is not correct.
     */
    public final int getHintScore() {
        int score = 0;
        if (correct) {
            score = 30;
            int hUsed = 2 - hintsRemaining;
            score = score - 10 * (hUsed >= 0 ? hUsed : 0);
        }
        return score;
    }

    public final String getDisplayedWord() {
        // Yields one character per letter of the answer, typed characters first and a bullet for
        // each letter not yet typed; e.g. answer CAT with input c gives c and two bullets. Typed
        // characters past the answer's length are not shown.
        StringBuilder sb = new StringBuilder();
        String typedStr = input;
        String word = currentPuzzle.getWord();
        for (int i = 0; i < word.length(); i++) {
            if (i < getTypedLength()) {
                sb.append("" + typedStr.charAt(i));
            } else {
                sb.append("\u2022");
            }
        }
        return sb.toString();
    }

    public final void nextPuzzle() {
        // Does nothing on the last word, so the index never runs past the list.
        if (!isLastPuzzle()) {
            wordIndex++;
            currentPuzzle = this.gameData
                    .getPuzzleDataList().get(wordIndex);
            // Only the step onto the first word stamps the session start; every step stamps the
            // word start.
            if (this.wordIndex == 0) {
                sessionStartTime = System.currentTimeMillis();
            }
            puzzleStartTime = System.currentTimeMillis();
            GameType level = this.gameData.getGameType();
            int noOfLetters = this.currentPuzzle.getWord().length();
            // Built once per difficulty and then reused from the shared cache by later sessions.
            if (HintService.hintCache == null) {
                HintService.hintCache = new HashMap<>();
            }
            Map hintMap = (Map) HintService.hintCache.get(level);
            if (hintMap == null) {
                HashMap newMap = new HashMap<>();
                hintMap = newMap;
                // hints per word length, built as a chain of put helpers
                int ordinal = level.ordinal();
                // Innermost calls run first, each storing its letters-to-hints pair and returning
                // the next length, and the outer put stores length 12. For ordinal 0 this gives
                // lengths 1 to 2 one hint, 3 to 4 two, 5 to 6 three, 7 to 8 four, 9 to 10 five and
                // 11 to 12 six.
                if (ordinal == 0) {
                    newMap.put(putHints(6, newMap,
                            putHints(5, newMap,
                            putHints(5, newMap,
                            putHints(4, newMap,
                            putHints(4, newMap,
                            putHints(3, newMap,
                            putHints(3, newMap,
                            putHints(2, newMap, putHints(2, newMap, putHints(1, newMap, putHints(1, newMap, 1, 2), 3), 4), 5), 6), 7), 8),
                            9), 10), 11), 12), 6);
                } else if (ordinal == 1) {
                    // Ordinal 1 gives length 1 no hints, 2 to 3 one, 4 to 5 two, 6 to 7 three, 8
                    // to 9 four, 10 to 11 five and 12 six.
                    newMap.put(putHints(5, newMap,
                            putHints(5, newMap,
                            putHints(4, newMap,
                            putHints(4, newMap,
                            putHints(3, newMap,
                            putHints(3, newMap,
                            putHints(2, newMap,
                            putHints(2, newMap, putHints(1, newMap, putHints(1, newMap, putHints(0, newMap, 1, 2), 3), 4), 5), 6), 7),
                            8), 9), 10), 11), 12), 6);
                } else if (ordinal == 2) {
                    // Ordinal 2 gives lengths 1 to 3 no hints, 4 to 5 one, 6 to 8 two, 9 to 10
                    // three and 11 to 12 four; any other ordinal caches an empty table.
                    newMap.put(putHints(4, newMap,
                            putHints(3, newMap,
                            putHints(3, newMap,
                            putHints(2, newMap,
                            putHints(2, newMap,
                            putHints(2, newMap,
                            putHints(1, newMap,
                            putHints(1, newMap, putHints(0, newMap, putHints(0, newMap, putHints(0, newMap, 1, 2), 3), 4), 5), 6),
                            7), 8), 9), 10), 11), 12), 4);
                }
                if (HintService.hintCache == null) {
                    HintService.hintCache = new HashMap<>();
                }
                HintService.hintCache.put(level, hintMap);
            }
            // Two hints is the fallback for lengths missing from the table, such as words over 12
            // letters or any word under an empty table.
            hintsRemaining = initialHints = 2;
            Integer hints = (Integer) hintMap.get(noOfLetters);
            if (hints != null) {
                hintsRemaining = initialHints = hints;
            }
            this.input = "";
        }
    }

    /**
     * Puts letters -> hints into the map and returns next, so nested calls fill a table.
     */
    private static Integer putHints(int hints, Map map, int letters, int next) {
        // Returning next lets the calls nest, each passing the following length outward.
        map.put(letters, hints);
        return next;
    }

    public final boolean isInputEmpty() {
        // True only for a non-null empty string; null counts as not empty.
        return this.input != null && this.input.isEmpty();
    }

    public final boolean isWordIncomplete() {
        return getTypedLength() < this.currentPuzzle.getWord().length();
    }

    public final boolean isLastPuzzle() {
        // On the last word it also records elapsed time on bestScore once, while that is still 0,
        // so repeated calls keep the first reading.
        boolean result = (wordIndex + 1) == this.gameData.getPuzzleDataList().size();
        if (result) {
            Score bestScore = this.result.bestScore;
            if (bestScore.elapsedMillis == 0) {
                bestScore.elapsedMillis = System.currentTimeMillis() - sessionStartTime;
            }
        }
        return result;
    }

    public final boolean typeLetter(final String letter) {
        String typedStr = input;
        String currInput;
        // This arrow string removes the last typed character and is never itself typed.
        if (letter.equals("\u2190")) {
            if (!isInputEmpty()) {
                currInput = typedStr.substring(0,
                        typedStr.length() - 1);
                input = currInput;
            }
        } else if (isWordIncomplete() || !matchesPrefix(this.input)) {
            if (this.gameData.getFixFocus()) {
                // With fixFocus, a wrong input that stays wrong with the new letter has its last
                // character replaced instead; e.g. answer CAT, input CAX, letter T gives CAT
                // rather than CAXT.
                boolean isChangedGuess = !isInputEmpty() && !matchesPrefix(this.input)
                        && !matchesPrefix(typedStr + letter);
                if (!isChangedGuess) {
                    this.input = typedStr + letter;
                } else {
                    this.input = typedStr.substring(0,
                            typedStr.length() - 1) + letter;
                }
            } else {
                this.input = typedStr + letter;
            }
        }
        // True once the typed length reaches the answer's length, whether or not it matches.
        return !this.isWordIncomplete();
    }

    public final boolean matchesPrefix(String text) {
        boolean result = false;
        // Null, empty, or longer than the answer never matches; otherwise the comparison ignores
        // case, so cA matches CAT.
        if (text != null && !text.isEmpty()) {
            String word = this.currentPuzzle.getWord();
            result = text.length() > word.length() ? false : text
                    .equalsIgnoreCase(word
                            .substring(0, text.length()));
        }
        return result;
    }
}
