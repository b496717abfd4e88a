/*
 * Starts the Start activity under Robolectric and prints its visible view tree, along with any
 * dialog that is showing. It then draws the screen at 1080x1920 into target/start.png. Native
 * graphics mode makes that drawing produce real pixels.
 */
package com.seldenex.unseen.nolastseen.hidebluetick;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The README's start command: launches Start as the launcher does, prints what is on screen and
 * saves target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchStart {

    @Test
    public void launch() throws Exception {
        // setup() runs create, start and resume and makes the window visible, as a real launch
        // would.
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        View decor = start.getWindow().getDecorView();
        System.out.println("== Start ==");
        print(decor, "");
        // A dialog has its own window, so it is printed from that window's decor view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== Dialog ==");
            print(dialog.getWindow().getDecorView(), "");
        }
        // A fixed phone size gives the saved picture stable dimensions.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
    }

    private static void print(View view, String indent) {
        // A hidden view's whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids in the app's own 0x7f resource package get a name looked up; framework ids
        // print without one.
        String id = view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        // A view with neither an id nor text is not printed, but its children still are. For
        // example, a TextView with id title and text "Hi" one level down prints as TextView #title
        // "Hi" after two spaces.
        if (id != null || (text != null && !text.isEmpty())) {
            System.out.println(indent + view.getClass().getSimpleName()
                    + (id != null ? " #" + id : "") + (text != null && !text.isEmpty() ? " \"" + text + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
