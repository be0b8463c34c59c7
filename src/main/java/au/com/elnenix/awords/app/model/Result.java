package au.com.elnenix.awords.app.model;

/**
 * Mutable tally of a game's outcome plus the best score record.
 */
public class Result {
    public int wordsSolved;
    public int mistakes;
    public int bonusCount;
    public int totalWords;
    public Score bestScore;
}
