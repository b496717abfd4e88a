/*
 * Builds the four top-level chat pages of a ViewPager, creating a new fragment for each position
 * the pager asks for. No page titles are supplied here.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.seldenex.unseen.nolastseen.hidebluetick.fragments.ConversationsFragment;
import com.seldenex.unseen.nolastseen.hidebluetick.fragments.InstaChatsFragment;
import com.seldenex.unseen.nolastseen.hidebluetick.fragments.MessengerChatsFragment;
import com.seldenex.unseen.nolastseen.hidebluetick.fragments.WhatsAppChatsFragment;

/** MainActivity's tabs in order: All, WhatsApp, Messenger, Instagram. */
public class MainTabsPagerAdapter extends FragmentPagerAdapter {

    public MainTabsPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ConversationsFragment();
            case 1:
                return new WhatsAppChatsFragment();
            case 2:
                return new MessengerChatsFragment();
            // Position 3 arrives here, and the count of 4 below keeps the pager from asking for a
            // higher one.
            default:
                return new InstaChatsFragment();
        }
    }

    @Override
    public int getCount() {
        // Fixed rather than taken from a list, so it must match the cases of getItem.
        return 4;
    }
}
