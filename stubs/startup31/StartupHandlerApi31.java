// Stand-in for AndroidX's splash-screen installer on API 31 and up, where the platform shows the
// splash screen itself; see StartupHandler.
package startup31;

import android.app.Activity;

import startup.StartupHandler;

public class StartupHandlerApi31 extends StartupHandler {
    public StartupHandlerApi31(Activity activity) {
        super(activity);
    }
}
