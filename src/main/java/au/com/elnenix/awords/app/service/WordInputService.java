/*
 * Input helpers for the word field: a filter that admits only letters, and listener classes for
 * text changes, the Done action, the delete key and gaining focus. The filter is static and can be
 * used alone; the other classes are inner classes and need a WordInputService instance to build.
 */
package au.com.elnenix.awords.app.service;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class WordInputService {
    //Filter to allow only alphabets
    public static class AcrosswordsInputfilter implements InputFilter {
        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                         int dstart, int dend) {
            // One non-letter anywhere in the inserted text rejects the whole insert by returning
            // an empty string; e.g. pasting ab1 inserts nothing. Returning null keeps the text as
            // it came. Character.isLetter also accepts letters outside the Latin alphabet.
            for (int i = start; i < end; i++) {
                if (!Character.isLetter(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    }

    public class AcrosswordsTextWatcher implements TextWatcher {

        @Override
        public final void afterTextChanged(Editable text) {
           throw null;
        }

        @Override
        public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
          throw null;
        }

        @Override
        public final void onTextChanged(CharSequence text, int start, int before, int count) {
        }
    }

    //class which intercepts Enter Key
    public class AcrosswordsEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Done action is handled; returning false for other actions leaves them to
            // the default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
              throw null;
            }
            return false;
        }
    }
    public class AcrosswordsKeyListener implements View.OnKeyListener {

        @Override
        public final boolean onKey(View view, int keyCode, KeyEvent event) {
            // Handling only the key-down event keeps one press of delete from acting twice.
            if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
               throw null;
            }
            return false;
        }
    }

    /**
     * Handles focus gain of an input view
     */
    class AcrosswordsFocusListener implements View.OnFocusChangeListener {
        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                v.getId();
                throw null;
            }
        }

    }
}
