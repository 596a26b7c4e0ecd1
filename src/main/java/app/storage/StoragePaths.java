/*
 * Finds mounted, writable storage volumes through reflective calls on StorageManager, then picks
 * an internal and an external root and creates an "Idiom" folder under each. The constructor runs
 * refresh() to fill volumes, then sorts each volume by its removable flag and probes it with
 * checkWritable, which creates and deletes a test file. The chosen roots live in static fields, so
 * every instance shares and overwrites them, and getCacheDir reads them afterwards.
 */
package app.storage;

import android.content.Context;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class StoragePaths {

    public static StoragePaths instance;
    public Context context;
    /**
     * Replaced as a whole by refresh() rather than edited in place.
     */
    public ArrayList<VolumeInfo> volumes = new ArrayList<VolumeInfo>();
    /**
     * Static and shared by all instances; stays null when no volume qualifies.
     */
    public static String internalPath;
    public static String externalPath;

    public StoragePaths(Context c) {
        context = c;
        refresh();
        // When several volumes fall in the same group, the last one checked wins, and a failed
        // check sets the root back to null because checkWritable returns null.
        for (int i = 0; i < volumes.size();i++) {
            Log.e("DevMountUtil","init"+volumes.get(i).removable);
            if (volumes.get(i).removable) {
                String path = volumes.get(i).path;
                // Only removable paths containing "sd" count as external; for example, a path like
                // /storage/sdcard1 qualifies, and other removable volumes are ignored.
                if(path.contains("sd")){
                    externalPath = checkWritable(path);
                }
            } else {
                internalPath = checkWritable(volumes.get(i).path);
            }
        }
        // TextUtils.isEmpty treats null and "" alike, so a folder is only made under a root that
        // was found.
        if (!TextUtils.isEmpty(externalPath)) {
            String sdPathStr = externalPath + "/Idiom";
            File sdPath = new File(sdPathStr);
            if (!sdPath.exists()) {
                sdPath.mkdirs();
            }
        }
        if (!TextUtils.isEmpty(internalPath)) {
            String sdPathStr = internalPath + "/Idiom";
            File sdPath = new File(sdPathStr);
            if (!sdPath.exists()) {
                sdPath.mkdirs();
            }
        }
        Log.e("DevMountUtil","internalPath = " + internalPath + "/externalPath = " + externalPath);
    }

    /**
     * Returns the external "Idiom" folder when an external root was found, otherwise the internal
     * one.
     */
    public String getCacheDir() {
        if (!TextUtils.isEmpty(externalPath)) {
            return externalPath + "/Idiom";
        }
        return internalPath + "/Idiom";
    }

    /**
     * Builds a fresh list and assigns it at the end, so volumes holds whatever was collected
     * before any reflective failure stopped the scan.
     */
    private void refresh() {
        ArrayList<VolumeInfo> list = new ArrayList<VolumeInfo>();

        StorageManager sm = (StorageManager)this.context.getSystemService(Context.STORAGE_SERVICE);
        try {
            // getVolumeList is reached through reflection, and any failure lands in the outer
            // catch.
            Method getVolumeList = StorageManager.class.getMethod("getVolumeList");
            getVolumeList.setAccessible(true);
            Object[] obj = (Object[])getVolumeList.invoke(sm);
            if (obj != null) {
                for (int i = 0; i < obj.length; i++) {
                    String path = (String) obj[i].getClass().getMethod("getPath").invoke(obj[i]);
                    VolumeInfo info = new VolumeInfo(path);
                    Log.i("DevMountUtil","info.path = " + info.path);
                    boolean exists =  new File(info.path).exists();
                    boolean isDirectory =  new File(info.path).isDirectory();
                    boolean canWrite =  new File(info.path).canWrite();
                    // Skips volumes whose path is missing, is not a directory or is not writable
                    // according to File.canWrite.
                    if (!exists || !isDirectory || !canWrite) {
                        continue;
                    }

                    Method isRemovable = obj[i].getClass().getMethod("isRemovable");
                    // A failed state lookup is caught here; state then stays null and the
                    // "mounted" check below drops the volume.
                    try {
                        Method getVolumeState = StorageManager.class.getMethod("getVolumeState", new Class[] { String.class });
                        info.state = (String)getVolumeState.invoke(sm, new Object[] { info.path });
                        Log.i("DevMountUtil","info.path11 = " + info.path + " info.state = "+info.state);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if ("mounted".equals(info.state)) {
                        // The removable flag is read only for mounted volumes, just before they
                        // are kept.
                        info.removable = (Boolean) isRemovable.invoke(obj[i]);
                        list.add(info);
                    }
                }
            }
        } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }

        list.trimToSize();
        volumes = list;
    }

    /**
     * Inner (non-static) class, so each instance is tied to a StoragePaths object; state is null
     * until refresh() fills it.
     */
    public class  VolumeInfo {
        public String path;
        public String state;
        public boolean removable;
        public VolumeInfo(String _path) {
            this.path = _path;
        }
    }


    /**
     * Returns dir when a probe file can be created in it, or null when creation throws. A false
     * result from createNewFile is not treated as failure.
     */
    public String checkWritable(String dir) {
        Log.e("DevMountUtil","isWrite");
        if (dir == null) {
            return null;
        }
        String tmp = dir + File.separator + "isFVPWrite_test.text";
        File file = new File(tmp);
        // An existing probe file counts as proof of writability and is left in place.
        if (file.exists()) {
            return dir;
        }
        try {
            file.createNewFile();
        } catch (Exception e) {
            Log.e("DevMountUtil","createNewFile e:" + e.toString());
            dir = null;
        } finally {
            // Runs on both success and failure, so a probe created here never remains.
            if (file.exists()) {
                file.delete();
            }
        }
        return dir;
    }
}
