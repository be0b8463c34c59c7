// Stand-in for a minified Material date picker class; the click listener calls I() on it.
package com.google.android.material.datepicker;

public class p_2 {
    public void I() {
    }
}
