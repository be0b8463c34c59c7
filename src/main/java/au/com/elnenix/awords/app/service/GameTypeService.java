package au.com.elnenix.awords.app.service;

import au.com.elnenix.awords.app.exception.AcrossException;
import au.com.elnenix.awords.core.model.GameType;

public class GameTypeService {

    /**
     * Null or empty text throws AcrossException; any other text must match a GameType constant
     * name exactly, or valueOf throws IllegalArgumentException.
     */
    public static GameType parseGameType(String text) throws AcrossException {
        GameType gameType = null;
        if (text != null && text.length() > 0) {
            gameType = GameType.valueOf(text);
        } else {
            throw new AcrossException("Invalid gameType str: " + text);
        }
        return gameType;
    }
}
