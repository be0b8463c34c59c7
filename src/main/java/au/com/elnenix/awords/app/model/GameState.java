package au.com.elnenix.awords.app.model;

/**
 * States a game can be in, running from error through to finished.
 */
public enum GameState {
    IN_ERROR,
    IN_PROGRESS,
    PAUSED,
    STARTED,
    FINISHED;

    GameState() {
    }
}
