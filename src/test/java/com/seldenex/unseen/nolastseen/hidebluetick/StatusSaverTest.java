/*
 * Builds fake WhatsApp media folders in Robolectric's external storage with put, then opens
 * StatusActivity, whose pages list those files. The tests check which files each page lists and
 * that a row opens its viewer or player with the newest file's path. They also check that download
 * copies the bytes into a save folder, share passes a content URI, and files deleted after listing
 * report "Cannot retrieve". The gallery's start page, the voice-note page's jobs and its playback
 * dialog are covered as well. list waits until a page's adapter exists before rows are read.
 */
package com.seldenex.unseen.nolastseen.hidebluetick;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.seldenex.unseen.nolastseen.hidebluetick.fragments.AudioListFragment;
import com.seldenex.unseen.nolastseen.hidebluetick.fragments.PlaybackDialogFragment;
import com.seldenex.unseen.nolastseen.hidebluetick.ui.StatusActivity;
import com.seldenex.unseen.nolastseen.hidebluetick.ui.md_ActivtyVideoPlayMan;
import com.seldenex.unseen.nolastseen.hidebluetick.ui.md_GallryActvty;
import com.seldenex.unseen.nolastseen.hidebluetick.ui.md_ImagesActvtyStnd;
import com.seldenex.unseen.nolastseen.hidebluetick.ui.md_VideoPlirViiew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;

import kotlinx.coroutines.Job;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest extends AppTestSupport {

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void statusSaverListsEachKindNewestFirstAndOpensIt() throws Exception {
        // Of the five images only a.jpg and b.jpg are listed. Extension matching is case-sensitive
        // and exact, so c.png, d.JPG and e.jpeg are left out. Likewise c.MP4 is not among the
        // videos.
        String newestImage = put("WhatsApp Images", ".jpg", "a.jpg", "b.jpg", "c.png", "d.JPG", "e.jpeg");
        String newestVideo = put("WhatsApp Video", ".mp4", "a.mp4", "b.mp4", "c.MP4");
        // The first two names sit in a 202401 subfolder and the rest at the top of the folder; the
        // page lists six items.
        put("WhatsApp Voice Notes", ".opus", "202401/voice1.opus", "202401/voice2.ogg",
                "n2.opus", "n3.opus", "n4.opus", "n5.opus");
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();

        RecyclerView images = list(activity, R.id.recyc_glry_imgs);
        assertEquals(2, images.getAdapter().getItemCount());
        // The full-status area and the whole row both open md_ImagesActvtyStnd with row 0's path,
        // which is the newest .jpg.
        row(images).findViewById(R.id.lin_full_status).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(md_ImagesActvtyStnd.class.getName(), viewer.getComponent().getClassName());
        assertEquals(newestImage, viewer.getStringExtra("StringIneed"));
        row(images).performClick();
        assertEquals(newestImage, shadowOf(activity).getNextStartedActivity().getStringExtra("StringIneed"));

        RecyclerView videos = list(activity, R.id.recycler_view);
        assertEquals(2, videos.getAdapter().getItemCount());
        row(videos).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(md_ActivtyVideoPlayMan.class.getName(), player.getComponent().getClassName());
        assertEquals(newestVideo, player.getStringExtra("StringIneedVideo"));

        ((ViewPager) activity.findViewById(R.id.my_viewpager_status)).setCurrentItem(2);
        RecyclerView notes = list(activity, R.id.recyc_audio);
        assertEquals(6, notes.getAdapter().getItemCount());
        AudioListFragment notesPage = FragmentManager.findFragment(notes);
        // The private loadJob and launchJob coroutine jobs are read by reflection to show the
        // page's loading has finished, not merely started.
        for (String job : new String[]{"loadJob", "launchJob"}) {
            Field field = AudioListFragment.class.getDeclaredField(job);
            field.setAccessible(true);
            assertTrue(job + " ends", ((Job) field.get(notesPage)).isCompleted());
        }
        Set<String> titles = new TreeSet<>();
        // Titles are shown without extensions and trimmed before comparison. The TreeSet sorts
        // them, so position order does not matter.
        for (int position : new int[]{0, 1, 2, 3, 5}) {
            titles.add(((TextView) notes.findViewHolderForAdapterPosition(position).itemView
                    .findViewById(R.id.file_name_text)).getText().toString().trim());
        }
        assertEquals("[n2, n3, n4, n5, voice1]", titles.toString());
        // Clicking a note shows PlaybackDialogFragment under the tag "dialog_playback".
        notes.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.rel_audio).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog_playback")
                instanceof PlaybackDialogFragment);
    }

    @Test
    public void imagesPageEndsItsSpinnerWithoutTheFolderOrThePermission() throws Exception {
        // No media folder exists here, yet the images page still hides its progress bar.
        StatusActivity noFolder = Robolectric.buildActivity(StatusActivity.class).setup().get();
        assertEquals(View.GONE, ((View) list(noFolder, R.id.recyc_glry_imgs).getParent())
                .findViewById(R.id.progressBar).getVisibility());
        // With storage permission denied, the images page lists nothing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StatusActivity noPermission = Robolectric.buildActivity(StatusActivity.class).setup().get();
        assertEquals(0, list(noPermission, R.id.recyc_glry_imgs).getAdapter().getItemCount());
    }

    @Test
    public void galleryOpensOnThePageOfItsValExtra() {
        // The "val" extra picks the page: 2 opens page 1 and 3 opens page 2, and with no extra the
        // pager stays on page 0.
        assertEquals(1, galleryPage(2));
        assertEquals(2, galleryPage(3));
        assertEquals(0, galleryPage(null));
    }

    @Test
    public void downloadCopiesTheFileIntoTheSaveFolderUnderItsName() throws Exception {
        String image = put("WhatsApp Images", ".jpg", "photo.jpg");
        String video = put("WhatsApp Video", ".mp4", "clip.mp4");
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();

        // Images are saved under StatusSaverAcme and videos under StatusSaverClogic, each keeping
        // its file name.
        row(list(activity, R.id.recyc_glry_imgs)).findViewById(R.id.lin_download).performClick();
        row(list(activity, R.id.recycler_view)).findViewById(R.id.lin_download_video).performClick();

        File storage = Environment.getExternalStorageDirectory();
        assertArrayEquals(Files.readAllBytes(new File(image).toPath()),
                Files.readAllBytes(new File(storage, "StatusSaverAcme/photo.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(new File(video).toPath()),
                Files.readAllBytes(new File(storage, "StatusSaverClogic/clip.mp4").toPath()));
    }

    @Test
    public void shareHandsOnAContentUriOfTheFile() throws Exception {
        String image = put("WhatsApp Images", ".jpg", "photo.jpg");
        String video = put("WhatsApp Video", ".mp4", "clip.mp4");
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();
        row(list(activity, R.id.recyc_glry_imgs)).findViewById(R.id.lin_share_video_status).performClick();
        row(list(activity, R.id.recycler_view)).findViewById(R.id.lin_share_status).performClick();

        // getNextStartedActivity returns the latest intent first, so the video share, clicked
        // second, is read before the image share.
        for (String path : new String[]{video, image}) {
            Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
            // The shared URI resolves through the content resolver to a row whose display name and
            // size match the source file.
            try (Cursor file = activity.getContentResolver().query(stream, null, null, null, null)) {
                assertTrue(file.moveToFirst());
                assertEquals(new File(path).getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                assertEquals(new File(path).length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
            }
        }
    }

    @Test
    public void downloadOfAFileGoneFromTheFolderReportsNoSuccess() throws Exception {
        String image = put("WhatsApp Images", ".jpg", "photo.jpg");
        String video = put("WhatsApp Video", ".mp4", "clip.mp4");
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();
        // Lists are bound before the files are deleted, so the rows still hold paths that no
        // longer exist.
        RecyclerView images = list(activity, R.id.recyc_glry_imgs);
        RecyclerView videos = list(activity, R.id.recycler_view);
        assertTrue(new File(image).delete() && new File(video).delete());

        row(images).findViewById(R.id.lin_download).performClick();
        assertEquals("Cannot retrieve", ShadowToast.getTextOfLatestToast());
        row(videos).findViewById(R.id.lin_download_video).performClick();
        assertEquals("Cannot retrieve", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoScreenDownloadsAndPlaysItsVideo() throws Exception {
        String video = put("WhatsApp Video", ".mp4", "clip.mp4");
        md_ActivtyVideoPlayMan screen = Robolectric.buildActivity(md_ActivtyVideoPlayMan.class,
                new Intent().putExtra("StringIneedVideo", video)).setup().get();
        // The video screen's download menu saves into StatusSaverAcme and shows "Image
        // Downloaded".
        shadowOf(screen).clickMenuItem(R.id.DownloadMenu);
        assertArrayEquals(Files.readAllBytes(new File(video).toPath()), Files.readAllBytes(
                new File(Environment.getExternalStorageDirectory(), "StatusSaverAcme/clip.mp4").toPath()));
        assertEquals("Image Downloaded", ShadowToast.getTextOfLatestToast());
        // A path that never existed makes the same menu report "Cannot retrieve".
        md_ActivtyVideoPlayMan gone = Robolectric.buildActivity(md_ActivtyVideoPlayMan.class,
                new Intent().putExtra("StringIneedVideo", video + ".gone")).setup().get();
        shadowOf(gone).clickMenuItem(R.id.DownloadMenu);
        assertEquals("Cannot retrieve", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.play_video).performClick();
        // The play button starts md_VideoPlirViiew, and the intent is replayed into a new activity
        // to check that its VideoView got the same path.
        Intent play = shadowOf(screen).getNextStartedActivity();
        md_VideoPlirViiew player = Robolectric.buildActivity(md_VideoPlirViiew.class, play).setup().get();
        assertEquals(video, shadowOf((VideoView) player.findViewById(R.id.mediaplayer_view)).getVideoPath());
    }

    private static int galleryPage(Integer val) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), md_GallryActvty.class);
        // With null the extra is left out entirely, so the activity sees no "val" at all.
        if (val != null) {
            intent.putExtra("val", val);
        }
        Activity activity = Robolectric.buildActivity(md_GallryActvty.class, intent).setup().get();
        return ((ViewPager) activity.findViewById(R.id.my_viewpager)).getCurrentItem();
    }

    /** Times follow the folder's listing order, so newest first is the reverse of the listing. */
    private static String put(String folder, String ext, String... names) throws Exception {
        // The folder sits at the WhatsApp media path under Robolectric's external storage.
        File dir = new File(Environment.getExternalStorageDirectory(),
                "Android/media/com.whatsapp/WhatsApp/Media/" + folder);
        for (String name : names) {
            File file = new File(dir, name);
            // Creates parent folders, so names like "202401/voice1.opus" produce a subfolder.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), ("bytes of " + name).getBytes());
        }
        // listFiles sees only top-level entries, so a subfolder gets a time but its files do not.
        File[] listed = dir.listFiles();
        String newest = null;
        for (int i = 0; i < listed.length; i++) {
            // Entry i gets a time i minutes after the base; for example the third entry gets
            // 1_700_000_120_000. The last entry ending in ext (case-sensitive) is returned, or
            // null if none matches.
            listed[i].setLastModified(1_700_000_000_000L + i * 60_000L);
            if (listed[i].getName().endsWith(ext)) {
                newest = listed[i].getPath();
            }
        }
        return newest;
    }

    private static RecyclerView list(Activity activity, int id) throws Exception {
        // Lays out repeatedly until the page's RecyclerView exists and has an adapter.
        idleUntil(() -> {
            layout(activity.getWindow().getDecorView());
            RecyclerView list = activity.findViewById(id);
            return list != null && list.getAdapter() != null;
        });
        // One more layout so holders for the current items are bound before the list is returned.
        layout(activity.getWindow().getDecorView());
        return activity.findViewById(id);
    }

    private static View row(RecyclerView list) {
        // Row 0 is the newest file on every page checked here.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
