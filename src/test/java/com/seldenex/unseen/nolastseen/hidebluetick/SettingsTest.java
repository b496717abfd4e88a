/*
 * Drives SettingsActivity and Start and checks that each control writes its value through
 * LocalDatabase: the theme dialog, notification switch, bubble colour dialog, clear-all
 * confirmation and FAQ row. Every activity opened through launch is recorded and taken down after
 * its test.
 */
package com.seldenex.unseen.nolastseen.hidebluetick;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import com.kyleduo.switchbutton.SwitchButton;
import com.seldenex.unseen.nolastseen.hidebluetick.db.LocalDatabase;
import com.seldenex.unseen.nolastseen.hidebluetick.ui.FaqsActivity;
import com.seldenex.unseen.nolastseen.hidebluetick.ui.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by launch and emptied of activity life by destroyLaunched.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    private <T extends Activity> ActivityController<T> launch(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        launched.add(controller);
        return controller;
    }

    @After
    public void destroyLaunched() {
        for (ActivityController<?> controller : launched) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Clicks the view, runs pending work and returns the most recently shown dialog, which is the
     * one the click opened.
     */
    private static Dialog clickForDialog(SettingsActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsStoreThemeSwitchColourClearAllAndOpenFaq() {
        ActivityController<SettingsActivity> controller = launch(SettingsActivity.class);
        LocalDatabase prefs = new LocalDatabase(app);

        // Choosing dark both stores the flag and switches the app-wide default night mode.
        clickForDialog(controller.get(), R.id.rel_theme).findViewById(R.id.radio_dark).performClick();
        idle();
        assertTrue(prefs.isDarkTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        SettingsActivity activity = controller.get();

        SwitchButton notifications = activity.findViewById(R.id.switchNotification);
        // With nothing stored the switch starts on, and one click stores "OFF".
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertEquals("OFF", prefs.getSettingsNot());

        activity.findViewById(R.id.chat_bubble_color).performClick();
        idle();
        AlertDialog colour = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the colour dialog without choosing a colour stores -9337601.
        colour.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(-9337601, prefs.getSelectedColor());

        store("Ann", "hi", 1, "2024 03 05, 14:07:09");
        store("Bob", "yo", 2, "2024 03 05, 14:08:00");
        store("Cat", "hey", 3, "2024 03 05, 14:09:00");
        Dialog clear = clickForDialog(activity, R.id.btn_clear_alldata);
        // "No" closes the dialog and keeps all three rows; a fresh dialog is then opened and its
        // "yes" deletes them all.
        clear.findViewById(R.id.delete_all_no).performClick();
        assertFalse(clear.isShowing());
        assertEquals(3, storedMessages().size());
        clickForDialog(activity, R.id.btn_clear_alldata).findViewById(R.id.delete_all_yes).performClick();
        assertEquals(0, storedMessages().size());

        activity.findViewById(R.id.rel_faq).performClick();
        Intent faq = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaqsActivity.class.getName(), faq.getComponent().getClassName());
    }

    @Test
    public void startAppliesTheStoredTheme() {
        LocalDatabase prefs = new LocalDatabase(app);
        // The default night mode is global state, so each launch is checked right after the stored
        // flag changes.
        prefs.setDarkTheme(true);
        launch(Start.class);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        prefs.setDarkTheme(false);
        launch(Start.class);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void storedOffShowsTheSwitchOff() {
        // Written before launch, so the switch must read the stored value when the screen is
        // created.
        new LocalDatabase(app).setSettingsNot("OFF");
        SettingsActivity activity = launch(SettingsActivity.class).get();
        assertFalse(((SwitchButton) activity.findViewById(R.id.switchNotification)).isChecked());
    }
}
