// Stand-in for AndroidX's NavUtils, which no registry here serves: goes up to the parent activity
// that the manifest names for this one.
package navigation;

import android.app.Activity;
import android.content.Intent;

public class NavigationHelper {
    public static void navigateUp(Activity activity) {
        Intent parent = activity.getParentActivityIntent();
        if (parent != null) {
            activity.navigateUpTo(parent);
        }
    }
}
