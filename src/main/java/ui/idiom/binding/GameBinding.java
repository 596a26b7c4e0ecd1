/*
 * Binds R.layout.activity_lianxian, whose views include a GameView, a RoundCornerProgressBar and
 * three included sections. inflate creates a detached tree and checks eighteen ids in turn. It
 * binds the includes through InfoPanelBinding.bind, GameOverBinding.bind and
 * RewardInfoBinding.bind, then passes all nineteen results to the constructor, which keeps nine as
 * fields. Any absent view ends inflate with a NullPointerException naming the id being checked.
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
import androidx.viewbinding.ViewBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.glwl.idiom.vivo.R;
import com.mellator.idiom.view.GameView;

/**
 * Besides plain views it exposes three nested bindings, each wrapping an included layout that has
 * its own root.
 */
public final class GameBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final InfoPanelBinding infoPanelBinding;

    /**
     * Comes from R.id.game_view. If the XML declares a class at that id that is not a GameView,
     * the assignment in inflate throws a ClassCastException.
     */
    @NonNull
    public final GameView gameView;

    /**
     * Binding for R.id.gameover_layout_include; inside it, its contentLayout and rootView are the
     * same object.
     */
    @NonNull
    public final GameOverBinding gameOverBinding;

    /**
     * Built by RewardInfoBinding.bind from R.id.guoguan_layout.
     */
    @NonNull
    public final RewardInfoBinding infoBinding;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView roundText;

    /**
     * Comes from R.id.jinbi_tv, the same id that ActivityEliminateBinding stores as jinbiText.
     */
    @NonNull
    public final TextView coinText;

    /**
     * Comes from R.id.progress_bar. The field type must match the class declared in the XML, or
     * the cast in the lookup fails.
     */
    @NonNull
    public final RoundCornerProgressBar progressBar;

    /**
     * Parameters follow inflate's lookup order exactly, and only nine of the nineteen are assigned
     * to fields below. A view that callers need has to get its own field here.
     */
    public GameBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull InfoPanelBinding infoPanelBinding,
            @NonNull ImageView bgView,
            @NonNull ImageView update,
            @NonNull RelativeLayout bottomView,
            @NonNull FrameLayout flContainerBottom,
            @NonNull GameView gameView,
            @NonNull GameOverBinding gameOverBinding,
            @NonNull RewardInfoBinding infoBinding,
            @NonNull ImageView scoreIcon,
            @NonNull TextView scoreText,
            @NonNull ImageView roundIcon,
            @NonNull TextView roundText,
            @NonNull TextView coinText,
            @NonNull ImageView progressIcon,
            @NonNull RoundCornerProgressBar progressBar,
            @NonNull ImageView topicMask,
            @NonNull TextView topicText,
            @NonNull ConstraintLayout zhunbeiBottom
    ) {
        this.rootView = rootView;
        this.infoPanelBinding = infoPanelBinding;
        this.gameView = gameView;
        this.gameOverBinding = gameOverBinding;
        this.infoBinding = infoBinding;
        this.scoreText = scoreText;
        this.roundText = roundText;
        this.coinText = coinText;
        this.progressBar = progressBar;
    }

    /**
     * Inflates R.layout.activity_lianxian and looks up each required view in the constructor's order,
     * as ActivityEliminateBinding.inflate does. The first view not found stops the chain, and the
     * exception names its id.
     */
    @NonNull
    public static GameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated detached from any parent; the caller attaches getRoot, for example as an
        // Activity's content view.
        View root = inflater.inflate(R.layout.activity_lianxian, null, false);
        // Starts with the first lookup's id. Each step overwrites it just before searching, so a
        // failure at any depth leaves the matching id in place.
        int id = R.id.all_info_layout;
        View view0 = root.findViewById(id);
        if (view0 != null) {
            // InfoPanelBinding.bind checks two inner ids and casts view0 to ConstraintLayout,
            // throwing on its own if either id is absent.
            InfoPanelBinding binding0 = InfoPanelBinding.bind(view0);
            id = R.id.bg_iv;
            ImageView bgView = root.findViewById(id);
            if (bgView != null) {
                id = R.id.update;
                ImageView update = root.findViewById(id);
                if (update != null) {
                    id = R.id.bottom_view;
                    RelativeLayout bottomView = root.findViewById(id);
                    if (bottomView != null) {
                        id = R.id.fl_container_bottom;
                        FrameLayout flContainerBottom = root.findViewById(id);
                        if (flContainerBottom != null) {
                            id = R.id.game_view;
                            // The generic findViewById takes GameView from the assignment, so a
                            // view of another class at this id throws a ClassCastException here
                            // rather than returning null.
                            GameView gameView = root.findViewById(id);
                            if (gameView != null) {
                                id = R.id.gameover_layout_include;
                                View view1 = root.findViewById(id);
                                if (view1 != null) {
                                    // GameOverBinding is bound before RewardInfoBinding, so if
                                    // both includes are broken, only GameOverBinding's failure is
                                    // reported.
                                    GameOverBinding binding1 = GameOverBinding.bind(view1);
                                    id = R.id.guoguan_layout;
                                    View view2 = root.findViewById(id);
                                    if (view2 != null) {
                                        RewardInfoBinding binding2 = RewardInfoBinding.bind(view2);
                                        // Here score_iv is looked up before score_tv, the reverse
                                        // of SuXiaoGameBinding.inflate; the constructor's
                                        // parameter order mirrors this.
                                        id = R.id.score_iv;
                                        ImageView scoreIcon = root.findViewById(id);
                                        if (scoreIcon != null) {
                                            id = R.id.score_tv;
                                            TextView scoreText = root.findViewById(id);
                                            if (scoreText != null) {
                                                id = R.id.round_iv;
                                                ImageView roundIcon = root.findViewById(id);
                                                if (roundIcon != null) {
                                                    id = R.id.round_tv;
                                                    TextView roundText = root.findViewById(id);
                                                    if (roundText != null) {
                                                        // R.id.jinbi_tv supplies coinText; there is no
                                                        // R.id.jinbi_iv lookup in this chain.
                                                        id = R.id.jinbi_tv;
                                                        TextView coinText = root.findViewById(id);
                                                        if (coinText != null) {
                                                            id = R.id.progress_iv;
                                                            ImageView progressIcon = root.findViewById(id);
                                                            if (progressIcon != null) {
                                                                id = R.id.progress_bar;
                                                                RoundCornerProgressBar progressBar = root.findViewById(id);
                                                                if (progressBar != null) {
                                                                    id = R.id.topic_mask;
                                                                    ImageView topicMask = root.findViewById(id);
                                                                    if (topicMask != null) {
                                                                        id = R.id.topic_tv;
                                                                        TextView topicText = root.findViewById(id);
                                                                        if (topicText != null) {
                                                                            id = R.id.zhunbei_bottom;
                                                                            ConstraintLayout zhunbeiBottom = root.findViewById(id);
                                                                            if (zhunbeiBottom != null) {
                                                                                // All eighteen checks passed. root is cast to
                                                                                // ConstraintLayout here, so a root of another type
                                                                                // fails with a ClassCastException.
                                                                                return new GameBinding(
                                                                                        (ConstraintLayout) root,
                                                                                        binding0,
                                                                                        bgView,
                                                                                        update,
                                                                                        bottomView,
                                                                                        flContainerBottom,
                                                                                        gameView,
                                                                                        binding1,
                                                                                        binding2,
                                                                                        scoreIcon,
                                                                                        scoreText,
                                                                                        roundIcon,
                                                                                        roundText,
                                                                                        coinText,
                                                                                        progressIcon,
                                                                                        progressBar,
                                                                                        topicMask,
                                                                                        topicText,
                                                                                        zhunbeiBottom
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
        }
        // Example: a layout without R.id.topic_tv passes sixteen checks, sets id to R.id.topic_tv,
        // gets null, and falls through every enclosing if to this throw, whose message ends with
        // package:id/topic_tv.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id))
        );
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the inflated root stored by the constructor.
        return rootView;
    }
}
