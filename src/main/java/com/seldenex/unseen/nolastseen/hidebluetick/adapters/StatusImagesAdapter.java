package com.seldenex.unseen.nolastseen.hidebluetick.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.seldenex.unseen.nolastseen.hidebluetick.R;
import com.seldenex.unseen.nolastseen.hidebluetick.ui.md_ImagesActvtyStnd;
import com.seldenex.unseen.nolastseen.hidebluetick.models.ImageItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Adapter for status image thumbnails. Each row can open a full viewer, save a copy or share the
 * image, and every fifth viewer opening tries to show an interstitial ad first.
 */
public class StatusImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int clickCount = 0;
    /**
     * The item tapped when the loaded ad was shown; its viewer opens once the ad is dismissed.
     * Static like the ad, since a listener of any adapter instance may receive the dismissal.
     */
    static String adItemPath;
    static InterstitialAd interstitialAd;

    private StatusItemClickListener clickListener;
    private ArrayList<ImageItem> items;
    private Context context;
    SharedPreferences prefs;

    public StatusImagesAdapter(Context context, ArrayList<ImageItem> items) {
        this.context = context;
        this.items = items;
        prefs = context.getSharedPreferences("adCounter",
                Context.MODE_PRIVATE);
        // The ad object is static, so all adapter instances share it, and each new adapter
        // replaces it.
        interstitialAd = new InterstitialAd(context, "YOUR_PLACEMENT_ID");

    }

    public static void copyFile(File sourceFile, File destFile) throws IOException {
        FileChannel source = null;
        FileChannel destination = null;
        // Parent folders and the file are created before the streams open, because
        // FileOutputStream cannot open a file in a folder that does not exist.
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            // Copies the whole source in one transfer starting at offset 0. FileOutputStream has
            // already truncated any earlier content of the destination.
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    /** Returns false when the copy failed, so the caller shows no success message. */
    private boolean copyAndScan(String sourcePath, String dest) {
        try {
            File src = new File(sourcePath);
            File dst = new File(dest, src.getName());
            // Folders are copied recursively and each child lands under dst, so the tree shape is
            // kept. For example, copying folder a holding b.jpg into dest gives dest/a/b.jpg.
            if (src.isDirectory()) {
                for (String element : src.list()) {
                    copyAndScan(new File(src, element).getPath(), dst.getPath());
                }
            } else {
                copyFile(src, dst);
            }
            try {
                // From API 19 on, only the copied file is scanned. Older releases get a
                // media-mounted broadcast for the whole external storage root instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(Uri.fromFile(dst));
                    context.sendBroadcast(mediaScanIntent);
                    return true;
                }
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private ImageItem getItem(int position) {
        return items.get(position);
    }

    private void downloadImage(String path) {
        // Copies go to a fixed folder under the external storage root and keep their original file
        // name; a failed copy gets the failure message.
        if (path != null && copyAndScan(path, Environment.getExternalStorageDirectory().toString() + "/StatusSaverAcme")) {
            Toast.makeText(context, "Image Downloaded", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "Cannot retrieve", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareImage(String path) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The stored path is a plain file path, so it is passed as the app's file provider URI,
        // which the receiving app may read.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path)));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    public void setItemClickListener(StatusItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.status_images_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            final ImageItem item = getItem(position);
            final ImageViewHolder vh = (ImageViewHolder) holder;
            // Thumbnails are decoded at 100x100 and show a placeholder drawable until they load.
            RequestOptions opt = RequestOptions.placeholderOf(R.drawable.img_act).override(100, 100).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
            RequestManager requestManager = Glide.with(context);
            requestManager.applyDefaultRequestOptions(opt);
            RequestBuilder<Bitmap> req = requestManager.asBitmap();
            req.load(item.getPath());
            req.into(vh.photo);
            vh.fullStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Intent intent = new Intent(context, md_ImagesActvtyStnd.class);
                    // The counter is re-read from preferences on each click, so it survives the
                    // adapter being recreated. The fifth opening is the one that tries to show the
                    // ad, or a later one when a shown ad was never dismissed. The shown ad was
                    // loaded on an earlier click, so its dismissal opens this tap's item, and no
                    // new load starts while it displays.
                    clickCount = prefs.getInt("adCounter", 0);
                    clickCount++;

                    prefs.edit().putInt("adCounter", clickCount).apply();
                    if (clickCount >= 5) {
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            adItemPath = item.getPath();
                            interstitialAd.show();
                            return;
                        } else {
                            // When no ad is loaded, the count steps back by one so the next click
                            // tries again instead of running past it. The viewer then opens
                            // directly.
                            clickCount--;
                            prefs.edit().putInt("adCounter", clickCount).apply();

                            intent.putExtra("StringIneed", item.getPath());
                            context.startActivity(intent);
                        }

                        // These callbacks belong to the load started below. Dismissing its ad,
                        // shown on a later click, resets the count and only then opens the viewer,
                        // so the viewer follows the ad. A load error only resets the count, as the
                        // viewer is already open.
                        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                // Interstitial ad displayed callback
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Restarting at 0 puts the next ad attempt five openings later.
                                clickCount = 0;
                                prefs.edit().putInt("adCounter", clickCount).apply();

                                intent.putExtra("StringIneed", adItemPath);
                                context.startActivity(intent);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // An ad error resets the count too, so a failing ad is not retried
                                // on every click.
                                clickCount = 0;
                                prefs.edit().putInt("adCounter", clickCount).apply();
                                // Ad error callback
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Interstitial ad is loaded and ready to be displayed

                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Ad clicked callback
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Ad impression logged callback
                            }
                        };
                        // A fresh load is requested on every fifth click that found no ad, so an ad
                        // may be ready next time.
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(interstitialAdListener)
                                        .build());

                    } else {
                        intent.putExtra("StringIneed", item.getPath());
                        context.startActivity(intent);
                    }


                }
            });
            vh.photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Intent intent = new Intent(context, md_ImagesActvtyStnd.class);
                    clickCount = prefs.getInt("adCounter", 0);
                    clickCount++;

                    prefs.edit().putInt("adCounter", clickCount).apply();
                    if (clickCount >= 5) {
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            adItemPath = item.getPath();
                            interstitialAd.show();
                            return;
                        } else {
                            clickCount--;
                            prefs.edit().putInt("adCounter", clickCount).apply();

                            intent.putExtra("StringIneed", item.getPath());
                            context.startActivity(intent);
                        }

                        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                // Interstitial ad displayed callback
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                clickCount = 0;
                                prefs.edit().putInt("adCounter", clickCount).apply();

                                intent.putExtra("StringIneed", adItemPath);
                                context.startActivity(intent);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                clickCount = 0;
                                prefs.edit().putInt("adCounter", clickCount).apply();
                                // Ad error callback
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Interstitial ad is loaded and ready to be displayed

                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                // Ad clicked callback
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Ad impression logged callback
                            }
                        };
                        interstitialAd.loadAd(
                                interstitialAd.buildLoadAdConfig()
                                        .withAdListener(interstitialAdListener)
                                        .build());

                    } else {
                        intent.putExtra("StringIneed", item.getPath());
                        context.startActivity(intent);
                    }
                }
            });
            vh.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadImage(item.getPath());
                }
            });
            vh.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareImage(item.getPath());
                }
            });
        }
    }

    public interface StatusItemClickListener {
        void onItemClick(View v, int position, ImageItem item);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView photo;
        private RelativeLayout downloadButton;
        private RelativeLayout shareButton;
        private RelativeLayout fullStatus;

        ImageViewHolder(View rowView) {
            super(rowView);
            photo = rowView.findViewById(R.id.iv_photo);
            fullStatus = rowView.findViewById(R.id.lin_full_status);
            downloadButton = rowView.findViewById(R.id.lin_download);
            shareButton = rowView.findViewById(R.id.lin_share_video_status);
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so the item matches the row's current
                    // place after the list changes.
                    clickListener.onItemClick(rowView, getAdapterPosition(), items.get(getAdapterPosition()));
                }
            });
        }
    }
}
