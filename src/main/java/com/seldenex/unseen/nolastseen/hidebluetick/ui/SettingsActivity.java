/*
 * Lets the user change app settings from one screen: a notification switch saved as the string ON
 * or OFF, a theme dialog, a dialog that empties stored messages, a chat bubble colour picker and a
 * link to the FAQ screen. onCreate wires every handler and fills the preferenceStore and
 * messageDao fields, which the dialogs and listeners read later. Views are fetched through
 * findCachedView, which keeps each found view in viewCache.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;
import com.seldenex.unseen.nolastseen.hidebluetick.R;
import com.seldenex.unseen.nolastseen.hidebluetick.db.LocalDatabase;
import com.seldenex.unseen.nolastseen.hidebluetick.db.dao.MessageDao;
import com.seldenex.unseen.nolastseen.hidebluetick.db.md_databaseCentral;
import com.seldenex.unseen.nolastseen.hidebluetick.nativeads.NativeBannerAdLoaderFive;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;


public final class SettingsActivity extends AppCompatActivity {

    private SwitchButton notificationSwitch;
    /**
     * Created in onCreate and read by the theme dialog, the switch listener and the colour picker,
     * each of which checks it for null before writing.
     */
    private LocalDatabase preferenceStore;
    private MessageDao messageDao;
    private AdView adView;

    /**
     * A snapshot of the stored notification setting, taken once in onCreate; later toggles write
     * to preferenceStore but do not update this field.
     */
    private String notificationState;

    private FrameLayout adContainer;
    /**
     * Maps a view id to its view for findCachedView; only views that were actually found are
     * stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Each choice saves the dark flag, switches AppCompat night mode for the whole app and closes
     * the dialog, so the saved flag and the applied mode change together.
     */
    private void showThemeDialog() {
        final Dialog alertDialog = new Dialog(this, R.style.CustomDialog);
        alertDialog.setContentView(R.layout.new_layout);

        RadioButton radioDark = alertDialog.findViewById(R.id.radio_dark);
        radioDark.setOnClickListener(view -> {
            Toast.makeText(this, "Dark theme selected", Toast.LENGTH_SHORT).show();
            LocalDatabase localDatabase = preferenceStore;
            if (localDatabase != null) {
                localDatabase.setDarkTheme(true);
            }
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            alertDialog.dismiss();
        });

        RadioButton radioLight = alertDialog.findViewById(R.id.radio_light);
        radioLight.setOnClickListener(view -> {
            Toast.makeText(this, "Light theme selected", Toast.LENGTH_SHORT).show();
            LocalDatabase localDatabase = preferenceStore;
            if (localDatabase != null) {
                localDatabase.setDarkTheme(false);
            }
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    /**
     * Asks before deleting every stored message; yes calls clearAll and no only dismisses.
     */
    private void showClearDataDialog() {
        final Dialog alertDialog = new Dialog(this, R.style.CustomDialog);
        alertDialog.setContentView(R.layout.new_layout_dialog_service);

        Button deleteAllYes = alertDialog.findViewById(R.id.delete_all_yes);
        deleteAllYes.setOnClickListener(view -> {
            MessageDao messageDao = this.messageDao;
            if (messageDao != null) {
                messageDao.clearAll();
            }
            // This toast shows even when messageDao is null and nothing was cleared.
            Toast.makeText(this, "All messages deleted", Toast.LENGTH_SHORT).show();
            alertDialog.dismiss();
        });

        Button deleteAllNo = alertDialog.findViewById(R.id.delete_all_no);
        deleteAllNo.setOnClickListener(view -> {
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);

        adContainer = findViewById(R.id.ll_adview_settings);
        // The native banner loader gets this activity and starts loading while the screen is being
        // built.
        new NativeBannerAdLoaderFive().loadAd(this);

        notificationSwitch = findViewById(R.id.switchNotification);

        preferenceStore = new LocalDatabase(this);
        md_databaseCentral itemDatabase = md_databaseCentral.getInstance(getApplication());
        messageDao = itemDatabase.getMessageDao();

        LocalDatabase localDatabase = preferenceStore;
        notificationState = localDatabase != null ? localDatabase.getSettingsNot() : null;

        // findCachedView returns null for an absent id, so this cast and setOnClickListener, like
        // the lookups below, throw if the layout lacks that view.
        FrameLayout back_btn = (FrameLayout) findCachedView(R.id.back_btn);
        back_btn.setOnClickListener(view -> {
            finish();
        });

        // Any stored value other than exactly OFF leaves the switch on; for example, both null and
        // ON give a checked switch.
        if (Objects.equals(notificationState, "OFF")) {
            if (notificationSwitch != null) {
                // The change listener is attached only further down, so setting this initial state
                // does not write anything back to preferences.
                notificationSwitch.setCheckedImmediately(false);
            }
        } else {
            if (notificationSwitch != null) {
                notificationSwitch.setCheckedImmediately(true);
            }
        }

        Boolean isChecked = notificationSwitch != null ? notificationSwitch.isChecked() : null;
        // requireNonNull throws when the layout has no switchNotification, so the colouring below
        // and the listener setup never run against a missing switch.
        Objects.requireNonNull(isChecked);
        // A green track with a white thumb means on and a red track means off; the listener
        // reapplies the same colours when the user toggles.
        if (isChecked) {
            if (notificationSwitch != null) {
                notificationSwitch.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.green)));
            }
            if (notificationSwitch != null) {
                notificationSwitch.setThumbColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            }
        } else {
            if (notificationSwitch != null) {
                notificationSwitch.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            }
        }

        SwitchButton switchButton = notificationSwitch;
        Objects.requireNonNull(switchButton);
        // Each toggle saves ON or OFF and recolours the track; the thumb is set to white only when
        // switching on, so switching off keeps the last thumb colour.
        switchButton.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                Objects.requireNonNull(notificationSwitch);
                notificationSwitch.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.green)));
                notificationSwitch.setThumbColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                if (preferenceStore != null) {
                    preferenceStore.setSettingsNot("ON");
                }
            } else {
                if (preferenceStore != null) {
                    preferenceStore.setSettingsNot("OFF");
                }
                Objects.requireNonNull(notificationSwitch);
                notificationSwitch.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            }
        });

        RelativeLayout rel_theme = (RelativeLayout) findCachedView(R.id.rel_theme);
        rel_theme.setOnClickListener(view -> {
            showThemeDialog();
        });

        Button btn_clear_alldata = (Button) findCachedView(R.id.btn_clear_alldata);
        btn_clear_alldata.setOnClickListener(view -> {
            showClearDataDialog();
        });

        RelativeLayout rel_faq = (RelativeLayout) findCachedView(R.id.rel_faq);
        rel_faq.setOnClickListener(view -> {
            Intent intent = new Intent(this, FaqsActivity.class);
            startActivity(intent);
        });

        RelativeLayout chatBubbleColor = (RelativeLayout) findCachedView(R.id.chat_bubble_color);
        // Opens a circular colour wheel without an alpha slider; only the ok button saves a
        // colour, since the selection and cancel listeners do nothing.
        chatBubbleColor.setOnClickListener(view -> {
            ColorPickerDialogBuilder colorDialog = ColorPickerDialogBuilder.with(this);
            colorDialog.setTitle("Choose color");
            colorDialog.initialColor(-9337601);
            colorDialog.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
            colorDialog.showAlphaSlider(false);
            colorDialog.setOnColorSelectedListener(i -> {
            });
            // selectedColor is the picked colour as an int; it goes straight to setSelectedColor
            // and is also logged under the tag setPositiveButton.
            colorDialog.setPositiveButton("ok", (dialogInterface, selectedColor, numArr) -> {
                if (preferenceStore != null) {
                    preferenceStore.setSelectedColor(selectedColor);
                }
                Log.d("setPositiveButton", "onCreate:       " + selectedColor);
            });
            colorDialog.setNegativeButton("cancel", (dialogInterface, i) -> {
            });
            colorDialog.build().show();
        });
    }

    /**
     * Destroys the banner AdView, if one was set, before the activity itself is torn down.
     */
    @Override
    protected void onDestroy() {
        AdView adView = this.adView;
        if (adView != null) {
            Objects.requireNonNull(adView);
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Looks in viewCache first and falls back to findViewById; a found view is cached so the next
     * call skips the search, while a missing id is never cached and is searched again on each
     * call.
     */
    public View findCachedView(int viewId) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            if (view != null) {
                map.put(viewId, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
