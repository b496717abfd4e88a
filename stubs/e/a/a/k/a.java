// Stand-in for the colour-picker library the app calls as e.a.a.k.b, which no registry here serves:
// a small working replacement, written from the callers, built from plain SeekBars.
package e.a.a.k;

import android.content.DialogInterface;

/** Positive-button callback: the dialog, the selected colour and all colours picked. */
public interface a {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
