/*
 * Routes a view click to one of several behaviours chosen by the kind code given at construction,
 * casting the stored target to the type that behaviour expects. Kind 0 leaves the result screen
 * for the start screen, 2 clears a text field, 3 hands off to a dropdown icon delegate, and every
 * other value toggles password masking. The kind and target must agree, or the cast in onClick
 * throws ClassCastException.
 */
package au.com.elnenix.awords.app;

import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import au.com.elnenix.awords.app.service.AudioService;

import com.google.android.material.datepicker.p_2;
import com.google.android.material.textfield.ClearTextIconDelegate;
import com.google.android.material.textfield.DropdownIconDelegate;
import com.google.android.material.textfield.PasswordToggleDelegate;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 3 falls to the password toggle.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its runtime type must match what that branch casts to.
     */
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object obj = target;
        switch (kind) {
            case 0:
                // Plays click feedback, opens StartActivity, then finishes the current activity so
                // it leaves the back stack.
                ResultActivity activity = (ResultActivity) obj;
                AudioService.playFeedback();
                activity.startActivity(new Intent(activity, StartActivity.class));
                activity.finish();
                return;
            case 1:
                p_2 picker = (p_2) obj;
                picker.I();
                throw null;
            case 2:
                // Does nothing when no edit text is attached; otherwise clears its text in place
                // and refreshes the icon even if the text was null.
                ClearTextIconDelegate clearDelegate = (ClearTextIconDelegate) obj;
                EditText editText = clearDelegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.refreshIconState();
                    return;
                }
                return;
            case 3:
                DropdownIconDelegate dropdownDelegate = (DropdownIconDelegate) obj;
                dropdownDelegate.handleIconClick();
                return;
            default:
                // Reached for every kind other than 0, 1, 2 and 3.
                PasswordToggleDelegate toggleDelegate = (PasswordToggleDelegate) obj;
                TextView textView = toggleDelegate.editText;
                if (textView != null) {
                    // Cursor position is saved before the transformation changes and put back
                    // afterwards, so the toggle keeps the caret where the user left it.
                    int selectionEnd = textView.getSelectionEnd();
                    boolean isPassword = false;
                    TextView textView2 = toggleDelegate.editText;
                    // Counts as masked only when a PasswordTransformationMethod is in effect; a
                    // null method means the text is shown plainly.
                    if (!(textView2 == null || textView2.getTransformationMethod() == null || !(toggleDelegate.editText.getTransformationMethod() instanceof PasswordTransformationMethod))) {
                        isPassword = true;
                    }
                    if (isPassword) {
                        toggleDelegate.editText.setTransformationMethod(null);
                    } else {
                        toggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd gives -1 when there is no selection, so nothing is restored
                    // in that case.
                    if (selectionEnd >= 0) {
                        toggleDelegate.editText.setSelection(selectionEnd);
                    }
                    toggleDelegate.refreshIconState();
                    return;
                }
                return;
        }
    }

}
