package com.seldenex.unseen.nolastseen.hidebluetick.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.seldenex.unseen.nolastseen.hidebluetick.R;
import com.seldenex.unseen.nolastseen.hidebluetick.adapters.ChatTabsPagerAdapter;

/**
 * The WhatsApp media gallery. The extra "val" picks the first page shown: 1 images, 2 videos,
 * 3 voice notes; without it the images page shows.
 */
public class md_GallryActvty extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gallery);
        ViewPager viewPager = findViewById(R.id.my_viewpager);
        viewPager.setAdapter(new ChatTabsPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        TabLayout tabLayout = findViewById(R.id.tabs);
        // The tabs take their labels from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        // The extra counts from 1 and pages from 0, so "val" 3 opens page 2 (voice notes), and the
        // default 1 opens page 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("val", 1) - 1);
    }
}
