/*
 * Watches every posted notification and keeps those from WhatsApp, Messenger and Instagram. It
 * turns each one's title and text into a stored ChatMessage row, with the large icon saved as PNG
 * bytes. After storing, and unless the Settings switch is "OFF", it posts a notification of its
 * own whose tap opens md_DetailActivity for that sender. The sender name fills both the name and
 * the number fields, and every row starts unread.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;

import com.seldenex.unseen.nolastseen.hidebluetick.R;
import com.seldenex.unseen.nolastseen.hidebluetick.db.LocalDatabase;
import com.seldenex.unseen.nolastseen.hidebluetick.db.md_databaseCentral;
import com.seldenex.unseen.nolastseen.hidebluetick.model.ChatMessage;
import com.seldenex.unseen.nolastseen.hidebluetick.ui.md_DetailActivity;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stores each message notification of WhatsApp (type 1), Messenger (2) and Instagram (3) as a row
 * of all_messages_model, then, unless the Settings switch stored "OFF", posts this app's own
 * notification that opens the conversation.
 */
public class md_notificationService extends NotificationListenerService {
    /**
     * From Android 8 on, this app's own message notifications are posted on this channel.
     */
    static final String CHANNEL_ID = "unseen_messages";

    /** The message type of a package, 0 for packages that are not captured. */
    static int appType(String packageName) {
        // Both Messenger packages map to 2, so their messages share one type.
        switch (packageName) {
            case "com.whatsapp":
                return 1;
            case "com.facebook.orca":
            case "com.facebook.mlite":
                return 2;
            case "com.instagram.android":
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        int type = appType(sbn.getPackageName());
        Notification notification = sbn.getNotification();
        // Group summaries are skipped, so only the single notifications of a bundle become rows.
        if (type == 0 || (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            return;
        }
        Bundle extras = notification.extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        // Without both a sender title and a text there is nothing to store.
        if (title == null || text == null) {
            return;
        }
        String name = title.toString();
        Date posted = new Date(sbn.getPostTime());
        LocalDatabase settings = new LocalDatabase(this);
        // The chosen colour as eight hex digits with alpha first: 0xFF00FF00 gives "FF00FF00".
        String color = String.format("%08X", settings.getSelectedColor());
        // isRead 0 marks the row unread. The first format keeps the day and the seconds, while the
        // second keeps only the time, for example "09:05".
        ChatMessage message = new ChatMessage(text.toString(), name,
                new SimpleDateFormat("yyyy MM dd, HH:mm:ss", Locale.US).format(posted),
                new SimpleDateFormat("HH:mm", Locale.US).format(posted),
                name, 0, false, type, color);
        message.iconBytes = iconBytes(notification.getLargeIcon());
        md_databaseCentral.getInstance(getApplicationContext()).getMessageDao().insert(message);

        if (!"OFF".equals(settings.getSettingsNot())) {
            notifyMessage(message);
        }
    }

    private byte[] iconBytes(Icon icon) {
        Drawable drawable = icon != null ? icon.loadDrawable(this) : null;
        // An absent icon, or one that does not load as a BitmapDrawable, gives null, and the chat
        // list then shows its default picture.
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private void notifyMessage(ChatMessage message) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists makes no second channel, so doing this
            // for every message still leaves just one.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(this, md_DetailActivity.class)
                .putExtra("mName", message.sendingName)
                .putExtra("colorText", message.userColor)
                .putExtra("imageByte", message.iconBytes)
                .putExtra("type", message.appType)
                .putExtra("frmNotif", 1)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The hash of the sender name serves as both the notification id and the request code. A
        // newer message from the same sender therefore replaces the older notification, and
        // FLAG_UPDATE_CURRENT puts the new extras into the pending intent.
        int id = message.sendingName.hashCode();
        PendingIntent pending = PendingIntent.getActivity(this, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.all2)
                .setContentTitle(message.sendingName)
                .setContentText(message.sendingText)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }
}
