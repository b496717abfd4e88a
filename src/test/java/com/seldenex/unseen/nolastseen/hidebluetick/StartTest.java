/*
 * Exercises the start screen and the smaller screens it opens: the notification-access prompt, the
 * drawer and each menu row's target activity. It also covers the share and rate intents, the
 * chat-head switch and its overlay permission, and the connectivity check on the privacy row. The
 * about screen, direct-chat screen and WhatsApp web screen are tested too. Started intents are
 * read back one at a time through the next helper.
 */
package com.seldenex.unseen.nolastseen.hidebluetick;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;

import com.kyleduo.switchbutton.SwitchButton;
import com.seldenex.unseen.nolastseen.hidebluetick.db.LocalDatabase;
import com.seldenex.unseen.nolastseen.hidebluetick.ui.SettingsActivity;
import com.seldenex.unseen.nolastseen.hidebluetick.ui.StatusActivity;
import com.seldenex.unseen.nolastseen.hidebluetick.ui.md_AboutUsActivity;
import com.seldenex.unseen.nolastseen.hidebluetick.ui.md_GallryActvty;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    private static Start start() {
        return Robolectric.buildActivity(Start.class).setup().get();
    }

    /**
     * Consumes the most recent intent the activity started, or returns null if none is left.
     */
    private static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheDrawerAndTheNotificationAccessPrompt() {
        Start start = start();
        DrawerLayout drawer = start.findViewById(R.id.drawer_layout);
        // The access prompt is already shown right after launch.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());

        // "Yes" closes the prompt and opens the system notification-listener settings.
        prompt.findViewById(R.id.noti_yes).performClick();
        assertFalse(prompt.isShowing());
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", next(start).getAction());

        start.findViewById(R.id.drawer_menu_icon).performClick();
        // The drawer slides in over time, so this takes 20 steps of computeScroll plus 50 ms of
        // looper time each, one second in all, before checking that it is open.
        for (int frame = 0; frame < 20; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(drawer.isDrawerOpen(start.findViewById(R.id.nav_views)));
    }

    @Test
    public void rowsOpenTheirScreensWhenNoAdIsLoaded() {
        Start start = start();
        // Parallel arrays: the row at index i must open screens[i]. Two rows share
        // SettingsActivity and two share StatusActivity.
        int[] rows = {R.id.unseen, R.id.status_saver, R.id.direct_chat, R.id.whatsapp_web, R.id.wa_gallery,
                R.id.settings_wa, R.id.watsapp_status, R.id.aboutUs, R.id.settings};
        Class<?>[] screens = {MainActivity.class, StatusActivity.class, JzDirectChatActivity.class,
                WebviewActivity.class, md_GallryActvty.class, SettingsActivity.class, StatusActivity.class,
                md_AboutUsActivity.class, SettingsActivity.class};
        // Drops the latest intent started during setup, so each next(start) in the loop returns
        // the intent of the row just clicked.
        next(start);
        for (int i = 0; i < rows.length; i++) {
            start.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next(start).getComponent().getClassName());
        }

        start.findViewById(R.id.ln_share).performClick();
        // Share starts a chooser, and the wrapped intent in EXTRA_INTENT carries this package's
        // Play Store link.
        Intent share = next(start).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + start.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        start.findViewById(R.id.ln_rateus).performClick();
        // Rate opens the market: URI for this package.
        assertEquals("market://details?id=" + start.getPackageName(), next(start).getDataString());
    }

    @Test
    public void chatHeadSwitchNeedsOverlayPermissionAndIsRestored() {
        // With overlays denied, turning the switch on asks for MANAGE_OVERLAY_PERMISSION with
        // request code 20. It stores nothing and sets the switch back off.
        ShadowSettings.setCanDrawOverlays(false);
        Start start = start();
        SwitchButton sw = start.findViewById(R.id.noti_sw);
        sw.setChecked(true);
        ShadowActivity.IntentForResult request = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(20, request.requestCode);
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", request.intent.getAction());
        assertFalse(new LocalDatabase(start).isChatHead());
        assertFalse(sw.isChecked());

        // With overlays allowed, the switch stores the flag and makes no permission request.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<Start> controller = Robolectric.buildActivity(Start.class).setup();
        ((SwitchButton) controller.get().findViewById(R.id.noti_sw)).setChecked(true);
        assertTrue(new LocalDatabase(start).isChatHead());
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());

        // After recreation the switch comes back on from the stored flag, and turning it off
        // clears the flag.
        controller.recreate();
        assertTrue(((SwitchButton) controller.get().findViewById(R.id.noti_sw)).isChecked());
        ((SwitchButton) controller.get().findViewById(R.id.noti_sw)).setChecked(false);
        assertFalse(new LocalDatabase(start).isChatHead());
    }

    @Test
    public void privacyPolicyOpensOnlyWhenOnline() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Start start = start();
        // Drops the latest intent started during setup, so the null check below sees only what the
        // privacy row starts.
        next(start);
        // No active network: the row shows a toast and starts nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        start.findViewById(R.id.ln_priv).performClick();
        assertEquals("No interent availabe !", ShadowToast.getTextOfLatestToast());
        assertNull(next(start));

        // A connected Wi-Fi network lets the same row open its link with ACTION_VIEW.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        start.findViewById(R.id.ln_priv).performClick();
        assertEquals(Intent.ACTION_VIEW, next(start).getAction());
    }

    @Test
    public void aboutRowsRateShareMailAndGoBack() {
        md_AboutUsActivity about = Robolectric.buildActivity(md_AboutUsActivity.class).setup().get();
        // Each about row starts one intent: rate (market: URI), share (chooser) and mail
        // (mailto:). Check-update shows a dialog and back finishes the screen.
        about.findViewById(R.id.relRateUs).performClick();
        assertEquals("market://details?id=" + about.getPackageName(), next(about).getDataString());
        about.findViewById(R.id.rel_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next(about).getAction());
        about.findViewById(R.id.rel_email).performClick();
        assertEquals("mailto", next(about).getData().getScheme());
        about.findViewById(R.id.btn_chk_update).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        about.findViewById(R.id.back_btn).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void directChatNeedsANumber() {
        JzDirectChatActivity chat = Robolectric.buildActivity(JzDirectChatActivity.class).setup().get();
        // An empty number only shows a toast.
        chat.findViewById(R.id.startChat).performClick();
        assertNull(next(chat));
        assertEquals("Enter a phone number", ShadowToast.getTextOfLatestToast());

        ((EditText) chat.findViewById(R.id.editText_carrierNumber)).setText("+15551234567");
        chat.findViewById(R.id.startChat).performClick();
        // The typed number is appended as it stands, plus sign included, to the api.whatsapp.com
        // send link.
        assertEquals("https://api.whatsapp.com/send?phone=+15551234567", next(chat).getDataString());
    }

    @Test
    public void whatsAppWebLoadsAsADesktopBrowser() {
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        WebView view = web.findViewById(R.id.webview);
        // The screen loads web.whatsapp.com with JavaScript on and a user agent without "Android",
        // and the WebView is visible.
        assertEquals("https://web.whatsapp.com", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertFalse(view.getSettings().getUserAgentString().contains("Android"));
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
