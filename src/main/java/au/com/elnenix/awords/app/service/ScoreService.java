package au.com.elnenix.awords.app.service;

import au.com.elnenix.awords.app.model.CountType;
import au.com.elnenix.awords.app.model.Score;
import au.com.elnenix.awords.core.model.GameType;

import java.util.ArrayList;

public class ScoreService {

    /**
     * Reads saved scores: records are separated by percent signs and fields by at signs, in the
     * order solved, timestamp, elapsed millis, count type name, penalties and game type name. Null
     * or empty input gives an empty list. A record with too few fields, a bad number or an unknown
     * type name throws out of this method with no partial recovery. split never yields null
     * entries, so every record becomes a Score.
     */
    public static ArrayList<Score> parseScores(final String highScore) {
        ArrayList<Score> scoreList = new ArrayList<>();
        if (highScore != null && highScore.length() > 0) {
            String[] scores = highScore.split("\\%");
            for (int i = 0; i < scores.length; i++) {
                String score = scores[i];
                Score s = null;
                if (score != null) {
                    s = new Score();
                    String[] fields = score.split("\\@");
                    s.solved = Integer.parseInt(fields[0]);
                    s.timestamp = Long.parseLong(fields[1]);
                    s.elapsedMillis = Long.parseLong(fields[2]);
                    s.countType = CountType.valueOf(fields[3]);
                    s.penalties = Integer.parseInt(fields[4]);
                    s.gameType = GameType.valueOf(fields[5]);
                }
                scoreList.add(s);
            }
        }
        return scoreList;
    }
}
