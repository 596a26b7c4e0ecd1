package com.mellator.idiom;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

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
}
