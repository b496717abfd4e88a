/*
 * Drives the chat list screen in Robolectric, using rows stored through the support class's store
 * helper and reaching MainActivity by clicking the start screen's unseen row. Each tab's
 * RecyclerView is found in the fragment manager and laid out before its view holders are read. The
 * tests check that each tab shows one row per sender with that sender's last stored message. They
 * also check that rows are ordered newest first, with dates that do not parse placed last. Clicks
 * mark a row read or open the detail screen, a long-click delete removes a sender, and back
 * returns the pager to its first page.
 */
package com.seldenex.unseen.nolastseen.hidebluetick;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.seldenex.unseen.nolastseen.hidebluetick.fragments.ConversationsFragment;
import com.seldenex.unseen.nolastseen.hidebluetick.fragments.InstaChatsFragment;
import com.seldenex.unseen.nolastseen.hidebluetick.fragments.MessengerChatsFragment;
import com.seldenex.unseen.nolastseen.hidebluetick.fragments.WhatsAppChatsFragment;
import com.seldenex.unseen.nolastseen.hidebluetick.ui.md_DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    /**
     * Set by openFromStart; every helper and assertion below reads the screen through it, so
     * openFromStart must run first.
     */
    private MainActivity main;

    /**
     * Launches Start and clicks its unseen row, then builds MainActivity from the intent Start
     * fired, so the screen gets the same extras as a real launch. It calls idle() before the tests
     * read any list.
     */
    private void openFromStart() {
        Start start = Robolectric.buildActivity(Start.class).setup().get();
        start.findViewById(R.id.unseen).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
    }

    /**
     * Finds the first attached fragment of the given tab class and lays out the window and then
     * the list, so findViewHolderForAdapterPosition has bound holders. Tests call it again after a
     * change to get freshly bound rows. It throws AssertionError when no fragment of that class is
     * attached.
     */
    private RecyclerView list(Class<? extends Fragment> tab, int id) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                layout(main.getWindow().getDecorView());
                RecyclerView list = fragment.requireView().findViewById(id);
                layout(list);
                return list;
            }
        }
        throw new AssertionError(tab + " not shown");
    }

    /**
     * Only works on a laid-out list; a position with no bound holder makes the call fail with a
     * null holder.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsListOneRowPerSenderAndOpenTheConversation() {
        // Ann has two WhatsApp rows (type 1) and Bob one Messenger row (type 2). Ann's latest row,
        // at 10:05, is newer than Bob's at 09:00, so Ann comes first in the all tab.
        store("Ann", "hi", 1, "2024 05 01, 10:00:00");
        store("Ann", "again", 1, "2024 05 01, 10:05:00");
        store("Bob", "yo", 2, "2024 05 01, 09:00:00");
        openFromStart();

        RecyclerView all = list(ConversationsFragment.class, R.id.recycler_view);
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals("Ann", text(row(all, 0), R.id.name_all));
        assertEquals("Bob", text(row(all, 1), R.id.name_all));
        // A click in the all tab starts no activity but marks the sender read, so getIsRead("Bob")
        // becomes 1.
        row(all, 1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(1, dao().getIsRead("Bob"));

        RecyclerView whatsApp = list(WhatsAppChatsFragment.class, R.id.recycler_view);
        assertEquals(1, whatsApp.getAdapter().getItemCount());
        // The WhatsApp tab keeps only Ann's last message, and the time column shows HH:mm, so
        // "10:05:00" is shown as "10:05".
        assertEquals("again", text(row(whatsApp, 0), R.id.text_all));
        assertEquals("10:05", text(row(whatsApp, 0), R.id.time_all));
        assertEquals(View.VISIBLE, row(whatsApp, 0).findViewById(R.id.tvNotReaded).getVisibility());
        // The click opens md_DetailActivity with the sender and app type as extras and clears the
        // unread badge. The list is fetched again so the assertion sees the rebound row.
        row(whatsApp, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(md_DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Ann", detail.getStringExtra("mName"));
        assertEquals(1, detail.getIntExtra("type", 0));
        whatsApp = list(WhatsAppChatsFragment.class, R.id.recycler_view);
        assertEquals(View.GONE, row(whatsApp, 0).findViewById(R.id.tvNotReaded).getVisibility());

        RecyclerView messenger = list(MessengerChatsFragment.class, R.id.recycler_view_messenger);
        // Confirming the long-click dialog deletes Bob, and both the Messenger tab and the all tab
        // lose his row. The Instagram tab has no rows, so its waiting text stays visible.
        row(messenger, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list(MessengerChatsFragment.class, R.id.recycler_view_messenger).getAdapter().getItemCount());
        assertEquals(1, list(ConversationsFragment.class, R.id.recycler_view).getAdapter().getItemCount());
        RecyclerView insta = list(InstaChatsFragment.class, R.id.recycler_view_insta);
        assertEquals(View.VISIBLE, ((View) insta.getParent()).findViewById(R.id.txt_waiting_insta).getVisibility());

        ViewPager pager = main.findViewById(R.id.my_viewpager);
        // With the pager on page 2, back moves it to page 0 and the activity does not finish.
        pager.setCurrentItem(2);
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.isFinishing());
    }

    @Test
    public void lastStoredMessageOfASenderIsKeptAndNewestComesFirst() {
        // Nothing is stored yet, so the all tab shows its waiting text.
        openFromStart();
        RecyclerView all = list(ConversationsFragment.class, R.id.recycler_view);
        View waiting = ((View) all.getParent()).findViewById(R.id.txt_waiting);
        assertEquals(View.VISIBLE, waiting.getVisibility());

        // Stored after the screen is open, yet the rows still appear on the next layout. Ann's
        // kept row is her last stored one, "late" dated 05 01, which is older than Bob's 05 02, so
        // Bob is row 0.
        store("Ann", "first", 1, "2024 05 03, 10:00:00");
        store("Bob", "yo", 2, "2024 05 02, 10:00:00");
        store("Ann", "late", 3, "2024 05 01, 10:00:00");
        all = list(ConversationsFragment.class, R.id.recycler_view);
        assertEquals(View.GONE, waiting.getVisibility());
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals("Bob", text(row(all, 0), R.id.name_all));
        assertEquals("late", text(row(all, 1), R.id.text_all));
    }

    @Test
    public void aRowWhoseDateDoesNotParseSortsLast() {
        for (int type = 1; type <= 3; type++) {
            // The "Old" dates use dashes, which do not match the "yyyy MM dd" form of the others,
            // so those rows should sort below the parseable "New" rows.
            store("Old" + type, "hi", type, "2024-05-01, 09:00:00");
            store("New" + type, "hi", type, "2024 05 01, 10:00:00");
        }
        openFromStart();
        // The all tab holds six rows, and its last position, 5, holds Old3. Each per-app tab has
        // two rows, so index 1 is its last position.
        assertEquals("Old3", text(row(list(ConversationsFragment.class, R.id.recycler_view), 5), R.id.name_all));
        assertEquals("Old1", text(row(list(WhatsAppChatsFragment.class, R.id.recycler_view), 1), R.id.name_all));
        assertEquals("Old2", text(row(list(MessengerChatsFragment.class, R.id.recycler_view_messenger), 1), R.id.name_all));
        assertEquals("Old3", text(row(list(InstaChatsFragment.class, R.id.recycler_view_insta), 1), R.id.name_all));
    }
}
