/*
 * Binds an included layout whose root is a ConstraintLayout and which contains the image views
 * R.id.carry_on and R.id.game_over_iv. bind checks both ids and then wraps the root. GameBinding
 * and SuXiaoGameBinding call bind on the view they find at R.id.gameover_layout_include.
 */
package ui.idiom.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.glwl.idiom.vivo.R;

public final class GameOverBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The same object as rootView, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    public GameOverBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView carryOnView,
            @NonNull ImageView gameOverView,
            @NonNull ConstraintLayout contentLayout
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static GameOverBinding bind(@NonNull View root) {
        int id = R.id.carry_on;
        ImageView carryOnView = root.findViewById(id);
        if (carryOnView != null) {
            id = R.id.game_over_iv;
            ImageView gameOverView = root.findViewById(id);
            if (gameOverView != null) {
                // The cast comes after both lookups, so a missing child is reported as a
                // NullPointerException before a wrong root type can be.
                ConstraintLayout contentLayout = (ConstraintLayout) root;
                return new GameOverBinding(
                        contentLayout,
                        carryOnView,
                        gameOverView,
                        contentLayout
                );
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id))
        );
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
