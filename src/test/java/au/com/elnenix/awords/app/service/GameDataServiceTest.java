/*
 * Checks that, for every pair of count and difficulty, GameDataService deals exactly the count's
 * number of puzzles with no answer repeated. It also checks that each puzzle's answer, the game
 * type's level and the clue make up a line of the source file. The level is taken from the game
 * type, so a puzzle dealt at another level fails the lookup.
 */
package au.com.elnenix.awords.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.elnenix.awords.app.model.CountType;
import au.com.elnenix.awords.app.model.GameData;
import au.com.elnenix.awords.app.model.PuzzleData;
import au.com.elnenix.awords.core.model.GameType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameDataServiceTest {

    @Test
    public void everyLengthAndDifficultyGetsItsCountOfDistinctPuzzlesAtItsLevel() throws Exception {
        // The clue source that the raw files are made from: ANSWER|LEVEL|CLUE.
        Set<String> source = new HashSet<>(Files.readAllLines(Path.of("tools/clues.txt")));
        for (CountType count : CountType.values()) {
            for (GameType type : GameType.values()) {
                GameData game = GameDataService.createGameData(count, type, true);
                Set<String> answers = new HashSet<>();
                for (PuzzleData puzzle : game.getPuzzleDataList()) {
                    // The message is the answer, so a failure names the puzzle that could not be
                    // found in the source.
                    assertTrue(puzzle.getWord(), source.contains(puzzle.getWord() + "|" + type.getLevel() + "|" + puzzle.getClue()));
                    answers.add(puzzle.getWord());
                }
                // A set of answers as large as the count means nothing was dealt twice; ten
                // puzzles with one repeat would give a set of nine.
                assertEquals(count + " " + type, count.getCount(), answers.size());
                assertEquals(count.getCount(), game.getPuzzleDataList().size());
            }
        }
    }
}
