// Stand-in for AndroidX's splash-screen installer, which no registry here serves. The app's theme
// names no splash screen, so there is no theme to swap before the activity is created.
package androidx.core.splashscreen;

import android.app.Activity;

public class StartupHandler {
    protected final Activity activity;

    public StartupHandler(Activity activity) {
        this.activity = activity;
    }

    public void apply() {
    }
}
