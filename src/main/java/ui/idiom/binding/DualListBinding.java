package ui.idiom.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Like ListBinding, plus an InfoPanelBinding, but without the icon, hint and action fields.
 */
public final class DualListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final InfoPanelBinding infoPanelBinding;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RewardInfoBinding infoBinding;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RecyclerView secondList;

    public DualListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull InfoPanelBinding infoPanelBinding,
            @NonNull ImageView containerBox,
            @NonNull RecyclerView list,
            @NonNull ImageView bgView,
            @NonNull RelativeLayout bottomView,
            @NonNull FrameLayout flContainerBottom,
            @NonNull RewardInfoBinding infoBinding,
            @NonNull ImageView headerIcon,
            @NonNull ImageView like,
            @NonNull TextView scoreText,
            @NonNull TextView roundText,
            @NonNull RecyclerView recyclerView,
            @NonNull ImageView propIcon,
            @NonNull ImageView favoritesIcon,
            @NonNull TextView coinText,
            @NonNull ConstraintLayout scoreTextView
    ) {
        this.rootView = rootView;
        this.infoPanelBinding = infoPanelBinding;
        // firstList takes the argument named list and secondList the one named recyclerView.
        // titleText and subtitleText take scoreText and roundText. Argument position, not name,
        // decides which view each field holds.
        this.firstList = list;
        this.infoBinding = infoBinding;
        this.titleText = scoreText;
        this.subtitleText = roundText;
        this.secondList = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
