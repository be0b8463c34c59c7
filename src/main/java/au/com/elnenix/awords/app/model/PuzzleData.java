/*
 * Serializable pairing of an answer word with its clue and difficulty level.
 */
package au.com.elnenix.awords.app.model;

import java.io.Serializable;

public class PuzzleData implements Serializable {

    private String word;
    private String clue;
    private Integer level;

    /**
     * Argument order is word, level, clue; level is stored but nothing here reads it back.
     */
    public PuzzleData(final String word, final Integer level, final String clue) {
        this.clue = clue;
        this.word = word;
        this.level = level;
    }

    public final String getClue() {
        return clue;
    }
    public final String getWord() {
        return word;
    }
}
