/*
 * Robolectric tests for the conversation detail screen and its ChatAdapter. Rows are saved with
 * the inherited store helper and then listed for one name and type. The tests select rows, copy
 * them to the clipboard and delete them one by one or all at once. They also check that the reply
 * button depends on the type extra, that back opens MainActivity when the screen was opened from a
 * notification, and that the adapter flags messages and formats times.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.ui;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.seldenex.unseen.nolastseen.hidebluetick.AppTestSupport;
import com.seldenex.unseen.nolastseen.hidebluetick.MainActivity;
import com.seldenex.unseen.nolastseen.hidebluetick.R;
import com.seldenex.unseen.nolastseen.hidebluetick.adapters.ChatAdapter;
import com.seldenex.unseen.nolastseen.hidebluetick.model.ChatMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Robolectric runner supplies the shadows that the assertions read for the activity, dialogs,
 * clipboard, toasts and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest extends AppTestSupport {

    /**
     * setup() takes the activity through create, start and resume, so its views and click
     * listeners exist when it is returned.
     */
    private static md_DetailActivity open(Intent intent) {
        return Robolectric.buildActivity(md_DetailActivity.class, intent).setup().get();
    }

    /**
     * Type 1 leads to the WhatsApp reply path and type 2 to the Messenger path in the tests below.
     */
    private static Intent conversation(String name, int type) {
        return new Intent(RuntimeEnvironment.getApplication(), md_DetailActivity.class)
                .putExtra("mName", name).putExtra("colorText", "FF00AA00").putExtra("type", type);
    }

    /**
     * Clicks a button on the most recently shown AlertDialog, then calls idle() so the click's
     * work has run before the caller asserts.
     */
    private static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void conversationListsMarksAndDeletesMessages() {
        // Three rows for Ann with type 1 and one for Bob with type 2; Bob's row never appears on
        // this screen, so it is still stored at the end.
        store("Ann", "hi \uD83D\uDCF7", 1, "2024 05 01, 10:00:00");
        store("Ann", "This message was deleted", 1, "2024 05 01, 10:01:00");
        store("Ann", "see you", 1, "2024 05 01, 10:02:00");
        store("Bob", "yo", 2, "2024 05 01, 10:03:00");
        md_DetailActivity detail = open(conversation("Ann", 1));
        assertEquals("Ann", ((TextView) detail.findViewById(R.id.tvTittleUser)).getText().toString());
        assertEquals("REPLY VIA WHATSAPP", ((Button) detail.findViewById(R.id.btn_sendwhats)).getText().toString());

        RecyclerView list = detail.findViewById(R.id.recycler_view_one_chat);
        layout(list);
        // The "This message was deleted" notice is listed as well, which makes three rows for Ann.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The camera emoji is not part of the displayed text; it becomes the img_act icon instead.
        assertEquals("hi ", ((TextView) first.findViewById(R.id.tv_smsText)).getText().toString());
        // The first message comes just before a deletion notice, so it is drawn with the
        // red_deleted background and its isDeleted flag is set, while "see you" is not.
        assertEquals(R.drawable.red_deleted,
                shadowOf(first.findViewById(R.id.chat_company_reply_text).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.img_act,
                shadowOf(first.findViewById(R.id.img_type).getBackground()).getCreatedFromResId());
        assertTrue(detail.messages.get(0).isDeleted());
        assertFalse(detail.messages.get(2).isDeleted());

        // A long click starts selection mode with row 0, and a plain click on row 2 adds it, so
        // the title counts 2.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        layout(list);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("2", detail.actionMode.getTitle().toString());
        detail.actionMenu.performIdentifierAction(R.id.action_delete, 0);
        // The negative button copies instead of deleting: the stored texts of the selected rows,
        // emoji included, are joined with a newline.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("hi \uD83D\uDCF7\nsee you", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        layout(list);
        list.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        // After the copy the earlier selection is cleared, so only the newly long-clicked row is
        // counted.
        assertEquals("1", detail.actionMode.getTitle().toString());
        detail.actionMenu.performIdentifierAction(R.id.action_delete, 0);
        confirm(DialogInterface.BUTTON_POSITIVE);
        // The positive button deletes the selected row and ends selection mode, so two of the
        // three rows remain.
        assertNull(detail.actionMode);
        assertEquals(2, detail.messages.size());

        detail.findViewById(R.id.delteAll).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, detail.messages.size());
        // Only Ann's conversation was deleted, so exactly one of Bob's rows is left to remove.
        assertEquals(1, dao().deleteByName("Bob"));
    }

    @Test
    public void replyFollowsTheTypeAndBackReturnsToTheListFromANotification() {
        md_DetailActivity whatsApp = open(conversation("Ann", 1));
        whatsApp.findViewById(R.id.btn_sendwhats).performClick();
        // Without READ_CONTACTS, the first tap requests it with code 201. Robolectric records that
        // request as a started ACTION_REQUEST_PERMISSIONS activity, and nothing else is started.
        assertEquals(201, shadowOf(whatsApp).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(whatsApp).getNextStartedActivity().getAction());
        assertNull(shadowOf(whatsApp).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        whatsApp.findViewById(R.id.btn_sendwhats).performClick();
        // Once the permission is granted, the tap opens the send URL with the conversation name
        // used as the phone value.
        assertEquals("https://api.whatsapp.com/send?phone=Ann", shadowOf(whatsApp).getNextStartedActivity().getDataString());

        md_DetailActivity messenger = open(conversation("Bob", 2));
        messenger.findViewById(R.id.btn_sendwhats).performClick();
        // Messenger is not installed in the test environment, so a type 2 reply only shows this
        // toast.
        assertEquals("Please Install Facebook Messenger", ShadowToast.getTextOfLatestToast());

        md_DetailActivity bare = open(new Intent(RuntimeEnvironment.getApplication(), md_DetailActivity.class));
        // An intent with no extras leaves the reply button without a click listener.
        assertFalse(bare.findViewById(R.id.btn_sendwhats).hasOnClickListeners());

        // The frmNotif extra makes back start MainActivity and finish this screen, instead of only
        // finishing.
        md_DetailActivity fromNotification = open(conversation("Ann", 1).putExtra("frmNotif", 1));
        fromNotification.findViewById(R.id.back_btn).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(fromNotification).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fromNotification.isFinishing());
    }

    @Test
    public void adapterFlagsTheMessageBeforeADeletionAndShowsTwelveHourTimes() {
        ChatMessage a = new ChatMessage("a", "Ann", "10:00", "Ann", "", 1, null, 0);
        ChatMessage deleted = new ChatMessage("This message was deleted", "Ann", "10:01", "Ann", "", 1, null, 0);
        ChatMessage b = new ChatMessage("b", "Ann", "10:02", "Ann", "", 1, null, 0);
        b.setDeleted(true);
        ChatAdapter adapter = new ChatAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(a, deleted, b)), new ArrayList<>());
        // The flag goes to the message that precedes a deletion notice, not to the notice itself.
        // b was preset to true and comes out false, which shows that flags are recomputed rather
        // than only added.
        adapter.updateDeletedFlags();
        assertTrue(a.isDeleted());
        assertFalse(deleted.isDeleted());
        assertFalse(b.isDeleted());

        ShadowSettings.set24HourTimeFormat(false);
        // With the 12-hour setting, "14:05" becomes "2:05 PM". "10.30" has no colon, so it is
        // returned unchanged.
        assertEquals("2:05 PM", adapter.convertTo12Hour("14:05"));
        assertEquals("10.30", adapter.convertTo12Hour("10.30"));

        // A row reused for a location message keeps neither the photo icon nor its gallery tap.
        ChatAdapter rows = new ChatAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(
                new ChatMessage("\uD83D\uDCF7", "Ann", "10:00", "Ann", "", 1, null, 0),
                new ChatMessage("\uD83D\uDCCC", "Ann", "10.30", "Ann", "", 1, null, 0))), new ArrayList<>());
        // A single holder of view type 0 is bound to row 0 and then to row 1, as a recycled row
        // would be.
        RecyclerView.ViewHolder row = rows.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        rows.onBindViewHolder(row, 0);
        rows.onBindViewHolder(row, 1);
        ImageView type = row.itemView.findViewById(R.id.img_type);
        assertFalse(type.hasOnClickListeners());
        assertEquals(R.drawable.location, shadowOf(type.getBackground()).getCreatedFromResId());
        ShadowSettings.set24HourTimeFormat(true);
        // With the 24-hour setting, the time is returned exactly as given.
        assertEquals("14:05", adapter.convertTo12Hour("14:05"));
    }
}
