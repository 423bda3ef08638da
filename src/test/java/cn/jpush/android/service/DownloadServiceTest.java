package cn.jpush.android.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import cn.jpush.android.data.i;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** Runs the service on an app download task from the given address; returns the notifications shown. */
    private List<Notification> download(i task, String url) {
        task.c = "4711";
        task.s = "Lighten 1.0.6";
        task.url = url;
        task.G = "com.jalnevio.other";
        task.N = true;
        // the storage state, service and extra names are the service's own, from its string table (empty
        // in this build): it gets Robolectric's NotificationManager under the name it asks for
        ShadowEnvironment.setExternalStorageState(DownloadService.STRINGS[10]);
        shadowOf(app).setSystemService(DownloadService.STRINGS[18], notifications);
        Intent intent = new Intent(app, DownloadService.class).putExtra(DownloadService.STRINGS[0], task);
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
        service.onHandleIntent(intent);
        return shadowOf(notifications).getAllNotifications();
    }

    @Test
    public void downloadsTheTaskFileAndShowsItsNotification() throws Exception {
        byte[] content = "apk bytes".getBytes(StandardCharsets.UTF_8);
        File source = File.createTempFile("lighten", ".apk");
        Files.write(source.toPath(), content);
        i task = new i();

        List<Notification> shown = download(task, source.toURI().toString());

        assertArrayEquals(content, Files.readAllBytes(new File(task.P).toPath()));
        assertEquals(0, DownloadService.pendingTasks.size());
        assertEquals(1, shown.size());
        assertEquals("Lighten 1.0.6", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void aFailedDownloadShowsItsResultInPlaceOfTheProgress() throws Exception {
        File missing = new File(Files.createTempDirectory("lighten").toFile(), "gone.apk");

        List<Notification> shown = download(new i(), missing.toURI().toString());

        assertEquals(1, shown.size());
        assertEquals(android.R.drawable.stat_sys_download_done, shown.get(0).getSmallIcon().getResId());
        assertEquals("Lighten 1.0.6", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
