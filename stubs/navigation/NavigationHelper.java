// Stand-in for AndroidX's NavUtils, which no registry here serves: goes up to the parent activity
// that the manifest names for this one, clearing the screens above it.
package navigation;

import android.app.Activity;
import android.content.Intent;

public class NavigationHelper {
    public static void navigateUp(Activity activity) {
        Intent parent = activity.getParentActivityIntent();
        if (parent != null) {
            activity.startActivity(parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            activity.finish();
        }
    }
}
