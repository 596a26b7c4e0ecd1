/*
 * Binds the views of R.layout.activity_xuanzixiaochu to typed fields, so screen code can reach
 * them without doing its own lookups. The static inflate builds a new view tree and finds each
 * required view by id in a fixed order. It hands the two included sections to
 * InfoPanelBinding.bind and RewardInfoBinding.bind, then passes every result to the constructor,
 * which keeps eight references. A view that cannot be found ends inflate with a
 * NullPointerException naming its id, and each inflate call builds a separate tree.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.glwl.idiom.vivo.R;

/**
 * Implements ViewBinding, whose one required method getRoot gives the caller the top view of the
 * inflated tree, for example to pass to an Activity's setContentView.
 */
public final class ActivityEliminateBinding implements ViewBinding {

    /**
     * Top view of the inflated layout. inflate casts the layout root to ConstraintLayout, so the
     * outer element of the XML must be one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Built by InfoPanelBinding.bind from the subview at R.id.all_info_layout, so its own rootView
     * is that subview, not this binding's root.
     */
    @NonNull
    public final InfoPanelBinding allInfoBinding;

    /**
     * Found at R.id.answer_recyclerView. No adapter or layout manager is set here; that is left to
     * the code using the binding or to the XML.
     */
    @NonNull
    public final RecyclerView answerRecyclerView;

    /**
     * Built by RewardInfoBinding.bind from the view included at R.id.guoguan_layout.
     */
    @NonNull
    public final RewardInfoBinding guoguanBinding;

    /**
     * The three TextView fields come from R.id.jinbi_tv, R.id.round_tv and R.id.title_tv; match
     * them to the XML by id.
     */
    @NonNull
    public final TextView jinbiText;

    @NonNull
    public final TextView roundText;

    /**
     * Found at R.id.select_recyclerView, which is a separate view from the one at
     * R.id.answer_recyclerView.
     */
    @NonNull
    public final RecyclerView selectRecyclerView;

    @NonNull
    public final TextView titleText;

    /**
     * Takes all eighteen views inflate has found, in the order inflate looks them up, and keeps
     * only the root, the two nested bindings, the two RecyclerViews and three TextViews as fields.
     * To expose another view, add a field and assign it here.
     */
    public ActivityEliminateBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull InfoPanelBinding allInfoBinding,
            @NonNull ImageView answerIv,
            @NonNull RecyclerView answerRecyclerView,
            @NonNull ImageView backIv,
            @NonNull RelativeLayout bottomView,
            @NonNull FrameLayout flContainerBottom,
            @NonNull Guideline guideline,
            @NonNull RewardInfoBinding guoguanBinding,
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
        // The constructor only assigns and does no null checks. Non-null arguments are guaranteed
        // by inflate's chain, not by this code.
        this.rootView = rootView;
        this.allInfoBinding = allInfoBinding;
        this.answerRecyclerView = answerRecyclerView;
        this.guoguanBinding = guoguanBinding;
        this.jinbiText = jinbiText;
        this.roundText = roundText;
        this.selectRecyclerView = selectRecyclerView;
        this.titleText = titleText;
    }

    /**
     * Returns a binding only when all seventeen id lookups in this method succeed. The two nested
     * bind calls make their own checks on top of these.
     */
    @NonNull
    public static ActivityEliminateBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is returned detached, and the layout
        // params declared on the root element are not applied. The caller must attach getRoot.
        View root = inflater.inflate(R.layout.activity_xuanzixiaochu, null, false);
        // Before each lookup, id is set to the id being searched for, so when a check fails, the
        // throw at the end reports exactly that view.
        int id = R.id.all_info_layout;
        // findViewById searches the whole tree, the root itself included. If an id appears more
        // than once, the first match in traversal order is returned.
        View view = root.findViewById(id);
        if (view != null) {
            // If the included view lacks one of its inner ids, bind throws its own
            // NullPointerException naming that inner id. That exception escapes before the rest of
            // this chain is checked.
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
                                // R.id.guideline is the only id in this chain that
                                // DualListBinding.inflate does not look up.
                                id = R.id.guideline;
                                Guideline guideline = root.findViewById(id);
                                if (guideline != null) {
                                    id = R.id.guoguan_layout;
                                    View view1 = root.findViewById(id);
                                    if (view1 != null) {
                                        // RewardInfoBinding.bind casts view1 to ConstraintLayout,
                                        // so the root of the included layout must be one.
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
                                                                            // Reached only when every lookup above returned a
                                                                            // view. The cast of root happens here, after all the
                                                                            // checks, so a root of another type shows up as a
                                                                            // ClassCastException rather than the
                                                                            // NullPointerException below.
                                                                            return new ActivityEliminateBinding(
                                                                                    (ConstraintLayout) root,
                                                                                    binding0,
                                                                                    answerIv,
                                                                                    answerRecyclerView,
                                                                                    backIv,
                                                                                    bottomView,
                                                                                    flContainerBottom,
                                                                                    guideline,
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
        }
        // Reached by falling out of any failed if. Example: if R.id.back_iv is absent, id was set
        // to it just before the lookup, so the message is the prefix followed by getResourceName's
        // package:id/back_iv string.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id))
        );
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the root stored at construction. A View has at most one parent, so this tree can
        // be attached to only one container at a time.
        return rootView;
    }
}
