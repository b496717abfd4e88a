// Stand-in for the colour-picker library the app calls as e.a.a.k.b, which no registry here serves:
// a small working replacement, written from the callers, built from plain SeekBars.
package e.a.a.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import e.a.a.c_2;
import e.a.a.d;

/** Builder for a colour-picker dialog: a preview plus red, green, blue (and optional alpha) sliders. */
public class b {
    private final Context context;
    private String title;
    private int color = Color.WHITE;
    private c_2.c_3 wheelType = c_2.c_3.CIRCLE;
    private boolean alphaSlider;
    private d changeListener;
    private String positiveText;
    private a positiveListener;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;

    private b(Context context) {
        this.context = context;
    }

    public static b n(Context context) {
        return new b(context);
    }

    /** Title. */
    public b k(String title) {
        this.title = title;
        return this;
    }

    /** Initial colour (ARGB). */
    public b f(int color) {
        this.color = color;
        return this;
    }

    /** Wheel type (kept; the sliders are the same for every type). */
    public b m(c_2.c_3 type) {
        this.wheelType = type;
        return this;
    }

    /** Whether to show an alpha slider. */
    public b l(boolean show) {
        this.alphaSlider = show;
        return this;
    }

    /** Listener called with the colour on every change. */
    public b i(d listener) {
        this.changeListener = listener;
        return this;
    }

    /** Positive button text and listener. */
    public b j(String text, a listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    /** Negative button text and listener. */
    public b h(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /** Builds the dialog; the caller shows it. */
    public AlertDialog b() {
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);

        final View preview = new View(context);
        preview.setBackgroundColor(color);
        layout.addView(preview, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * dp)));

        final SeekBar alpha = alphaSlider ? slider(layout, "Alpha", Color.alpha(color)) : null;
        final SeekBar red = slider(layout, "Red", Color.red(color));
        final SeekBar green = slider(layout, "Green", Color.green(color));
        final SeekBar blue = slider(layout, "Blue", Color.blue(color));

        SeekBar.OnSeekBarChangeListener onChange = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                int a = alpha != null ? alpha.getProgress() : Color.alpha(color);
                color = Color.argb(a, red.getProgress(), green.getProgress(), blue.getProgress());
                preview.setBackgroundColor(color);
                if (changeListener != null) {
                    changeListener.a(color);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        };
        for (SeekBar bar : new SeekBar[] {alpha, red, green, blue}) {
            if (bar != null) {
                bar.setOnSeekBarChangeListener(onChange);
            }
        }

        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    if (positiveListener != null) {
                        positiveListener.a(dialog, color, new Integer[] {color});
                    }
                })
                .setNegativeButton(negativeText, (dialog, which) -> {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                })
                .create();
    }

    /** Adds a labelled 0..255 slider starting at {@code value}. */
    private SeekBar slider(LinearLayout layout, String label, int value) {
        TextView text = new TextView(context);
        text.setText(label);
        layout.addView(text);
        SeekBar bar = new SeekBar(context);
        bar.setMax(255);
        bar.setProgress(value);
        layout.addView(bar);
        return bar;
    }
}
