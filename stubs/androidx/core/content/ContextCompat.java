// Stand-in for AndroidX Core's ContextCompat, which no registry here serves: hands on to Context.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
