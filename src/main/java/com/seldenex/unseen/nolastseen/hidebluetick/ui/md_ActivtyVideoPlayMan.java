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
     * Copies sourceFile into destFile, creating missing parent folders and destFile first. Both
     * channels are closed whether the copy succeeds or fails, and any failure is rethrown after
     * closing.
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        FileChannel source = null;
        FileChannel destination = null;
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        } catch (Throwable th) {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
            throw th;
        }
        if (source != null) {
            source.close();
        }
        if (destination != null) {
            destination.close();
        }
    }

    /**
     * Copies into a StatusSaverAcme folder under the external storage root. A null path or a failed
     * copy shows "Cannot retrieve".
     */
    private void saveVideo(String path) {
        boolean copied = path != null
                && copyAndScan(path, Environment.getExternalStorageDirectory().toString() + "/StatusSaverAcme");
        Toast.makeText(this, copied ? "Image Downloaded" : "Cannot retrieve", Toast.LENGTH_SHORT).show();
    }

    /**
     * Directories are copied recursively, each child going into a folder named after its parent.
     * Exceptions are printed and false is returned; for a directory, only its own errors count.
     */
    public boolean copyAndScan(String sourcePath, String destDir) {
        try {
            File source = new File(sourcePath);
            File target = new File(destDir, source.getName());
            if (source.isDirectory()) {
                for (String childName : source.list()) {
                    copyAndScan(new File(source, childName).getPath(), target.getPath());
                }
            } else {
                copyFile(source, target);
            }
            // On SDK 19 and later, the copied path is handed to the media scanner so gallery apps
            // list it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(target));
                sendBroadcast(intent);
                return true;
            }
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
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
        adContainer = findViewById(R.id.ll_adview_video);
        this.extras = getIntent().getExtras();
        if (this.extras != null) {
            this.extras.getInt("ShowBar");
        }
        if (this.extras == null) {
            this.videoUrl = null;
            return;
        }
        // The path comes from the "StringIneedVideo" extra. Without extras, videoUrl stays null,
        // no thumbnail loads, and a download attempt shows "Cannot retrieve".
        this.videoUrl = this.extras.getString("StringIneedVideo");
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
        // Any item other than android.R.id.home is checked against DownloadMenu. android.R.id.home
        // itself routes to onBackPressed, so it also counts toward the interstitial.
        if (itemId != android.R.id.home) {
            if (itemId == R.id.DownloadMenu) {
                saveVideo(this.videoUrl);
            }
        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
