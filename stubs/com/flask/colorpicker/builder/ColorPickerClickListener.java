// Stand-in for the colour-picker library com.flask.colorpicker, which no registry here serves:
// a small working replacement, written from the callers, built from plain SeekBars.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Positive-button callback: the dialog, the selected colour and all colours picked. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
