/*
 * Small static helpers shared by the screens: a text builder seeded with a prefix, a one-value
 * preference write, and decoding a drawable resource into a caller's bitmap list.
 */
package app.common.util.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.List;

public class CommonUtils {

    /**
     * A builder that starts with text, for labels such as "关卡" + number.
     */
    public static StringBuilder styledText(String text) {
        return new StringBuilder(text);
    }

    public static void putInt(SharedPreferences preferences, String key, int value) {
        // commit writes to disk before returning, so a read right after sees the value.
        preferences.edit().putInt(key, value).commit();
    }

    public static void addBitmap(Context context, int drawableId, List<Bitmap> bitmaps) {
        bitmaps.add(BitmapFactory.decodeResource(context.getResources(), drawableId));
    }
}
