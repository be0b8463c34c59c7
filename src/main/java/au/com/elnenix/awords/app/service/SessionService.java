package au.com.elnenix.awords.app.service;

import au.com.elnenix.awords.app.model.GameData;
import au.com.elnenix.awords.app.model.Result;

/**
 * Static slots holding the current game data and its result for any code that reads them.
 */
public class SessionService {
    public static GameData currentGame;
    public static Result currentResult;
}
