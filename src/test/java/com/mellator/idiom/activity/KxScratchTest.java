package com.mellator.idiom.activity;
import android.os.Environment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.util.Arrays;
@RunWith(RobolectricTestRunner.class)
public class KxScratchTest {
    @Test public void t() throws Exception {
        com.mellator.idiom.TestDevice.setUpPhone();
        System.out.println("LIST " + Arrays.toString(RuntimeEnvironment.getApplication().getAssets().list("data")));
        File d = new File(Environment.getExternalStorageDirectory(), "Idiom/data");
        System.out.println("DIR " + d + " " + Arrays.toString(d.list()));
    }
}
