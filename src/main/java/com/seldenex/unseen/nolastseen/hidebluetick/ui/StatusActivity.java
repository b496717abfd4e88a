/*
 * Shows a status screen with a toolbar, a native banner ad and a three-page ViewPager linked to
 * tabs. onCreate sets the adapter and links the TabLayout through setupWithViewPager. It then
 * gives each of the three tabs a custom layout and pulls out that layout's icon ImageView. The
 * three icons go to a TabIconListener, which swaps their drawables as tabs are selected.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.seldenex.unseen.nolastseen.hidebluetick.R;
import com.seldenex.unseen.nolastseen.hidebluetick.adapters.ChatTabsPagerAdapter;
import com.seldenex.unseen.nolastseen.hidebluetick.nativeads.NativeBannerAdLoaderThree;

import java.util.Objects;

public final class StatusActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private FrameLayout adContainer;

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        setContentView(R.layout.activity_status);

        toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        // The toolbar serves as the action bar with its title hidden; requireNonNull throws if no
        // action bar was installed.
        actionBar.setDisplayShowTitleEnabled(false);

        adContainer = findViewById(R.id.ll_adview_status);
        new NativeBannerAdLoaderThree().loadAd(this);

        viewPager = findViewById(R.id.my_viewpager_status);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
        // state and the other pages stop at started.
        ChatTabsPagerAdapter pagerAdapter = new ChatTabsPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }

        TabLayout tabLayout = findViewById(R.id.tabs_status);
        // Stays 0 and is never reassigned, so the posted lambda can capture it; it picks the first
        // tab.
        int myPosition = 0;

        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }

        // Posted so it runs after setupWithViewPager below has created the tabs; run immediately,
        // getTabAt would return null and requireNonNull would throw.
        tabLayout.post(() -> {
            TabLayout.Tab tab = tabLayout.getTabAt(myPosition);
            Objects.requireNonNull(tab);
            tab.select();
        });

        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below must be
        // set after this call or they would be replaced.
        tabLayout.setupWithViewPager(viewPager);

        // Tabs 0 to 2 are assumed to exist; an adapter with fewer than three pages makes
        // requireNonNull throw.
        TabLayout.Tab tabAt = tabLayout.getTabAt(0);
        Objects.requireNonNull(tabAt);
        tabAt.setCustomView(R.layout.tab_image_selected);

        TabLayout.Tab tabAt2 = tabLayout.getTabAt(1);
        Objects.requireNonNull(tabAt2);
        tabAt2.setCustomView(R.layout.tab_video_selevted);

        TabLayout.Tab tabAt3 = tabLayout.getTabAt(2);
        Objects.requireNonNull(tabAt3);
        tabAt3.setCustomView(R.layout.tab_status_main);

        // Each tab's custom view is fetched back to find its icon, which has a different id in
        // each layout: imgview, imgview11 and status_img.
        TabLayout.Tab tabAt4 = tabLayout.getTabAt(0);
        Objects.requireNonNull(tabAt4);
        View imageTabView = tabAt4.getCustomView();
        Objects.requireNonNull(imageTabView);

        ImageView imageIcon = imageTabView.findViewById(R.id.imgview);

        TabLayout.Tab tabAt5 = tabLayout.getTabAt(1);
        Objects.requireNonNull(tabAt5);
        View videoTabView = tabAt5.getCustomView();
        Objects.requireNonNull(videoTabView);

        ImageView videoIcon = videoTabView.findViewById(R.id.imgview11);
        TabLayout.Tab tabAt6 = tabLayout.getTabAt(2);

        Objects.requireNonNull(tabAt6);
        View downloadTabView = tabAt6.getCustomView();
        Objects.requireNonNull(downloadTabView);

        ImageView downloadIcon = downloadTabView.findViewById(R.id.status_img);

        tabLayout.setTabRippleColor(getResources().getColorStateList(R.color.transp));

        // The listener gets all three icons and the activity for resources; it changes the icons
        // only when a tab is selected later, not while this method runs.
        tabLayout.addOnTabSelectedListener(new TabIconListener(imageIcon, this, videoIcon, downloadIcon));
    }
}
