/*
 * Runnable for the launcher that copies each file listed under the asset folder data into a data
 * folder in the storage cache directory, skipping files already there. It then signals the
 * launcher's handler with message 0. It creates the shared StoragePaths instance if needed and
 * times the copy, so the signal comes no sooner than one second after the start.
 */
package app.idiom.ui;

import android.util.Log;

import com.mellator.idiom.activity.LauncherActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.storage.StoragePaths;

public class CopyAssetsTask implements Runnable {

    public final LauncherActivity activity;

    public CopyAssetsTask(LauncherActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.copyStartTime = System.currentTimeMillis();
        StoragePaths storagePaths;
        // Locking on the class guards the check-then-create of the shared instance against other
        // code that locks the same way.
        synchronized (StoragePaths.class) {
            if (StoragePaths.instance == null) {
                StoragePaths.instance = new StoragePaths(activity);
            }
            storagePaths = StoragePaths.instance;
        }
        // Copies every file under assets/data that is not yet on storage
        Log.i("DevMountUtil", "copyMVModelFromAssets:data");
        try {
            String[] fileNames = storagePaths.context.getAssets().list("data");
            for (int index = 0; index < fileNames.length; index++) {
                Log.i("DevMountUtil", index + "-----files--" + fileNames[index]);
                File file = new File(storagePaths.getCacheDir() + "/data/" + fileNames[index]);
                Log.i("DevMountUtil",
                        index + "-----files--" + fileNames[index] + " exists:" + file.exists() + "; locationFile.path:"
                        + file.toString());
                // Only whether the file exists is checked, so a file already on storage is kept
                // even if the asset differs.
                if (!file.exists()) {
                    File parentFile = file.getParentFile();
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    String fileName = fileNames[index];
                    try (InputStream input = storagePaths.context.getAssets().open("data/" + fileName);
                         FileOutputStream output = new FileOutputStream(file)) {
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = input.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            output.write(buffer, 0, read);
                        }
                        output.flush();
                    } catch (IOException e) {
                        // A copy that fails partway is removed, so the next start copies it again.
                        file.delete();
                        // Rethrowing ends the whole loop through the outer catch, so files after
                        // the failing one are left for a later run.
                        throw e;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("DevMountUtil", "Exception:" + e.toString());
        }
        activity.copyDuration = System.currentTimeMillis() - activity.copyStartTime;
        // Short runs are padded to one second: a copy taking 300 ms sends message 0 after 700 ms,
        // while one taking 1500 ms sends it at once.
        if (activity.copyDuration < 1000) {
            activity.handler.sendEmptyMessageDelayed(0, 1000 - activity.copyDuration);
        } else {
            activity.handler.sendEmptyMessage(0);
        }

    }
}
