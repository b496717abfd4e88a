package com.seldenex.unseen.nolastseen.hidebluetick.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class LocalDatabase {
    /**
     * Used as the file mode by every accessor below. The constructor passes MODE_PRIVATE itself.
     */
    public int mode = Context.MODE_PRIVATE;

    /**
     * Reassigned by open() and by every accessor below; code that reads this field directly sees
     * the handle from the most recent call.
     */
    public SharedPreferences preferences;
    /**
     * Key names inside the preferences file; renaming one of these strings orphans any value
     * already saved under the old name.
     */
    public String selectKey = "select";
    public String batteryStandbyKey = "batterystandby";
    public String batterySmsKey = "batterysms";
    public String batteryVideoKey = "batteryvideo";
    public String settingsNotKey = "settingsNot";
    public String selectedColorKey = "selectedColor";
    public String darkThemeKey = "Darktheme";
    public String chatHeadKey = "chatHead";
    private Context context;

    @SuppressLint("CommitPrefEdits")
    public LocalDatabase(Context context) {
        this.context = context;
        if (context != null) {
            preferences = context.getSharedPreferences("TodoPrefrences", Context.MODE_PRIVATE);
        }
        preferences.edit();
    }
    /**
     * Refreshes the shared field using the configured mode; the accessors don't depend on this
     * call because each one fetches the file itself.
     */
    public void open() {
        preferences = context.getSharedPreferences("TodoPrefrences", mode);
    }
    public boolean isDarkTheme() {
        preferences = context.getSharedPreferences("TodoPrefrences", mode);
        return preferences.getBoolean(darkThemeKey, false); // default, false
    }
    public int getSelect() {
        preferences = context.getSharedPreferences("TodoPrefrences", mode);
        // Returns 0 until setSelect-style code stores a value under "select"; this class itself
        // only reads the key.
        return preferences.getInt(selectKey, 0);
    }
    public boolean isChatHead() {
        preferences = context.getSharedPreferences("TodoPrefrences", mode);
        return preferences.getBoolean(chatHeadKey, false);
    }
    public int getSelectedColor() {
        preferences = context.getSharedPreferences("TodoPrefrences", mode);
        // Defaults to 1, not 0, when no color has been stored yet.
        return preferences.getInt(selectedColorKey, 1);
    }
    public String getSettingsNot() {
        preferences = context.getSharedPreferences("TodoPrefrences", mode);
        // Returns the text "ON" until setSettingsNot stores something else; the stored string is
        // returned as-is, with no check against an allowed set.
        return preferences.getString(settingsNotKey, "ON");
    }
    public void setDarkTheme(boolean value) {
        preferences = context.getSharedPreferences("TodoPrefrences", mode);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(darkThemeKey, value);
        // apply() doesn't report failure; a getter called right after still sees the new value
        // because the in-memory copy is updated first.
        editor.apply();
    }
    public void setBatteryStandby(String value) {
        preferences = context.getSharedPreferences("TodoPrefrences", mode);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(batteryStandbyKey, value);
        editor.apply();
    }
    public void setBatterySms(String value) {
        preferences = context.getSharedPreferences("TodoPrefrences", mode);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(batterySmsKey, value);
        editor.apply();
    }
    public void setBatteryVideo(String value) {
        preferences = context.getSharedPreferences("TodoPrefrences", mode);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(batteryVideoKey, value);
        editor.apply();
    }
    public void setChatHead(boolean value) {
        preferences = context.getSharedPreferences("TodoPrefrences", mode);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(chatHeadKey, value);
        editor.apply();
    }
    public void setSelectedColor(int value) {
        preferences = context.getSharedPreferences("TodoPrefrences", mode);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(selectedColorKey, value);
        editor.apply();
    }
    public void setSettingsNot(String value) {
        preferences = context.getSharedPreferences("TodoPrefrences", mode);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(settingsNotKey, value);
        editor.apply();
    }

}
