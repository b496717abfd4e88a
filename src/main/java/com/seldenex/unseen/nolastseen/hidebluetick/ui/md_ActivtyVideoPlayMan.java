package com.seldenex.unseen.nolastseen.hidebluetick.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.seldenex.unseen.nolastseen.hidebluetick.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Shows a thumbnail for one status video and lets the user play it or copy it to storage. Every
 * third back press tries to show an interstitial.
 */
public class md_ActivtyVideoPlayMan extends AppCompatActivity {

    String videoUrl;
    Bundle extras;
    FrameLayout adContainer;

    SharedPreferences prefs;
    private int adCounter = 0;
    InterstitialAd interstitialAd;

    /**
     * Copies file into file2, creating missing parent folders and the target first. Both channels
     * are closed whether the copy succeeds or fails, and any failure is rethrown after closing.
     */
    public static void copyFile(File file, File file2) throws IOException {
        FileChannel channel = null;
        FileChannel channel2 = null;
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        if (!file2.exists()) {
            file2.createNewFile();
        }
        try {
            channel = new FileInputStream(file).getChannel();
            channel2 = new FileOutputStream(file2).getChannel();
            channel2.transferFrom(channel, 0, channel.size());
        } catch (Throwable th) {
            if (channel != null) {
                channel.close();
            }
            if (channel2 != null) {
                channel2.close();
            }
            throw th;
        }
        if (channel != null) {
            channel.close();
        }
        if (channel2 != null) {
            channel2.close();
        }
    }

    /**
     * Copies into a StatusSaverAcme folder under the external storage root. A null path or a failed
     * copy shows "Cannot retrieve".
     */
    private void saveImage(String str) {
        boolean copied = str != null
                && copyAndScan(str, Environment.getExternalStorageDirectory().toString() + "/StatusSaverAcme");
        Toast.makeText(this, copied ? "Image Downloaded" : "Cannot retrieve", Toast.LENGTH_SHORT).show();
    }

    /**
     * Directories are copied recursively, each child going into a folder named after its parent.
     * Exceptions are printed and false is returned; for a directory, only its own errors count.
     */
    public boolean copyAndScan(String str, String str2) {
        try {
            File file = new File(str);
            File file2 = new File(str2, file.getName());
            if (file.isDirectory()) {
                for (String absolutePath : file.list()) {
                    copyAndScan(new File(file, absolutePath).getPath(), file2.getPath());
                }
            } else {
                copyFile(file, file2);
            }
            // On SDK 19 and later, the copied path is handed to the media scanner so gallery apps
            // list it.
            if (Build.VERSION.SDK_INT >= 19) {
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file2));
                sendBroadcast(intent);
                return true;
            }
            sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void PlayActivity(View view) {
        startActivity(new Intent(this, md_VideoPlirViiew.class).putExtra("videoFull", videoUrl));
    }

    /**
     * The count is kept in prefs under "adCounterBckGlr1" so it survives restarts. The ad is loaded
     * when the screen opens; if it is not loaded on the third press, the count drops back to 2 and
     * the next press tries again. Example: stored 2, becomes 3, no ad, stored 2. A dismissed ad or
     * a load error resets it to 0.
     */
    private final InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            // Interstitial ad is displayed
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Interstitial ad is loaded and ready to be displayed
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Interstitial ad is clicked
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Ad(s) is logged for impression
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Interstitial dismissed callback
            adCounter = 0;
            prefs.edit().putInt("adCounterBckGlr1", adCounter).apply();
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            adCounter = 0;
            prefs.edit().putInt("adCounterBckGlr1", adCounter).apply();
        }
    };

    @Override
    public void onBackPressed() {
        adCounter = prefs.getInt("adCounterBckGlr1", 0);
        adCounter++;

        if (adCounter == 3) {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();

            } else {
                adCounter--;
                prefs.edit().putInt("adCounterBckGlr1", adCounter).apply();
                finish();

            }
        } else {
            prefs.edit().putInt("adCounterBckGlr1", adCounter).apply();
            finish();

        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.vide_mdappslayout_top);
        ImageView imageVideo = findViewById(R.id.imageVideo);

        try {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Loaded as the screen opens, so that it can be ready by the third back press.
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        // prefs must be assigned before onBackPressed can run, because it reads from it without a
        // check.
        prefs = getSharedPreferences("adCounters", MODE_PRIVATE);
        adContainer = (FrameLayout) findViewById(R.id.ll_adview_video);
        Bundle extras2 = getIntent().getExtras();
        this.extras = extras2;
        if (extras2 != null) {
            extras2.getInt("ShowBar");
        }
        Bundle bundle2 = this.extras;
        if (bundle2 == null) {
            this.videoUrl = null;
            return;
        }
        // The path comes from the "StringIneedVideo" extra. Without extras, videoUrl stays null,
        // no thumbnail loads, and a download attempt shows "Cannot retrieve".
        this.videoUrl = bundle2.getString("StringIneedVideo");
        RequestOptions options = RequestOptions.placeholderOf(R.drawable.video_active).diskCacheStrategy(DiskCacheStrategy.ALL);
        if (this.videoUrl != null) {
            RequestManager requestManager = Glide.with(this);
            requestManager.applyDefaultRequestOptions(options);
            RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();
            requestBuilder.load(this.videoUrl);
            requestBuilder.into(imageVideo);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Any item other than 16908332 is checked against DownloadMenu. 16908332 itself routes to
        // onBackPressed, so it also counts toward the interstitial.
        if (itemId != 16908332) {
            if (itemId == R.id.DownloadMenu) {
                saveImage(this.videoUrl);
            }
        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
