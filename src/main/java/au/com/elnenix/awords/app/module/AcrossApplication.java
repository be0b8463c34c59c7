/*
 * Application entry point that stores itself in the static instance before anything else, because
 * SettingsService and the clue loaders read AcrossApplication.instance. It then loads preference
 * defaults ahead of AudioService.init, which reads those preferences. Startup failures are logged
 * and not rethrown, so the app still comes up. On terminate it releases sounds while holding the
 * AudioService class lock.
 */
package au.com.elnenix.awords.app.module;

import android.app.Application;
import android.preference.PreferenceManager;
import android.util.Log;

import au.com.elnenix.awords.app.R;
import au.com.elnenix.awords.app.service.AudioService;
import au.com.elnenix.awords.app.util.AudioUtil;
import au.com.elnenix.awords.app.util.ReportHelper;
import au.com.elnenix.awords.app.util.UiHelper;

public class AcrossApplication extends Application {

    public static AcrossApplication instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        try {
            // Passing true reads the defaults again on every start, filling in any keys that are
            // absent.
            PreferenceManager.setDefaultValues(this, R.xml.preferences, true);
            String tag = ReportHelper.tag;
            AudioService.init();
            UiHelper.init();
        } catch (Exception e) {
            Log.e(AcrossApplication.class.getName(), "onCreate", e);
        }
    }

    @Override
    public final void onTerminate() {
        // Same lock as the synchronized AudioService.init, so releasing cannot overlap loading.
        synchronized (AudioService.class) {
            try {
                AudioUtil.releaseSounds();
            } catch (Exception e) {
                ReportHelper.logError(e, "AudioService_destroy");
            }
        }
        super.onTerminate();
    }
}
