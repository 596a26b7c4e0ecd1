package com.mellator.idiom;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.view.MotionEvent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.idiom.core.repository.IdiomRepository;
import app.idiom.game.data.IdiomDataRepository;
import app.storage.StoragePaths;

/**
 * Plays the phone for a run: the primary external storage is a mounted, non-removable volume, so
 * StoragePaths and the Environment.getExternalStorageDirectory() readers meet on one folder.
 */
public final class TestDevice {

    public static void mountStorage() throws Exception {
        // ButterKnife re-enables clicks from the main looper, whose queue an earlier run may have dropped.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        Application app = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("primary", root, "phone", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                        .setIsPrimary(true).setIsRemovable(false).build());
        // Each run is a fresh process: nothing loaded from an earlier run's storage.
        StoragePaths.instance = null;
        IdiomRepository.instance = null;
        IdiomDataRepository.instance = null;
    }

    /** Mounts the storage, grants its permissions and puts the data where the launch copies it. */
    public static void setUpPhone() throws Exception {
        mountStorage();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File data = new File(Environment.getExternalStorageDirectory(), "Idiom/data");
        data.mkdirs();
        for (String name : app.getAssets().list("data")) {
            try (InputStream in = app.getAssets().open("data/" + name);
                 FileOutputStream out = new FileOutputStream(new File(data, name))) {
                in.transferTo(out);
            }
        }
    }

    /** A finger's tap at the centre of view, sent through the activity's window to whatever lies on top there. */
    public static void touch(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
