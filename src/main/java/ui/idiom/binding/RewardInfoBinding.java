/*
 * Binds the included layout that the screen bindings find at R.id.guoguan_layout. bind checks five
 * child ids in order (add_jinbi_tv, fanbei_iv, info_bg, jieshi_iv, xiaguan_iv) and casts the
 * passed view to ConstraintLayout. It keeps the root, the R.id.add_jinbi_tv text view and the
 * R.id.jieshi_iv image as fields.
 */
package ui.idiom.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.glwl.idiom.vivo.R;

public final class RewardInfoBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView coinText;

    /**
     * The same object as rootView, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView explainIcon;

    public RewardInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView coinText,
            @NonNull ImageView fanbeiIcon,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView infoBgView,
            @NonNull ImageView explainIcon,
            @NonNull ImageView xiaguanIcon
    ) {
        this.rootView = rootView;
        this.coinText = coinText;
        this.contentLayout = contentLayout;
        this.explainIcon = explainIcon;
    }

    @NonNull
    public static RewardInfoBinding bind(@NonNull View root) {
        int id = R.id.add_jinbi_tv;
        TextView coinText = root.findViewById(id);
        if (coinText != null) {
            id = R.id.fanbei_iv;
            ImageView fanbeiIcon = root.findViewById(id);
            if (fanbeiIcon != null) {
                // The cast runs after the first two lookups, so a wrong root type is reported only
                // if add_jinbi_tv and fanbei_iv are present; otherwise the NullPointerException
                // below comes first.
                ConstraintLayout contentLayout = (ConstraintLayout) root;
                id = R.id.info_bg;
                ImageView infoBgView = root.findViewById(id);
                if (infoBgView != null) {
                    id = R.id.jieshi_iv;
                    ImageView explainIcon = root.findViewById(id);
                    if (explainIcon != null) {
                        id = R.id.xiaguan_iv;
                        ImageView xiaguanIcon = root.findViewById(id);
                        if (xiaguanIcon != null) {
                            return new RewardInfoBinding(
                                    contentLayout,
                                    coinText,
                                    fanbeiIcon,
                                    contentLayout,
                                    infoBgView,
                                    explainIcon,
                                    xiaguanIcon
                            );
                        }
                    }
                }
            }
        }
        // Example: a layout without R.id.info_bg leaves id at that value, so the message names
        // info_bg even though the earlier ids and the cast succeeded.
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
