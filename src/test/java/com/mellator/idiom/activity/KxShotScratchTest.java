package com.mellator.idiom.activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import java.io.FileOutputStream;
import static org.robolectric.Shadows.shadowOf;
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KxShotScratchTest {
    @Test public void t() throws Exception {
        com.mellator.idiom.TestDevice.setUpPhone();
        KuaiXiaoActivity a = Robolectric.buildActivity(KuaiXiaoActivity.class).setup().get();
        for (int i = 0; i < 100; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        a.binding.gameView.setPause(true); Thread.sleep(100);
        a.binding.gameView.fallingItems.get(0).checked = true;
        a.showSelected(java.util.Collections.singletonList(a.binding.gameView.fallingItems.get(0)));
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/kx_shot.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        a.binding.gameView.stopped = true;
    }
}
