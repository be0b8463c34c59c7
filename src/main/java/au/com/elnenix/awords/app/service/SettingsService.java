package au.com.elnenix.awords.app.service;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import au.com.elnenix.awords.app.module.AcrossApplication;

/**
 * Reads and writes the default shared preferences of the application instance, so every method
 * needs AcrossApplication.instance to be set.
 */
public class SettingsService {

    public static Boolean getBooleanSetting(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AcrossApplication.instance);
        // An absent key reads as true, so sound, music and vibration start out on.
        return prefs.getBoolean(key, true);
    }
    public static String getStringSetting(String key) {
        String result = null;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AcrossApplication.instance);
        if(prefs != null) {
            result = prefs.getString(key, null);
        }
        return result;
    }
    public static void putBooleanSetting(String key, boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AcrossApplication.instance);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit writes to storage before returning, blocking the calling thread until it is done.
        editor.commit();
    }
}
