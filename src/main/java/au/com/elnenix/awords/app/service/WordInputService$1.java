package au.com.elnenix.awords.app.service;

import android.view.View;

/**
 * Handles focus gain of an input view
 */
class WordInputService$1 implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing.
        if (hasFocus) {
            v.getId();
            throw null;
        }
    }

}
