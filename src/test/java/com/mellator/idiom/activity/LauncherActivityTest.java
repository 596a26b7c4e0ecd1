/*
 * Robolectric tests walk LauncherActivity through the tips dialog, the permission request and the
 * copy of the game data, then check BaseSplashActivity's routing to the home screen. Each test
 * starts with mounted storage, the path of the copied xiaochu.data and a cleared ad media id.
 * grant() pre-grants the launcher's permissions, click() presses a dialog view and drains the main
 * looper, and launched() polls because the copy runs off the main thread and only then posts the
 * start. Across the tests, the START_TIPS_INIT flag and the media id must be set only after the
 * tips are accepted, and the splash must open once.
 */
package com.mellator.idiom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.idiom.game.core.AppSettings;

import com.glwl.idiom.vivo.R;
import com.mellator.idiom.HyApplication;
import com.mellator.idiom.TestDevice;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.manager.VivoAdManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** First start, later starts, the copy of the data, and the splash. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * Kept as HyApplication rather than Application so a test can run its onCreate again after
     * changing the stored settings.
     */
    HyApplication app;
    /**
     * The copy's target. A test either checks that it is non-empty after a launch or pre-writes it
     * to see that it is kept.
     */
    File data;

    @Before
    public void setUp() throws Exception {
        TestDevice.mountStorage();
        app = (HyApplication) RuntimeEnvironment.getApplication();
        data = new File(Environment.getExternalStorageDirectory(), "Idiom/data/xiaochu.data");
        // Cleared so that a null or set media id seen later comes only from the current test's
        // launch.
        VivoAdManager.getInstance().mediaId = null;
    }

    void grant() {
        // Grants exactly the permissions a LauncherActivity lists, so the launch needs no request.
        // The instance is made with new only to read that field.
        shadowOf(app).grantPermissions(new LauncherActivity().permissions);
    }

    void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Runs the work the click posted, such as dismissing the dialog and the steps after it,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the copy thread and its message 0, and returns the screen it opened. */
    Intent launched(Activity activity) throws InterruptedException {
        // Up to 100 rounds of 20 ms real sleep, which gives the copy thread time to finish, and
        // 100 ms of looper time, which runs what it posted. That is about 2 s of real time and 10
        // s of looper time. The loop stops as soon as a start is queued.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Returns null if nothing started within the 100 rounds. Getting the intent takes it off
        // the queue, so a later call sees only newer starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartAcceptedCopiesDataAndOpensSplashOnce() throws Exception {
        // Granted beforehand so that accepting the tips leads straight to the copy and launch.
        grant();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        click(tips, R.id.submit_tv);
        assertTrue(AppSettings.preferences.getBoolean("START_TIPS_INIT", false));
        // The placeholder media id the app sets on acceptance. A cancelled tips dialog leaves it
        // null.
        assertEquals("YOUR_VIVO_MEDIA_ID", VivoAdManager.getInstance().mediaId);
        assertFalse(tips.isShowing());
        assertEquals(BaseSplashActivity.class.getName(), launched(launcher).getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertTrue(data.length() > 0);
        // A second wait that runs the full 100 rounds and finds nothing, which shows the splash
        // was started only once.
        assertNull(launched(launcher));
    }

    @Test
    public void tipsCancelledCloseTheLauncher() {
        grant();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Cancelling finishes the launcher before anything is stored or the ads are set up.
        click(ShadowDialog.getLatestDialog(), R.id.cancel_tv);
        assertTrue(launcher.isFinishing());
        assertFalse(AppSettings.preferences.getBoolean("START_TIPS_INIT", false));
        assertNull(VivoAdManager.getInstance().mediaId);
    }

    @Test
    public void tipsLinksOpenTheirTexts() {
        // No grant here, because only the tips text is examined.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.content_tv);
        Spanned text = (Spanned) tips.getText();
        // Three clickable links are expected, in the same order as the string ids in texts.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        int[] texts = {R.string.yinsizhence, R.string.yonghuxieyi, R.string.tixing};
        assertEquals(texts.length, links.length);
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(tips);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(launcher.getString(texts[i]), ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
            // Submit closes that text's dialog and leaves the launcher running, so the loop can go
            // on to the next link.
            click(dialog, R.id.submit_tv);
            assertFalse(dialog.isShowing());
            assertFalse(launcher.isFinishing());
        }
        // Reopens the third text, then cancels it. Cancelling from a text dialog finishes the
        // launcher, as cancelling the tips does.
        links[2].onClick(tips);
        click(ShadowDialog.getLatestDialog(), R.id.cancel_tv);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void permissionsAreAskedAndTheLaunchFollowsTheAnswer() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Without a grant, setup requests the permissions at once, and the request covers every
        // entry in launcher.permissions.
        String[] asked = shadowOf(launcher).getLastRequestedPermission().requestedPermissions;
        assertEquals(launcher.permissions.length, asked.length);
        click(ShadowDialog.getLatestDialog(), R.id.submit_tv);
        // Accepting the tips while the permission answer is still outstanding only marks the
        // launch as pending.
        assertTrue(launcher.pendingLaunch);
        grant();
        // Request code 1, with a grant for each of the two entries. The grant comes first so the
        // app's own permission check agrees with the result array.
        launcher.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertFalse(launcher.pendingLaunch);
        // Throws away any start already queued, so launched() returns the splash opened after the
        // grant.
        shadowOf(launcher).getNextStartedActivity();
        assertEquals(BaseSplashActivity.class.getName(), launched(launcher).getComponent().getClassName());
    }

    @Test
    public void refusedPermissionsCloseTheLauncher() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        click(ShadowDialog.getLatestDialog(), R.id.submit_tv);
        launcher.onRequestPermissionsResult(1, launcher.permissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(launcher.isFinishing());
        // A refusal finishes the launcher but leaves pendingLaunch set, because no launch took
        // place.
        assertTrue(launcher.pendingLaunch);
    }

    @Test
    public void laterStartStartsAdsAndLaunchesWithoutTipsKeepingStoredData() throws Exception {
        grant();
        // Simulates an earlier acceptance. Running the application's onCreate again then sets up
        // the ads from the stored flag, without any dialog.
        AppSettings.getInstance(app).preferences.edit().putBoolean("START_TIPS_INIT", true).commit();
        app.onCreate();
        assertEquals("YOUR_VIVO_MEDIA_ID", VivoAdManager.getInstance().mediaId);
        data.getParentFile().mkdirs();
        Files.writeString(data.toPath(), "[]");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(BaseSplashActivity.class.getName(), launched(launcher).getComponent().getClassName());
        assertEquals("[]", Files.readString(data.toPath()));
        assertTrue(new File(data.getParentFile(), "jielong.data").length() > 0);
    }

    @Test
    public void splashGoesHomeWhenDismissedWhenNoAdAndOnReturnAfterAClick() {
        // Without an ad to show, setup alone starts the home screen and finishes the splash.
        ActivityController<BaseSplashActivity> controller = Robolectric.buildActivity(BaseSplashActivity.class).setup();
        BaseSplashActivity splash = controller.get();
        String home = StartUpActivity.class.getName();
        assertEquals(home, shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A later onNoAD callback queues the home screen again, even though the splash is already
        // finishing.
        splash.splashListener.onNoAD(new AdError());
        assertEquals(home, shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        splash.splashListener.onADClicked();
        // After an ad click, pausing plus 300 ms starts nothing. The home screen follows only on
        // resume, when the user comes back from the ad.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.resume();
        assertEquals(home, shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
