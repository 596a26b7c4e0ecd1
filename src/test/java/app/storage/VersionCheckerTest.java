/*
 * Checks the home screen's update check against a local GatewayStandIn server. Each case points
 * the vivo.gateway.url system property at a server set up with a version code, the token tok-42
 * and a signing secret. It starts StartUpActivity, joins the threads it spawned and runs what they
 * posted. Only version 2 signed with GatewayStandIn.SECRET yields a vivogame view intent carrying
 * the token. In the other cases nothing opens and the screen stays usable.
 */
package app.storage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.glwl.idiom.vivo.R;
import com.mellator.idiom.TestDevice;
import com.mellator.idiom.activity.StartUpActivity;
import com.sun.net.httpserver.HttpServer;
import com.vivo.gateway.GatewayStandIn;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's update check against the stand-in gateway on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckerTest {
    /**
     * Read when the class is instantiated, so tearDown can put back a value set before the run. If
     * none was set, the last case's url is left in place.
     */
    private final String setting = System.getProperty("vivo.gateway.url");
    private HttpServer gateway;

    @Before
    public void setUp() throws Exception {
        TestDevice.setUpPhone();
    }

    @After
    public void tearDown() {
        if (gateway != null) gateway.stop(0);
        if (setting != null) System.setProperty("vivo.gateway.url", setting);
    }

    /** Starts the home screen against url, waits for its check thread, runs what it posted. */
    private StartUpActivity startHome(String url) throws Exception {
        System.setProperty("vivo.gateway.url", url);
        // Snapshot of live threads, so the loop below joins only those the activity started.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        StartUpActivity a = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Joins new threads whose name starts with "Thread-", the default name of an unnamed
            // Thread, waiting up to 20 s for each.
            if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join(20000);
        }
        // Runs whatever the check thread posted to the main thread, such as starting the update
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private StartUpActivity against(int versionCode, String secret) throws Exception {
        // Port 0 lets the server pick a free port; GatewayStandIn.url builds the matching address.
        gateway = GatewayStandIn.start(0, versionCode, "tok-42", secret);
        return startHome(GatewayStandIn.url(gateway));
    }

    private static void assertNothingOpensAndWorksOn(StartUpActivity a) {
        assertNull(shadowOf(a).getNextStartedActivity());
        // The activity must not finish after a failed or skipped check.
        assertFalse(a.isFinishing());
        a.onClick(a.findViewById(R.id.gengduo_iv)); // direct: butterknife's debounce is static across tests
        assertEquals(View.VISIBLE, a.gengduoLayout.getVisibility());
    }

    @Test
    public void newerVersionOpensUpdatePageWithToken() throws Exception {
        // Version code 2 with the matching secret must produce a view intent.
        Intent i = shadowOf(against(2, GatewayStandIn.SECRET)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        Uri uri = i.getData();
        assertEquals("vivogame", uri.getScheme());
        assertEquals("tok-42", uri.getQueryParameter("downloadToken"));
    }

    @Test
    public void sameVersionOpensNothing() throws Exception {
        assertNothingOpensAndWorksOn(against(1, GatewayStandIn.SECRET));
    }

    @Test
    public void wrongSignOpensNothing() throws Exception {
        assertNothingOpensAndWorksOn(against(2, "ANOTHER_SECRET"));
    }

    @Test
    public void noGatewayOpensNothing() throws Exception {
        // Port 1 on loopback is used as an address with no gateway behind it.
        assertNothingOpensAndWorksOn(startHome("http://127.0.0.1:1" + GatewayStandIn.PATH));
    }
}
