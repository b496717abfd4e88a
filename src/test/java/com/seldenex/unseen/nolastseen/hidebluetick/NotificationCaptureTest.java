/*
 * Feeds StatusBarNotifications straight into md_notificationService.onNotificationPosted. It then
 * reads back the stored ChatMessage rows and the notifications the service posted itself, through
 * Robolectric's NotificationManager shadow. The tests cover the package-to-type mapping (WhatsApp
 * 1, Facebook Messenger and Lite 2, Instagram 3, other packages dropped) and the fields stored per
 * message. They also cover the skipping of group summaries and text-less notifications, the off
 * setting and the DAO's name and LIKE queries.
 */
package com.seldenex.unseen.nolastseen.hidebluetick;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import androidx.lifecycle.LiveData;

import com.seldenex.unseen.nolastseen.hidebluetick.db.LocalDatabase;
import com.seldenex.unseen.nolastseen.hidebluetick.model.ChatMessage;
import com.seldenex.unseen.nolastseen.hidebluetick.ui.md_DetailActivity;
import com.seldenex.unseen.nolastseen.hidebluetick.utils.md_notificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationCaptureTest extends AppTestSupport {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Recreated before every test by startService, so no state carries between tests.
     */
    private md_notificationService service;
    /**
     * Pre-incremented in post, so the first notification gets id 1 and each later one a new id.
     */
    private int nextId;

    @Before
    public void startService() {
        service = Robolectric.setupService(md_notificationService.class);
    }

    /**
     * The package fills both the package and op-package slots, with a null tag, uid 10123, the
     * current user and no override group key. The when argument becomes the post time that the
     * service turns into sendingDate and sendingTime.
     */
    private void post(String pkg, Notification.Builder builder, long when) {
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, ++nextId, null, 10123, 0,
                builder.build(), Process.myUserHandle(), null, when));
    }

    private Notification.Builder message(String title, String text) {
        // A small icon is set because Notification.Builder.build needs one; channel "c" is
        // arbitrary.
        return new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(text);
    }

    private List<Notification> ownNotifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void messageNotificationsBecomeRowsAndOwnNotifications() throws Exception {
        // The stored colour -9337601 is 0xFF7184FF as an unsigned 32-bit ARGB value, which is the
        // hex string later expected in userColor.
        new LocalDatabase(app).setSelectedColor(-9337601);
        // Parsed with the same pattern and default time zone the stored date is expected in, so
        // formatting the post time back gives the same string.
        long when = new SimpleDateFormat("yyyy MM dd, HH:mm:ss", Locale.US).parse("2024 03 05, 14:07:09").getTime();
        post("com.whatsapp", message("Ann", "hi")
                .setLargeIcon(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)), when);
        post("com.facebook.orca", message("Bob", "yo"), when);
        // The mail package is not one of the chat apps, so only two rows are stored.
        post("com.example.mail", message("Carl", "hello"), when);

        List<ChatMessage> rows = storedMessages();
        assertEquals(2, rows.size());
        ChatMessage ann = rows.get(0);
        ChatMessage bob = rows.get(1);
        assertEquals(Arrays.asList("Ann", "hi", 1, "Bob", "yo", 2),
                Arrays.asList(ann.sendingName, ann.sendingText, ann.appType, bob.sendingName, bob.sendingText, bob.appType));
        assertEquals("2024 03 05, 14:07:09", ann.sendingDate);
        // sendingTime is the HH:mm part of the same instant: 14:07:09 gives "14:07".
        assertEquals("14:07", ann.sendingTime);
        assertEquals(0, ann.isRead);
        assertEquals("FF7184FF", ann.userColor);
        // The large icon is stored as PNG bytes, checked by the four-byte PNG signature at the
        // start.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(ann.iconBytes, 4));

        List<String> opened = new ArrayList<>();
        // Each of the service's own notifications opens md_DetailActivity with frmNotif 1 plus the
        // sender and type. The results are sorted so the check does not depend on the order the
        // shadow returns them in.
        for (Notification own : ownNotifications()) {
            Intent intent = shadowOf(own.contentIntent).getSavedIntent();
            assertEquals(md_DetailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(1, intent.getIntExtra("frmNotif", 0));
            opened.add(intent.getStringExtra("mName") + ":" + intent.getIntExtra("type", 0));
        }
        Collections.sort(opened);
        assertEquals(Arrays.asList("Ann:1", "Bob:2"), opened);
    }

    @Test
    public void summariesAndTextlessOnesAreSkippedOtherAppsTypedAndSwitchOffPostsNothing() {
        // With the switch set to OFF, rows are still stored below but no own notification is
        // posted.
        new LocalDatabase(app).setSettingsNot("OFF");
        // Both WhatsApp posts are dropped: the first is a group summary and the second has a title
        // but no text. That leaves only the Lite (type 2) and Instagram (type 3) rows.
        post("com.whatsapp", message("3 new messages", "Ann: hi").setGroup("g").setGroupSummary(true), 1L);
        post("com.whatsapp", new Notification.Builder(app, "c")
                .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle("Ann"), 1L);
        post("com.facebook.mlite", message("Bob", "yo"), 1L);
        post("com.instagram.android", message("Cat", "hey"), 1L);

        List<ChatMessage> rows = storedMessages();
        assertEquals(2, rows.size());
        assertEquals(Arrays.asList("Bob:2", "Cat:3"),
                Arrays.asList(rows.get(0).sendingName + ":" + rows.get(0).appType,
                        rows.get(1).sendingName + ":" + rows.get(1).appType));
        // No large icon was set, so iconBytes stays null.
        assertNull(rows.get(0).iconBytes);
        assertTrue(ownNotifications().isEmpty());
    }

    @Test
    public void daoDeletesByLikeMarksReadAndSelectsByExactName() {
        store("Ann", "hi", 1, "2024 03 05, 14:07:09");
        store("Ann", "Hi there", 1, "2024 03 05, 14:08:00");
        store("Anna", "oh hi", 2, "2024 03 05, 14:09:00");

        // Marks rows by exact name, so both of Ann's rows become read while Anna's stays at 0.
        dao().updateReadStatus("Ann", 1);
        LiveData<List<ChatMessage>> byName = dao().getMessagesByName("Ann");
        // The LiveData is observed so it becomes active and loads a value before getValue is read.
        byName.observeForever(list -> { });
        assertEquals(2, byName.getValue().size());
        for (ChatMessage m : byName.getValue()) {
            assertEquals(1, m.isRead);
        }
        assertEquals(0, dao().getIsRead("Anna"));

        // "hi%" is a LIKE pattern for texts starting with "hi". It matches "hi" and "Hi there"
        // (ASCII case is ignored by SQLite LIKE) but not "oh hi", so two rows go.
        assertEquals(2, dao().deleteByText("hi%"));
        List<ChatMessage> left = storedMessages();
        assertEquals(1, left.size());
        assertEquals("oh hi", left.get(0).sendingText);
    }
}
