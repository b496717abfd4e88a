package com.seldenex.unseen.nolastseen.hidebluetick;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;
import org.robolectric.RuntimeEnvironment;

import com.seldenex.unseen.nolastseen.hidebluetick.db.dao.MessageDao;
import com.seldenex.unseen.nolastseen.hidebluetick.db.md_databaseCentral;
import com.seldenex.unseen.nolastseen.hidebluetick.model.ChatMessage;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the Robolectric tests: Room's and LiveData's background work runs at once on
 * the calling thread, and each test gets a fresh database and the default night mode, with the
 * screens of earlier tests no longer registered for night-mode changes.
 */
public abstract class AppTestSupport {

    @Before
    public void runArchTasksInline() throws Exception {
        // Room's queries and LiveData's posts then run synchronously on the test thread, so
        // results can be read without waiting.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
        // Reset before each test too, so each one starts from an empty database whatever ran
        // before it.
        resetDatabase();
    }

    @After
    public void resetShared() throws Exception {
        resetDatabase();
        // Null gives back the default executor for anything that runs after this test.
        ArchTaskExecutor.getInstance().setDelegate(null);
        // Clearing AppCompat's private set of registered screens stops the night-mode reset below
        // from reaching activities left by finished tests.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static void resetDatabase() throws Exception {
        // Closed before the file is deleted; clearing the field makes the next getInstance build a
        // fresh database.
        Field instance = md_databaseCentral.class.getDeclaredField("instance");
        instance.setAccessible(true);
        md_databaseCentral db = (md_databaseCentral) instance.get(null);
        if (db != null) {
            db.close();
        }
        instance.set(null, null);
        RuntimeEnvironment.getApplication().deleteDatabase("all_messages_model");
    }

    protected static MessageDao dao() {
        return md_databaseCentral.getInstance(RuntimeEnvironment.getApplication()).getMessageDao();
    }

    /** Stores a message as the capture service does; date is "yyyy MM dd, HH:mm:ss". */
    protected static void store(String name, String text, int type, String date) {
        // substring(12, 17) takes "HH:mm" out of "yyyy MM dd, HH:mm:ss", the same time the capture
        // service stores.
        dao().insert(new ChatMessage(text, name, date, date.substring(12, 17), name, 0, false, type, "FF00AA00"));
    }

    /** All stored rows, read through the DAO's LiveData (computed at once here). */
    protected static List<ChatMessage> storedMessages() {
        LiveData<List<ChatMessage>> all = dao().getAllMessages();
        // LiveData computes only while observed; with the inline executor, its value is already
        // set when getValue runs.
        all.observeForever(list -> { });
        return all.getValue();
    }

    /** Lays a view out at a phone's 1080x1920 so lists create their rows. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (work on other threads may feed it). */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of about 10 ms each, so roughly two seconds before the test fails.
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }
}
