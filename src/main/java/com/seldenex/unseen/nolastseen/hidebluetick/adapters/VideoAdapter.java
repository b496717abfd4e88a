/*
 * Feeds a RecyclerView with video items, each cell showing a Glide thumbnail and several tap
 * areas. Tapping the full cell or the thumbnail opens md_ActivtyVideoPlayMan with the item's path.
 * Each of those taps also raises a click count stored in the adCounter preferences, and once the
 * count reaches 10 the tap tries the shared interstitial first; dismissing the ad resets the count
 * and then opens the player. The download area copies the file into a fixed folder under external
 * storage and asks the media scanner to index the copy. The share area sends the file through a
 * FileProvider URI, and a tap on the row itself goes to the ItemClickListener the owner registers.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.seldenex.unseen.nolastseen.hidebluetick.R;
import com.seldenex.unseen.nolastseen.hidebluetick.ui.md_ActivtyVideoPlayMan;
import com.seldenex.unseen.nolastseen.hidebluetick.models.VideoItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<VideoItem> items;
    private ItemClickListener itemClickListener;
    /**
     * Static, so each new adapter replaces the ad instance that the click listeners of every
     * adapter read when they run.
     */
    static InterstitialAd interstitialAd;
    /**
     * Only a working copy of the persisted count: every click reloads it from key adCounter2
     * before incrementing, so the stored value is the one that counts.
     */
    private int adClickCount = 0;
    /**
     * Preferences file adCounter. Both click listeners read and write the count under key
     * adCounter2, so taps on the cell and on the thumbnail add up toward the same threshold.
     */
    SharedPreferences prefs;

    /**
     * Stores the caller's list as is, so getItemCount and onBindViewHolder see any later changes
     * the caller makes to data.
     */
    public VideoAdapter(Context context, ArrayList<VideoItem> data) {
        this.context = context;
        items = data;
        prefs = this.context.getSharedPreferences("adCounter", Context.MODE_PRIVATE);
        interstitialAd = new InterstitialAd(this.context, "YOUR_PLACEMENT_ID");
    }

    /**
     * Creates missing parent folders and the destination file, then copies source.size() bytes
     * from offset 0 with FileChannel.transferFrom. FileOutputStream opens an existing destination
     * truncated, so an earlier copy is overwritten. Errors propagate to the caller.
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {

        if (!destFile.getParentFile().exists()) destFile.getParentFile().mkdirs();

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        FileChannel source = null;
        FileChannel destination = null;

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        } finally {
            // Both channels are closed even when the transfer throws, and the exception still
            // reaches the caller after the finally block.
            if (source != null) source.close();
            if (destination != null) destination.close();
        }
    }

    /**
     * Copies a file, or a whole folder recursively, into pathForNewFile and keeps the top-level
     * name. For example, /a/x.mp4 with target /b becomes /b/x.mp4, and folder /a/v becomes
     * /b/v/... Every exception is logged and not rethrown; false tells the caller the copy failed.
     */
    private boolean copyAndScanMedia(String initialPath, String pathForNewFile) {
        try {
            File sourceFile = new File(initialPath);
            File destinationFile = new File(pathForNewFile, sourceFile.getName());

            // Check if sourceFile represents a folder or a file
            if (sourceFile.isDirectory()) {
                String files[] = sourceFile.list();

                for (String file : files) {
                    String path = new File(sourceFile, file).getPath();
                    // Each child lands under destinationFile, so every level of recursion rebuilds
                    // one more folder level: /a/v/c.mp4 copied to /b ends up as /b/v/c.mp4. A
                    // child's result does not change this call's return value.
                    copyAndScanMedia(path, destinationFile.getPath());
                }
            } else {
                copyFile(sourceFile, destinationFile);
            }

            try {
                Intent intent;
                // From KitKat on, only the copied path is broadcast for scanning. Older versions
                // broadcast ACTION_MEDIA_MOUNTED for the whole external storage root instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(destinationFile));
                } else {
                    intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                }
                context.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private VideoItem getItem(int position) {
        return items.get(position);
    }

    private void downloadVideo(String path) {
        // The target is a fixed folder under the external storage root, and copyAndScanMedia keeps
        // the source name inside it, e.g. /x/VID.mp4 becomes <root>/StatusSaverClogic/VID.mp4. A
        // null path skips the copy and shows the failure toast.
        if (path != null && copyAndScanMedia(path, Environment.getExternalStorageDirectory().toString() + "/StatusSaverClogic")) {
            // Shown only when the copy succeeded.
            Toast.makeText(context, "Video Downloaded", Toast.LENGTH_SHORT).show();

        } else Toast.makeText(context, "Cannot retrieve", Toast.LENGTH_SHORT).show();
    }

    /**
     * Wraps the file in a content URI from the FileProvider whose authority is the package name
     * plus ".provider". It grants the receiving app read access and lets the user pick that app
     * through a chooser.
     */
    private void shareVideo(String path) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path)));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(share, "Share"));
    }

    /**
     * The row click handler in VideoViewHolder calls this listener without a null check, so it
     * must be registered before any row can be tapped.
     */
    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mdappsvideo_adapter_layout, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {
            final VideoItem item = getItem(position);
            final VideoViewHolder vidHolder = (VideoViewHolder) holder;
            // Thumbnails are decoded at 100x100 and center-cropped, img_act is shown while they
            // load, and both the original data and the transformed result are kept in Glide's disk
            // cache.
            RequestOptions requestOptions = RequestOptions.placeholderOf(R.drawable.img_act).override(100, 100)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
            RequestManager requestManager = Glide.with(context);
            // These defaults are applied to the manager from Glide.with(context), and the load on
            // the next line is made through that same manager.
            requestManager.applyDefaultRequestOptions(requestOptions);
            requestManager.load(item.getPath()).into(vidHolder.thumbnail);
            vidHolder.fullItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing the ad resets the counter and opens the player, so a click that
                    // shows the ad still ends in playback.
                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            adClickCount = 0;
                            prefs.edit().putInt("adCounter2", adClickCount).apply();
                            Intent intent = new Intent(context, md_ActivtyVideoPlayMan.class);
                            intent.putExtra("StringIneedVideo", item.getPath());
                            intent.putExtra("ShowBar", 2);
                            context.startActivity(intent);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // The player opens from the click itself or from the ad's dismissal,
                            // and a failed load is no reason to restart the count.
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };
                    // Every click starts a new load on the shared ad, passing a listener bound to
                    // this row's item, so only a later click can find the ad already loaded.
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(interstitialAdListener)
                                    .build());
                    // Reading the stored value first keeps the count across adapter instances and
                    // restarts. For example, a stored 9 becomes 10, is saved, and reaches the ad
                    // check below.
                    adClickCount = prefs.getInt("adCounter2", 0);

                    ++adClickCount;
                    prefs.edit().putInt("adCounter2", adClickCount).apply();

                    Intent intent;
                    // Every 10th click shows the interstitial if it is ready; a count left past 10
                    // by an ad that was never dismissed tries too.
                    if (adClickCount >= 10) {
                        if ((interstitialAd != null) && (interstitialAd.isAdLoaded())) {
                            interstitialAd.show();

                        } else {
                            // With no ad ready, the count drops back by one and is saved, e.g. 10
                            // becomes 9, so the very next click tries the ad again.
                            adClickCount--;
                            prefs.edit().putInt("adCounter2", adClickCount).apply();
                            intent = new Intent(context, md_ActivtyVideoPlayMan.class);
                            intent.putExtra("StringIneedVideo", item.getPath());
                            intent.putExtra("ShowBar", 2);

                            context.startActivity(intent);
                        }
                    } else {
                        // Below the threshold the player opens at once, receiving the path under
                        // StringIneedVideo and ShowBar set to 2, the same extras used everywhere
                        // else in this file.
                        intent = new Intent(context, md_ActivtyVideoPlayMan.class);
                        intent.putExtra("StringIneedVideo", item.getPath());
                        intent.putExtra("ShowBar", 2);

                        context.startActivity(intent);
                    }
                }
            });
            // This listener also reloads the count from preferences. When no ad is ready it resets
            // to 0 rather than 9.
            vidHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            adClickCount = 0;
                            prefs.edit().putInt("adCounter2", adClickCount).apply();
                            Intent intent = new Intent(context, md_ActivtyVideoPlayMan.class);
                            intent.putExtra("StringIneedVideo", item.getPath());
                            intent.putExtra("ShowBar", 2);
                            context.startActivity(intent);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // The player opens from the click itself or from the ad's dismissal,
                            // and a failed load is no reason to restart the count.
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(interstitialAdListener)
                                    .build());

                    adClickCount = prefs.getInt("adCounter2", 0);
                    ++adClickCount;
                    prefs.edit().putInt("adCounter2", adClickCount).apply();

                    Intent intent;
                    // The threshold is reached by the combined taps on the cell and the thumbnail,
                    // since both listeners use the one stored key.
                    if (adClickCount >= 10) {
                        if ((interstitialAd != null) && (interstitialAd.isAdLoaded())) {
                            interstitialAd.show();
                        } else {
                            // For example, a stored 9 becomes 10 on this tap, but with no loaded
                            // ad it is saved as 0, so ten more taps pass before the ad is tried
                            // again.
                            adClickCount = 0;
                            prefs.edit().putInt("adCounter2", adClickCount).apply();
                            intent = new Intent(context, md_ActivtyVideoPlayMan.class);
                            intent.putExtra("StringIneedVideo", item.getPath());
                            intent.putExtra("ShowBar", 2);

                            context.startActivity(intent);
                        }
                    } else {
                        intent = new Intent(context, md_ActivtyVideoPlayMan.class);
                        intent.putExtra("StringIneedVideo", item.getPath());
                        intent.putExtra("ShowBar", 2);

                        context.startActivity(intent);
                    }
                }
            });

            // Download and share only use the item's path and leave the ad count untouched.
            vidHolder.downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    downloadVideo(item.getPath());
                }
            });
            vidHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareVideo(item.getPath());
                }
            });
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, VideoItem item);
    }

    /**
     * Looks up the thumbnail and the three tap areas of mdappsvideo_adapter_layout once per
     * holder, so onBindViewHolder only has to attach listeners.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        private RelativeLayout fullItemLayout, downloadLayout, shareLayout;

        VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.feedImage1);
            fullItemLayout = itemView.findViewById(R.id.lin_full_status_video);
            downloadLayout = itemView.findViewById(R.id.lin_download_video);
            shareLayout = itemView.findViewById(R.id.lin_share_status);

            // The whole row reports its current adapter position and the item there. A click on a
            // child view that has its own listener is handled by that child and does not reach
            // this one.
            itemView.setOnClickListener(v ->
                    itemClickListener.onItemClick(v, getAdapterPosition(), items.get(getAdapterPosition())));
        }
    }
}
