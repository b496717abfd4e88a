/*
 * Shows the .mp4 files of a fixed media folder under external storage in a two-column grid.
 * onCreateView scans the folder only when read or write storage permission has been granted. It
 * sorts the files newest first, keeps the .mp4 paths in videoPaths, and calls loadVideos, which
 * wraps each path in a VideoItem and attaches a new VideoAdapter. A tap on a row opens
 * md_ActivtyVideoPlayMan with that path. The first visible index is saved in onPause and restored
 * in onResume.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldenex.unseen.nolastseen.hidebluetick.R;
import com.seldenex.unseen.nolastseen.hidebluetick.adapters.VideoAdapter;
import com.seldenex.unseen.nolastseen.hidebluetick.ui.md_ActivtyVideoPlayMan;
import com.seldenex.unseen.nolastseen.hidebluetick.models.VideoItem;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class VideosFragment extends Fragment {
    private int scrollPosition;
    private RecyclerView recyclerView;
    private VideoAdapter adapter;
    private ArrayList<VideoItem> videoItems = new ArrayList<>();

    /**
     * Absolute .mp4 paths in newest-first order. It stays null when permission is missing or the
     * folder is not found.
     */
    ArrayList<String> videoPaths;
    TextView emptyView;
    String mediaDirectory;
    View rootView;
    private File[] videoFiles;

    private void loadVideos() {
        // Two columns per grid row.
        final GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);

        try {

            // With videoPaths null no items are added and the empty text is not shown here. Only a
            // non-null empty list reaches the empty-state branch below.
            if (videoPaths != null) {
                if (videoPaths.size() > 0) {
                    for (String p : videoPaths) {
                        videoItems.add(new VideoItem(p));
                    }

                } else if ((videoPaths == null) || (videoPaths.size() == 0)) {
                    // No videos found
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new adapter is created on every call and given the videoItems field itself, which
        // onCreateView clears just before calling this method.
        adapter = new VideoAdapter(getActivity(), videoItems);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        // The row click opens the player with the same extras, path under StringIneedVideo and
        // ShowBar 2, that the adapter's own click handlers use.
        adapter.setItemClickListener(new VideoAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, VideoItem item) {
                Intent intent = new Intent(getActivity(), md_ActivtyVideoPlayMan.class);
                intent.putExtra("StringIneedVideo", item.getPath());
                intent.putExtra("ShowBar", 2);
                startActivity(intent);
            }

        });

    }

    /**
     * Sorts the array in place by lastModified, largest first, so a file with time 300 comes
     * before one with 200. Arrays.sort on objects is stable, so files with equal times keep their
     * listing order.
     */
    private void sortByNewestFirst(File[] files) {
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                if (o1.lastModified() > o2.lastModified()) {
                    return -1;
                } else if (o1.lastModified() < o2.lastModified()) {
                    return +1;
                } else {
                    return 0;
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment receive options menu callbacks from its host.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_videos, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.no_video_txt2);

        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Either permission alone is enough to scan. With neither granted, videoPaths stays null
        // and the grid shows no items.
        if (ContextCompat.checkSelfPermission(getActivity(), permissions[0]) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getActivity(), permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            try {
                // Below Android 11 (API R) the folder is read from its older location under the
                // storage root. From R on, it is read from a path under Android/media.
                mediaDirectory = Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Video"
                        : Environment.getExternalStorageDirectory().toString() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video";
                File directory = new File(mediaDirectory);
                if (directory.isDirectory()) {
                    videoFiles = directory.listFiles();
                    if (videoFiles != null)
                        sortByNewestFirst(videoFiles);

                    // Created as soon as the folder exists. A folder whose entries include no .mp4
                    // leaves it empty, and loadVideos then shows the empty text.
                    videoPaths = new ArrayList<>();
                    if (videoFiles != null && videoFiles.length > 0) {
                        for (File f : videoFiles) {
                            String path = f.getAbsolutePath();
                            // Takes everything from the last dot and compares it exactly, so
                            // /x/VID.mp4 is kept, VID.MP4 is not, and a path with no dot is
                            // skipped before substring runs.
                            if (path.contains(".")) {
                                String extension = path.substring(path.lastIndexOf("."));
                                if (extension.equals(".mp4")) {
                                    videoPaths.add(path);
                                }
                            }
                        }
                    } else {
                        // Directory is empty or unreadable
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The videoItems field outlives a recreated view, so it is cleared and the adapter
        // detached before reloading; otherwise each recreation would add every item again.
        recyclerView.setAdapter(null);
        videoItems.clear();
        loadVideos();
        // loadVideos always assigns a new adapter, so adapter is set by the time this call runs.
        adapter.notifyDataSetChanged();
        return rootView;
    }

    @Override
    public void onPause() {
        try {
            if (recyclerView.getLayoutManager() != null)
                scrollPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        try {
            // Restores the saved first visible index. If that throws, the fallback retries the
            // same index at offset 0.
            if (recyclerView.getLayoutManager() != null)
                recyclerView.getLayoutManager().scrollToPosition(scrollPosition);
        } catch (Exception e) {
            e.printStackTrace();
            if (recyclerView.getLayoutManager() != null)
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(scrollPosition, 0);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
