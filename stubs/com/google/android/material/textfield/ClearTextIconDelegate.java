// Stand-in for Material's clear-text end icon: the icon shows while its field has text.
package com.google.android.material.textfield;

import android.widget.EditText;

public class ClearTextIconDelegate {
    public EditText editText;
    public boolean iconVisible;

    public void refreshIconState() {
        iconVisible = editText != null && editText.length() > 0;
    }
}
