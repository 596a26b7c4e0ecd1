/*
 * Drives a launch under Robolectric. It mounts storage through TestDevice and resolves the
 * package's launcher activity. It starts that activity, then follows up to ten more started
 * activities in turn. start builds each activity through setup and answers any permission request
 * with a grant. It then idles the main looper until the activity starts another one or about 30
 * rounds pass. After the last hop, the showing activity and any showing dialog are printed.
 * saveScreen draws the activity's window, with the dialog centred on top if one shows, into
 * target/launch.png.
 */
package com.mellator.idiom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command: launches the manifest's launcher activity as a phone's launcher does, answers
 * the permission prompt with yes, follows the screens the app opens, prints the one showing and
 * saves a picture of it as target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        TestDevice.mountStorage();
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // start loads the activity class by the intent's component name, so the component is set
        // from the resolved launcher activity.
        intent.setClassName(intent.getPackage(), packageManager.resolveActivity(intent, 0).activityInfo.name);
        Activity activity = start(intent);
        // At most ten hops, so a chain of activities that keeps starting others still ends.
        for (int step = 0; step < 10; step++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = start(next);
        }
        // Only the most recent dialog is checked; it counts only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShowing = dialog != null && dialog.isShowing();
        System.out.println("Showing: " + activity.getClass().getName() + (dialogShowing ? " with a dialog" : ""));
        saveScreen(activity.getWindow().getDecorView(), dialogShowing ? dialog.getWindow().getDecorView() : null);
    }

    private Activity start(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Null when the activity requested no permission, in which case the grant step is skipped.
        String[] asked = shadowOf(activity).getLastRequestedPermission() == null
                ? null : shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        if (asked != null) {
            // The shadow application records the grant before the result is delivered.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            int[] results = new int[asked.length];
            java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            // Each asked permission gets PERMISSION_GRANTED in the same order as asked.
            activity.onRequestPermissionsResult(1, asked, results);
            // Takes one entry off the started-activity queue, so launch does not follow it.
            shadowOf(activity).getNextStartedActivity();
        }
        // Up to 30 rounds of 50 ms real sleep plus 100 ms of looper time, about 3 s of looper time
        // in all. The loop stops early once the activity has started another. peek leaves that
        // intent queued for launch.
        for (int i = 0; i < 30 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return activity;
    }

    private void saveScreen(View screen, View dialog) throws Exception {
        // An unlaid view reports 0 width or height; Math.max keeps the bitmap at least 1 by 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            // Centres the dialog: on a 1080-wide screen an 800-wide dialog is shifted (1080 − 800)
            // / 2 = 140 px right.
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        File file = new File("target/launch.png");
        // Creates target first so the FileOutputStream can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file.getAbsolutePath());
    }
}
