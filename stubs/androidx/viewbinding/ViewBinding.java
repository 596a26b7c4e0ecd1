// Stand-in for androidx.viewbinding (that artifact is not served here): the one-method interface.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
