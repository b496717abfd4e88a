// Stand-in for the colour-picker library com.flask.colorpicker, which no registry here serves:
// a small working replacement, written from the callers, built from plain SeekBars.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/** Builder for a colour-picker dialog: a preview plus red, green, blue (and optional alpha) sliders. */
public class ColorPickerDialogBuilder {
    private final Context context;
    private String title;
    private int color = Color.WHITE;
    private ColorPickerView.WHEEL_TYPE wheelType = ColorPickerView.WHEEL_TYPE.CIRCLE;
    private boolean alphaSlider;
    private OnColorSelectedListener changeListener;
    private String positiveText;
    private ColorPickerClickListener positiveListener;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /** Initial colour (ARGB). */
    public ColorPickerDialogBuilder initialColor(int color) {
        this.color = color;
        return this;
    }

    /** Wheel type (kept; the sliders are the same for every type). */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        this.wheelType = type;
        return this;
    }

    public ColorPickerDialogBuilder showAlphaSlider(boolean show) {
        this.alphaSlider = show;
        return this;
    }

    /** Listener called with the colour on every change. */
    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.changeListener = listener;
        return this;
    }

    /** Positive button text and listener. */
    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    /** Negative button text and listener. */
    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /** Builds the dialog; the caller shows it. */
    public AlertDialog build() {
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
                    changeListener.onColorSelected(color);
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
                        // The library passes the colours of every slot in allColors; this passes
                        // only the selected one.
                        positiveListener.onClick(dialog, color, new Integer[] {color});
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
