/*
 * Holds typed references to a screen's views: a root ConstraintLayout, two RecyclerViews, a
 * RewardInfoBinding, and several text and image views passed to its constructor. The class itself
 * does no lookups and no inflating. Whoever calls the constructor supplies the views, nine of
 * which are stored as public fields.
 */
package ui.idiom.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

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

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final AppCompatTextView actionText;

    /**
     * Several fields take arguments that have other names: titleText stores scoreText,
     * subtitleText stores roundText, iconView stores favorites, hintText stores coinText and
     * actionText stores confirmIv. Match callers to the parameter position, not the field name.
     */
    public ListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView congratulations,
            @NonNull RecyclerView firstList,
            @NonNull ImageView bgView,
            @NonNull RelativeLayout bottomView,
            @NonNull FrameLayout flContainerBottom,
            @NonNull Guideline guideline,
            @NonNull RewardInfoBinding infoBinding,
            @NonNull ImageView headerIcon,
            @NonNull ImageView like,
            @NonNull TextView scoreText,
            @NonNull TextView roundText,
            @NonNull RecyclerView secondList,
            @NonNull ImageView prop,
            @NonNull ImageView favorites,
            @NonNull TextView coinText,
            @NonNull ImageView select,
            @NonNull ConstraintLayout scoreTextView,
            @NonNull AppCompatTextView confirmIv
    ) {
        this.rootView = rootView;
        this.firstList = firstList;
        this.infoBinding = infoBinding;
        this.titleText = scoreText;
        this.subtitleText = roundText;
        this.secondList = secondList;
        this.iconView = favorites;
        this.hintText = coinText;
        this.actionText = confirmIv;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
