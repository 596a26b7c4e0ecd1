package app.idiom.core.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts half of space on every side of each item, so neighbouring items are space apart.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int half;

    public SpaceItemDecoration(float space) {
        half = Math.round(space / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
