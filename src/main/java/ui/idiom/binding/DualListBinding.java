/*
 * Binds the views of R.layout.activity_tiankong into typed fields, using the same lookup chain as
 * ActivityEliminateBinding except that no guideline is looked up. inflate creates a detached tree
 * and checks sixteen ids in order. It binds the two included sections through
 * InfoPanelBinding.bind and RewardInfoBinding.bind and passes every found view to the constructor,
 * which keeps seven of them. Fields are final and set once, so each binding describes exactly one
 * inflated tree.
 */
package ui.idiom.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.glwl.idiom.vivo.R;

/**
 * Holds no logic beyond the lookups; screen code reads the public fields directly once inflate
 * returns.
 */
public final class DualListBinding implements ViewBinding {

    /**
     * Top of the tree. inflate casts the layout root to ConstraintLayout, so changing the type of
     * the XML root element breaks inflate at that cast.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Built from the subview at R.id.all_info_layout, so its own rootView is that subview, not
     * this binding's root.
     */
    @NonNull
    public final InfoPanelBinding infoPanelBinding;

    @NonNull
    public final RecyclerView answerRecyclerView;

    /**
     * A RewardInfoBinding for the view at R.id.guoguan_layout; the InfoPanelBinding is held
     * separately in infoPanelBinding.
     */
    @NonNull
    public final RewardInfoBinding infoBinding;

    /**
     * jinbiText comes from R.id.jinbi_tv and roundText from R.id.round_tv.
     */
    @NonNull
    public final TextView jinbiText;

    @NonNull
    public final TextView roundText;

    /**
     * Comes from R.id.select_recyclerView, while answerRecyclerView comes from
     * R.id.answer_recyclerView.
     */
    @NonNull
    public final RecyclerView selectRecyclerView;

    /**
     * Takes seventeen views in the same order inflate finds them. Adding a lookup means adding its
     * parameter at the matching place in both this signature and the call in inflate.
     */
    public DualListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull InfoPanelBinding infoPanelBinding,
            @NonNull ImageView answerIv,
            @NonNull RecyclerView answerRecyclerView,
            @NonNull ImageView backIv,
            @NonNull RelativeLayout bottomView,
            @NonNull FrameLayout flContainerBottom,
            @NonNull RewardInfoBinding infoBinding,
            @NonNull ImageView helpIv,
            @NonNull ImageView jinbiIv,
            @NonNull TextView jinbiText,
            @NonNull TextView roundText,
            @NonNull RecyclerView selectRecyclerView,
            @NonNull ImageView storeIv,
            @NonNull ImageView tipsIv,
            @NonNull TextView titleText,
            @NonNull ConstraintLayout topicLayout
    ) {
        // No checks are made here. Direct callers of this public constructor must themselves pass
        // views that were actually found.
        this.rootView = rootView;
        this.infoPanelBinding = infoPanelBinding;
        this.answerRecyclerView = answerRecyclerView;
        this.infoBinding = infoBinding;
        this.jinbiText = jinbiText;
        this.roundText = roundText;
        this.selectRecyclerView = selectRecyclerView;
    }

    /**
     * Inflates R.layout.activity_tiankong and looks up each required view in a fixed order; the
     * first view not found stops the chain, and the exception names its id.
     */
    @NonNull
    public static DualListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent, so the layout params of the root element are not applied
        // and the caller must attach getRoot.
        View root = inflater.inflate(R.layout.activity_tiankong, null, false);
        // id is reassigned before each lookup, so the final throw can name the one that failed.
        int id = R.id.all_info_layout;
        View view = root.findViewById(id);
        if (view != null) {
            // If the included panel lacks R.id.all_info_close or R.id.recyclerView, bind throws
            // from inside with that inner id instead of returning here.
            InfoPanelBinding binding0 = InfoPanelBinding.bind(view);
            id = R.id.answer_iv;
            ImageView answerIv = root.findViewById(id);
            if (answerIv != null) {
                id = R.id.answer_recyclerView;
                RecyclerView answerRecyclerView = root.findViewById(id);
                if (answerRecyclerView != null) {
                    id = R.id.back_iv;
                    ImageView backIv = root.findViewById(id);
                    if (backIv != null) {
                        id = R.id.bottom_view;
                        RelativeLayout bottomView = root.findViewById(id);
                        if (bottomView != null) {
                            id = R.id.fl_container_bottom;
                            FrameLayout flContainerBottom = root.findViewById(id);
                            if (flContainerBottom != null) {
                                // This chain goes straight from fl_container_bottom to
                                // guoguan_layout, with no guideline lookup between them.
                                id = R.id.guoguan_layout;
                                View view1 = root.findViewById(id);
                                if (view1 != null) {
                                    // The included root must be a ConstraintLayout, because
                                    // RewardInfoBinding.bind casts it.
                                    RewardInfoBinding binding1 = RewardInfoBinding.bind(view1);
                                    id = R.id.help_iv;
                                    ImageView helpIv = root.findViewById(id);
                                    if (helpIv != null) {
                                        id = R.id.jinbi_iv;
                                        ImageView jinbiIv = root.findViewById(id);
                                        if (jinbiIv != null) {
                                            id = R.id.jinbi_tv;
                                            TextView jinbiText = root.findViewById(id);
                                            if (jinbiText != null) {
                                                id = R.id.round_tv;
                                                TextView roundText = root.findViewById(id);
                                                if (roundText != null) {
                                                    id = R.id.select_recyclerView;
                                                    RecyclerView selectRecyclerView = root.findViewById(id);
                                                    if (selectRecyclerView != null) {
                                                        id = R.id.store_iv;
                                                        ImageView storeIv = root.findViewById(id);
                                                        if (storeIv != null) {
                                                            id = R.id.tips_iv;
                                                            ImageView tipsIv = root.findViewById(id);
                                                            if (tipsIv != null) {
                                                                id = R.id.title_tv;
                                                                TextView titleText = root.findViewById(id);
                                                                if (titleText != null) {
                                                                    id = R.id.topic_layout;
                                                                    ConstraintLayout topicLayout = root.findViewById(id);
                                                                    if (topicLayout != null) {
                                                                        // Reached only if all sixteen checks pass. If the
                                                                        // layout root is another type, the root cast here
                                                                        // fails with a ClassCastException, not a
                                                                        // NullPointerException.
                                                                        return new DualListBinding(
                                                                                (ConstraintLayout) root,
                                                                                binding0,
                                                                                answerIv,
                                                                                answerRecyclerView,
                                                                                backIv,
                                                                                bottomView,
                                                                                flContainerBottom,
                                                                                binding1,
                                                                                helpIv,
                                                                                jinbiIv,
                                                                                jinbiText,
                                                                                roundText,
                                                                                selectRecyclerView,
                                                                                storeIv,
                                                                                tipsIv,
                                                                                titleText,
                                                                                topicLayout
                                                                        );
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if R.id.store_iv is absent, every earlier check passed and id equals
        // R.id.store_iv, so the message ends with the package:id/store_iv string from
        // getResourceName.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id))
        );
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the root stored by the constructor, the same view inflate created.
        return rootView;
    }
}
