// Stand-in for AndroidX's splash-screen installer on API 31 and up, where the platform shows the
// splash screen itself; see StartupHandler.
package androidx.core.splashscreen;

import android.app.Activity;

public class StartupHandlerApi31 extends StartupHandler {
    public StartupHandlerApi31(Activity activity) {
        super(activity);
    }
}
