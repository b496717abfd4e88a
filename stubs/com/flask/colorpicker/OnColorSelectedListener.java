// Stand-in for the colour-picker library com.flask.colorpicker, which no registry here serves:
// a small working replacement, written from the callers, built from plain SeekBars.
package com.flask.colorpicker;

/** Called with the current colour each time the user changes it. */
public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
