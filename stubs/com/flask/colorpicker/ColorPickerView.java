// Stand-in for the colour-picker library com.flask.colorpicker, which no registry here serves:
// a small working replacement, written from the callers, built from plain SeekBars.
package com.flask.colorpicker;

/** Holder of the wheel-type choice. */
public class ColorPickerView {
    /** Wheel type; the stand-in draws the same sliders for both. */
    public enum WHEEL_TYPE {
        CIRCLE,
        FLOWER
    }
}
