/*
 * Serializable description of one game: the puzzles to play, the chosen length and difficulty, and
 * the fixFocus flag. GameDataService fills it through the setters, and GameSession reads it as
 * play moves from word to word.
 */
package au.com.elnenix.awords.app.model;

import au.com.elnenix.awords.core.model.GameType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameData implements Serializable {

    private List<PuzzleData> puzzleDataList;
    private CountType countType;
    private GameType gameType;
    private Boolean fixFocus;

    public final CountType getCountType() {
        return this.countType;
    }
    public final GameType getGameType() {
        return this.gameType;
    }
    public final List<PuzzleData> getPuzzleDataList() {
        return this.puzzleDataList;
    }
    /**
     * Must be set before GameSession.typeLetter runs, since that method unboxes it in a condition
     * and a null would throw.
     */
    public final Boolean getFixFocus() {
        return this.fixFocus;
    }
    public final void setCountType(CountType countType) {
        this.countType = countType;
    }
    public final void setFixFocus(Boolean fixFocus) {
        this.fixFocus = fixFocus;
    }
    public final void setGameType(GameType gameType) {
        this.gameType = gameType;
    }
    /**
     * Takes a raw ArrayList and stores that list itself; GameDataService hands over its shuffled
     * puzzle list here.
     */
    public final void setPuzzleDataList(ArrayList puzzleDataList) {
        this.puzzleDataList = puzzleDataList;
    }
}
