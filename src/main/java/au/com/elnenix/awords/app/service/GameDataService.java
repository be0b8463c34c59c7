/*
 * Builds the puzzle list for a new game. It loads ten encrypted blobs for every word wanted,
 * decrypts them with a second key taken from the application key, keeps one clue per entry that
 * has the chosen difficulty, then picks and shuffles the required number. All failures become an
 * AcrossException, and a GameData is built only on success.
 */
package au.com.elnenix.awords.app.service;

import android.util.Base64;

import au.com.elnenix.awords.app.exception.AcrossException;
import au.com.elnenix.awords.app.model.CountType;
import au.com.elnenix.awords.app.model.GameData;
import au.com.elnenix.awords.app.model.PuzzleData;
import au.com.elnenix.awords.app.module.AcrossApplication;
import au.com.elnenix.awords.app.util.AppUtil;
import au.com.elnenix.awords.core.model.ClueData;
import au.com.elnenix.awords.core.model.GameType;
import au.com.elnenix.awords.core.service.ClueDataServiceProxy;
import au.com.elnenix.awords.core.service.RandomService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class GameDataService {

    public static GameData createGameData(CountType countType, GameType gameType, boolean fixFocus)
            throws AcrossException {
        ArrayList<PuzzleData> puzzleList = new ArrayList<>(),
                puzzleLevelList;
        try {
            int noOfWords = countType.getCount();
            Integer level = gameType.getLevel();

            // Asks for ten times the word count, e.g. LONG wants 20 words and so loads 200 blobs,
            // leaving room for entries with no clue at the chosen level.
            HashSet cBSetList = ClueDataContainerLoader.loadContainer(noOfWords * 10).clueBlobs;
            String appKey = AppUtil.getAppKey(AcrossApplication.instance);
            int length = appKey.length();
            // This key joins characters 16 to 31, the 8 characters that end 16 before the end, and
            // the last 8 characters.
            ArrayList<ClueData> cDataList = (ArrayList<ClueData>) ClueDataServiceProxy.unwrapClues(cBSetList,
                    Base64.encode((appKey.substring(16, 32) + appKey.subSequence(length - 24, length - 16) +
                            appKey.subSequence(length - 8, length)).getBytes(), Base64.NO_WRAP));
            for (ClueData cd : cDataList) {
                // The clues list holds level numbers as text, and their positions line up with
                // entries in the words list.
                ArrayList<String> levelList = cd.clues;
                String lStr = "" + level;
                ArrayList<Integer> lvlIdxList = new ArrayList<>();
                for (int i = 0; i < levelList.size(); i++) {
                    if (levelList.get(i).equals(lStr)) {
                        lvlIdxList.add(i);
                    }
                }
                int listSize = lvlIdxList.size();
                // Entries with no clue at this level add nothing; otherwise one matching position
                // is drawn at random and that entry from words becomes the clue, with the title as
                // the answer.
                if (listSize > 0) {
                    Integer wIndex = lvlIdxList.get(RandomService.nextInt(listSize));
                    puzzleList.add(new PuzzleData(cd.title, level, (String) cd.words.get(wIndex)));
                }
            }
            puzzleLevelList = new ArrayList<>();
            // When too few puzzles matched, all of them are used and the game is shorter than the
            // count asked for; e.g. 15 matches for SHORT gives a 15-word game.
            if (puzzleList.size() < noOfWords) {
                puzzleLevelList.addAll(puzzleList);
            } else {
                ArrayList<Integer> indexList = (ArrayList<Integer>) RandomService.pickDistinct(noOfWords, puzzleList.size());
                for (Integer idx : indexList) {
                    puzzleLevelList.add(puzzleList.get(idx.intValue()));
                }
            }
            // Shuffled so the play order does not follow the order the entries were loaded in.
            Collections.shuffle(puzzleLevelList);
        } catch (Exception e) {
            throw new AcrossException(e);
        }

        GameData gameData = new GameData();
        gameData.setCountType(countType);
        gameData.setGameType(gameType);
        gameData.setPuzzleDataList(puzzleLevelList);
        gameData.setFixFocus(fixFocus);
        return gameData;
    }

}
