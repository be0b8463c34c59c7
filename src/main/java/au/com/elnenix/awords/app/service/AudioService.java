/*
 * Static sound, music and vibration flags, loaded once by init from settings that default to true
 * when never saved. playFeedback reads the vibration and sound flags to decide whether to vibrate
 * and play the click; the music flag is only stored here.
 */
package au.com.elnenix.awords.app.service;

import au.com.elnenix.awords.app.R;
import au.com.elnenix.awords.app.util.AudioUtil;
import au.com.elnenix.awords.app.util.ReportHelper;

public class AudioService {
    public static boolean soundEnabled;
    public static boolean musicEnabled;
    public static boolean vibrationEnabled;

    /**
     * Loads the sounds first and reads the three settings after; if any step throws, the error is
     * logged and the flags not yet read keep their earlier values, which start out false.
     */
    public static synchronized void init() {
        try {
            AudioUtil.initSounds();
            musicEnabled = SettingsService.getBooleanSetting("pref_last_game_music");
            soundEnabled = SettingsService.getBooleanSetting("pref_last_game_sound");
            vibrationEnabled = SettingsService.getBooleanSetting("pref_last_game_vib");
        } catch (Exception e) {
            ReportHelper.logError(e, "AudioService_init");
        }
    }

    /**
     * Each effect runs only if its own flag is on, so either can play without the other.
     */
    public static void playFeedback() {
        if (vibrationEnabled) {
            AudioUtil.vibrate();
        }
        if (soundEnabled) {
            AudioUtil.playSound(R.raw.click);
        }
    }
}
