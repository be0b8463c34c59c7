// Stand-in for AndroidX's minified DialogFragment, which no registry here serves: the platform
// DialogFragment does the work, and the app's overrides come in under the minified names.
package androidx.fragment.app;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class p_2 extends DialogFragment {

    /** Makes the dialog. */
    public Dialog H(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /** Makes the dialog's view. */
    public View s(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Dismisses the dialog. */
    public void G(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return H(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return s(inflater, container);
    }
}
