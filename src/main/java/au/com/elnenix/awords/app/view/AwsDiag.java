package au.com.elnenix.awords.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.p_2;

import au.com.elnenix.awords.app.util.UiHelper;

/**
 * Both callbacks are optional; a null callback is skipped.
 */
public class AwsDiag extends p_2 {
	public View rootView;
	public AwsDiagCallback confirmCallback;
	public AwsDiagCallback cancelCallback;
	public AwsDiag() {
		super();
	}
	@Override
	public final Dialog H(Bundle savedInstanceState) {
		Dialog dialog = super.H(savedInstanceState);
		// Removes the title bar; this has to happen before the dialog's content is attached.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}
	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		if(cancelCallback != null) {
			cancelCallback.call();
		}
		G(false,false);
	}
	
	@Override
	public final View s(LayoutInflater inflater, ViewGroup container) {
	   rootView = inflater.inflate(2131427367, container, false);
	   // Confirm only runs its callback and, unlike cancel, does not call G.
	   rootView.findViewById(2131230927).setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			if(confirmCallback != null) {
				confirmCallback.call();
			}
		}
	});
	   rootView.findViewById(2131230926).setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			if(cancelCallback != null) {
				cancelCallback.call();
			}
			G(false,false);
		}
	});
	   // Both buttons get the same color.
	   UiHelper.applyColor(rootView.findViewById(2131230927), 2131100468);	
	   UiHelper.applyColor(rootView.findViewById(2131230926), 2131100468);
	    return rootView;
	}
}
