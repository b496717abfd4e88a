/*
 * Supplies a ViewPager with its three media pages and their tab titles. TITLES sets both the page
 * count and the titles, and getItem maps each position to a new fragment, so a new page needs a
 * change in both places.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.seldenex.unseen.nolastseen.hidebluetick.fragments.AudioListFragment;
import com.seldenex.unseen.nolastseen.hidebluetick.fragments.ImageGalleryFragment;
import com.seldenex.unseen.nolastseen.hidebluetick.fragments.VideosFragment;

/** The media pages of the status saver and the gallery: images, videos, voice notes. */
public class ChatTabsPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"Images", "Videos", "Voice notes"};

    public ChatTabsPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ImageGalleryFragment();
            case 1:
                return new VideosFragment();
            // Position 2, the last page, ends up here; md_GallryActvty reaches it with a "val" of
            // 3.
            default:
                return new AudioListFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes TITLES directly, so the titles must follow the order of getItem's cases.
        return TITLES[position];
    }
}
