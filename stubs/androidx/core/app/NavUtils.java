// Stand-in for AndroidX's NavUtils, which no registry here serves: goes up to the parent activity
// that the manifest names for this one, clearing the screens above it.
package androidx.core.app;

import android.app.Activity;
import android.content.Intent;

public class NavUtils {
    public static void navigateUpFromSameTask(Activity activity) {
        Intent parent = activity.getParentActivityIntent();
        if (parent != null) {
            activity.startActivity(parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            activity.finish();
        }
    }
}
