/*
 * A title-less dialog fragment that inflates the exit dialog layout and wires its confirm and
 * cancel buttons to optional callbacks held in public fields. The listeners read those fields at
 * click time, so callbacks can be assigned any time before a click. Cancelling by the button and
 * cancelling through the system both run cancelCallback and then dismiss.
 */
package au.com.elnenix.awords.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import au.com.elnenix.awords.app.R;
import au.com.elnenix.awords.app.util.UiHelper;

public class AwsDiag extends DialogFragment {
	public View rootView;
	public AwsDiagCallback confirmCallback;
	public AwsDiagCallback cancelCallback;
	public AwsDiag() {
		super();
	}
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		// Window features must be requested before the dialog's content is set, so this happens as
		// soon as the dialog exists.
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}
	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		if(cancelCallback != null) {
			cancelCallback.call();
		}
		// The callback runs before dismissal, so it still sees the dialog attached.
		dismiss();
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	   rootView = inflater.inflate(R.layout.dialog_exit, container, false);
	   // Confirm only runs its callback and, unlike cancel, does not dismiss the dialog.
	   rootView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			if(confirmCallback != null) {
				confirmCallback.call();
			}
		}
	});
	   rootView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			if(cancelCallback != null) {
				cancelCallback.call();
			}
			dismiss();
		}
	});
	   // Both buttons get the same dialog_button color after their listeners are set.
	   UiHelper.applyColor(rootView.findViewById(R.id.btn_confirm), R.color.dialog_button);	
	   UiHelper.applyColor(rootView.findViewById(R.id.btn_cancel), R.color.dialog_button);
	    return rootView;
	}
}
