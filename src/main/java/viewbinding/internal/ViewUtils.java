package viewbinding.internal;

import android.view.View;

import butterknife.internal.Utils;

/**
 * View lookups for the hand-written *_ViewBinding classes; each hands on to butterknife's Utils.
 */
public final class ViewUtils {

    public static View findView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
