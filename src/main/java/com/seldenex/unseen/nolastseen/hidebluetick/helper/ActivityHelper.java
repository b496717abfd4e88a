package com.seldenex.unseen.nolastseen.hidebluetick.helper;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

import com.seldenex.unseen.nolastseen.hidebluetick.db.LocalDatabase;

/**
 * Applies the stored theme at the screens that start the app: dark gives night mode, light gives
 * day mode, the same pairing as the theme dialog in SettingsActivity.
 */
public class ActivityHelper {
    public void setup(Activity activity) {
        // The night mode is process-wide, so it applies to every AppCompat screen, not only this
        // one.
        AppCompatDelegate.setDefaultNightMode(new LocalDatabase(activity).isDarkTheme()
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
