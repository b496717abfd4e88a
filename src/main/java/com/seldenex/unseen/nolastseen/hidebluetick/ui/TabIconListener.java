/*
 * Keeps three tab icons in step with the selected tab: on each selection, it sets the chosen tab's
 * icon to its active drawable and the other two icons to their normal drawables.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.ui;

import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.seldenex.unseen.nolastseen.hidebluetick.R;

public final class TabIconListener implements TabLayout.OnTabSelectedListener {
    final ImageView imageIcon;
    /**
     * Used only to reach resources for the drawables.
     */
    final StatusActivity activity;
    final ImageView videoIcon;
    final ImageView downloadIcon;

    TabIconListener(ImageView imageIcon, StatusActivity activity, ImageView videoIcon, ImageView downloadIcon) {
        this.imageIcon = imageIcon;
        this.activity = activity;

        this.videoIcon = videoIcon;
        this.downloadIcon = downloadIcon;
    }


    /**
     * Reselecting and unselecting leave the icons as they are; onTabSelected alone sets all three.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 makes the image icon active, 1 the video icon and 2 the download icon; any
        // other position returns without changes. For example, selecting position 2 sets
        // imgs_normal, video_normal and downloada.
        if (tab.getPosition() == 0) {
            imageIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.img_act));
            videoIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_normal));
            downloadIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.download_norma));
        } else if (tab.getPosition() != 1) {
            if (tab.getPosition() != 2) {
                return;
            }
            imageIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.imgs_normal));
            videoIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_normal));
            downloadIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.downloada));

        } else {
            imageIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.imgs_normal));
            videoIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.video_active));
            downloadIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.download_norma));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
