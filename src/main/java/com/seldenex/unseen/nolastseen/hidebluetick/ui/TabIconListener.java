package com.seldenex.unseen.nolastseen.hidebluetick.ui;

import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.seldenex.unseen.nolastseen.hidebluetick.R;

/**
 * Swaps the three tab icons so only the selected tab shows its active drawable. The image, video
 * and download views match tab positions 0, 1 and 2.
 */
public final class TabIconListener implements TabLayout.OnTabSelectedListener {
    final ImageView imageView;
    final StatusActivity link;
    final ImageView imageView1;
    final ImageView imageView2;

    TabIconListener(ImageView imageView, StatusActivity link, ImageView imageView1, ImageView imageView2) {
        this.imageView = imageView;
        this.link = link;

        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
    }


    /**
     * Reselecting a tab leaves the icons as they are.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions outside 0 to 2 return without changing any icon.
        if (tab.getPosition() == 0) {
            imageView.setImageDrawable(link.getResources().getDrawable(R.drawable.img_act));
            imageView1.setImageDrawable(link.getResources().getDrawable(R.drawable.video_normal));
            imageView2.setImageDrawable(link.getResources().getDrawable(R.drawable.download_norma));
        } else if (tab.getPosition() != 1) {
            if (tab.getPosition() != 2) {
                return;
            }
            imageView.setImageDrawable(link.getResources().getDrawable(R.drawable.imgs_normal));
            imageView1.setImageDrawable(link.getResources().getDrawable(R.drawable.video_normal));
            imageView2.setImageDrawable(link.getResources().getDrawable(R.drawable.downloada));

        } else {
            imageView.setImageDrawable(link.getResources().getDrawable(R.drawable.imgs_normal));
            imageView1.setImageDrawable(link.getResources().getDrawable(R.drawable.video_active));
            imageView2.setImageDrawable(link.getResources().getDrawable(R.drawable.download_norma));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
