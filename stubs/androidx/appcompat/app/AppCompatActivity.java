// Stand-in for AndroidX AppCompat's AppCompatActivity, which no registry here serves: the platform
// Activity does the work, with its action bar and fragment manager under the names the app calls.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.ActionBar;
import android.app.FragmentManager;
import android.support.v4.media.session.h_2;

public class AppCompatActivity extends Activity {

    /** The action bar, or null when the screen has none. */
    public h_2 v() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new h_2(bar);
    }

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
