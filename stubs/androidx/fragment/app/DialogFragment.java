// Stand-in for AndroidX's DialogFragment, which no registry here serves: the platform
// DialogFragment does the work.
package androidx.fragment.app;

public class DialogFragment extends android.app.DialogFragment {
}
