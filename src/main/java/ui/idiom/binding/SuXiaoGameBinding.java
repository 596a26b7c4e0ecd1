/*
 * Binds R.layout.activity_kuaixiao, whose views include a SuXiaoGameView, a
 * RoundCornerProgressBar, a ConstraintLayout at R.id.topic_layout, several text views and three
 * included sections. inflate creates a detached tree and checks twenty-four ids in a fixed order.
 * It binds the includes through InfoPanelBinding.bind, GameOverBinding.bind and
 * RewardInfoBinding.bind, then passes the twenty-five results to the constructor, which keeps
 * fourteen as fields. An absent view ends inflate with a NullPointerException naming the id being
 * checked.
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
import com.mellator.idiom.view.SuXiaoGameView;

/**
 * Its fields mirror GameBinding's nine, with SuXiaoGameView in place of GameView, plus five more:
 * topicLayout and the text views from title_tv, subtitle_tv, hint_tv and time_tv.
 */
public final class SuXiaoGameBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final InfoPanelBinding infoPanelBinding;

    /**
     * The XML at R.id.game_view must declare SuXiaoGameView or a subclass of it, or the assignment
     * in inflate throws a ClassCastException.
     */
    @NonNull
    public final SuXiaoGameView gameView;

    /**
     * Built from R.id.gameover_layout_include; GameOverBinding.bind checks R.id.carry_on and
     * R.id.game_over_iv inside it.
     */
    @NonNull
    public final GameOverBinding gameOverBinding;

    /**
     * Built by RewardInfoBinding.bind from R.id.guoguan_layout.
     */
    @NonNull
    public final RewardInfoBinding infoBinding;

    /**
     * Comes from R.id.score_tv. The view at R.id.score_iv is an ImageView and arrives as the
     * constructor parameter scoreTextView.
     */
    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView roundText;

    /**
     * Comes from R.id.jinbi_tv. R.id.jinbi_tv2 is a different view, passed as coinText2, so keep
     * the two apart when adding fields.
     */
    @NonNull
    public final TextView coinText;

    /**
     * The ConstraintLayout at R.id.topic_layout; the image at R.id.topic_line is looked up right
     * after it.
     */
    @NonNull
    public final ConstraintLayout topicLayout;

    /**
     * title_tv, subtitle_tv, hint_tv and time_tv are looked up one after another, and these four
     * fields follow the same order.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView timeText;

    /**
     * Comes from R.id.progress_bar, which is looked up after tips_iv and before again_iv.
     */
    @NonNull
    public final RoundCornerProgressBar progressBar;

    /**
     * Twenty-five parameters in inflate's lookup order, the root and nested bindings included.
     * Inserting a view means editing this signature, the assignments and the call in inflate at
     * the same position; otherwise adjacent ImageView or TextView arguments shift without any
     * compile error.
     */
    public SuXiaoGameBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull InfoPanelBinding infoPanelBinding,
            @NonNull ImageView backIv,
            @NonNull RelativeLayout bottomView,
            @NonNull ImageView close,
            @NonNull FrameLayout flContainerBottom,
            @NonNull SuXiaoGameView gameView,
            @NonNull GameOverBinding gameOverBinding,
            @NonNull RewardInfoBinding infoBinding,
            @NonNull TextView scoreText,
            @NonNull ImageView scoreTextView,
            @NonNull TextView roundText,
            @NonNull TextView coinText,
            @NonNull ConstraintLayout topicLayout,
            @NonNull ImageView topicLine,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView hintText,
            @NonNull TextView timeText,
            @NonNull ImageView tipsView,
            @NonNull RoundCornerProgressBar progressBar,
            @NonNull ImageView againView,
            @NonNull ImageView coinIcon,
            @NonNull TextView coinText2,
            @NonNull ConstraintLayout zhunbeiBottom
    ) {
        // Fourteen plain assignments with no validation, so non-null values depend on the caller,
        // normally inflate.
        this.rootView = rootView;
        this.infoPanelBinding = infoPanelBinding;
        this.gameView = gameView;
        this.gameOverBinding = gameOverBinding;
        this.infoBinding = infoBinding;
        this.scoreText = scoreText;
        this.roundText = roundText;
        this.coinText = coinText;
        this.topicLayout = topicLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.timeText = timeText;
        this.progressBar = progressBar;
    }

    /**
     * Inflates R.layout.activity_kuaixiao and looks up each required view in constructor order, as
     * ActivityEliminateBinding.inflate does. The first view not found stops the chain, and the
     * exception names its id.
     */
    @NonNull
    public static SuXiaoGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent, so the layout params of the root element are not applied
        // and the caller must attach getRoot.
        View root = inflater.inflate(R.layout.activity_kuaixiao, null, false);
        // id is overwritten before every lookup, so when a check fails it still holds the id that
        // was searched for last.
        int id = R.id.all_info_layout;
        View infoPanelBindingView = root.findViewById(id);
        if (infoPanelBindingView != null) {
            // If the panel is incomplete, InfoPanelBinding.bind throws its own
            // NullPointerException naming R.id.all_info_close or R.id.recyclerView, and the outer
            // chain never continues past this point.
            InfoPanelBinding infoPanelBinding = InfoPanelBinding.bind(infoPanelBindingView);
            id = R.id.back_iv;
            ImageView backIv = root.findViewById(id);
            if (backIv != null) {
                id = R.id.bottom_view;
                RelativeLayout bottomView = root.findViewById(id);
                if (bottomView != null) {
                    // R.id.close is required only in this binding's chain, between bottom_view and
                    // fl_container_bottom.
                    id = R.id.close;
                    ImageView close = root.findViewById(id);
                    if (close != null) {
                        id = R.id.fl_container_bottom;
                        FrameLayout flContainerBottom = root.findViewById(id);
                        if (flContainerBottom != null) {
                            id = R.id.game_view;
                            // A view of another class at R.id.game_view throws a
                            // ClassCastException on this assignment rather than yielding null.
                            SuXiaoGameView gameView = root.findViewById(id);
                            if (gameView != null) {
                                id = R.id.gameover_layout_include;
                                View gameOverBindingView = root.findViewById(id);
                                if (gameOverBindingView != null) {
                                    // GameOverBinding.bind checks its two image ids first and then
                                    // casts gameOverBindingView to ConstraintLayout.
                                    GameOverBinding gameOverBinding = GameOverBinding.bind(gameOverBindingView);
                                    id = R.id.guoguan_layout;
                                    View infoBindingView = root.findViewById(id);
                                    if (infoBindingView != null) {
                                        // Bound after GameOverBinding, so if both includes are
                                        // broken, only GameOverBinding's error appears.
                                        RewardInfoBinding infoBinding = RewardInfoBinding.bind(infoBindingView);
                                        // Here score_tv comes before score_iv, the reverse of
                                        // GameBinding.inflate; the constructor parameters follow
                                        // this order.
                                        id = R.id.score_tv;
                                        TextView scoreText = root.findViewById(id);
                                        if (scoreText != null) {
                                            id = R.id.score_iv;
                                            ImageView scoreTextView = root.findViewById(id);
                                            if (scoreTextView != null) {
                                                id = R.id.round_tv;
                                                TextView roundText = root.findViewById(id);
                                                if (roundText != null) {
                                                    // R.id.jinbi_tv is checked here and R.id.jinbi_tv2
                                                    // much later; they are distinct ids, and each one is
                                                    // required.
                                                    id = R.id.jinbi_tv;
                                                    TextView coinText = root.findViewById(id);
                                                    if (coinText != null) {
                                                        id = R.id.topic_layout;
                                                        ConstraintLayout topicLayout = root.findViewById(id);
                                                        if (topicLayout != null) {
                                                            // topic_line through time_tv are checked one after
                                                            // another, right after topic_layout.
                                                            id = R.id.topic_line;
                                                            ImageView topicLine = root.findViewById(id);
                                                            if (topicLine != null) {
                                                                id = R.id.title_tv;
                                                                TextView titleText = root.findViewById(id);
                                                                if (titleText != null) {
                                                                    id = R.id.subtitle_tv;
                                                                    TextView subtitleText = root.findViewById(id);
                                                                    if (subtitleText != null) {
                                                                        id = R.id.hint_tv;
                                                                        TextView hintText = root.findViewById(id);
                                                                        if (hintText != null) {
                                                                            id = R.id.time_tv;
                                                                            TextView timeText = root.findViewById(id);
                                                                            if (timeText != null) {
                                                                                id = R.id.tips_iv;
                                                                                ImageView tipsView = root.findViewById(id);
                                                                                if (tipsView != null) {
                                                                                    // If this field's type does not match the class
                                                                                    // declared in the XML, the failure also shows up as
                                                                                    // a ClassCastException rather than a null.
                                                                                    id = R.id.progress_bar;
                                                                                    RoundCornerProgressBar progressBar = root.findViewById(id);
                                                                                    if (progressBar != null) {
                                                                                        id = R.id.again_iv;
                                                                                        ImageView againView = root.findViewById(id);
                                                                                        if (againView != null) {
                                                                                            id = R.id.jinbi_iv;
                                                                                            ImageView coinIcon = root.findViewById(id);
                                                                                            if (coinIcon != null) {
                                                                                                // Missing R.id.jinbi_tv2 fails here even though
                                                                                                // R.id.jinbi_tv was found earlier.
                                                                                                id = R.id.jinbi_tv2;
                                                                                                TextView coinText2 = root.findViewById(id);
                                                                                                if (coinText2 != null) {
                                                                                                    id = R.id.zhunbei_bottom;
                                                                                                    ConstraintLayout zhunbeiBottom = root.findViewById(id);
                                                                                                    if (zhunbeiBottom != null) {
                                                                                                        // All twenty-four checks passed. root is cast to
                                                                                                        // ConstraintLayout only now, so a root element of
                                                                                                        // another type fails with a ClassCastException here.
                                                                                                        return new SuXiaoGameBinding(
                                                                                                                (ConstraintLayout) root,
                                                                                                                infoPanelBinding,
                                                                                                                backIv,
                                                                                                                bottomView,
                                                                                                                close,
                                                                                                                flContainerBottom,
                                                                                                                gameView,
                                                                                                                gameOverBinding,
                                                                                                                infoBinding,
                                                                                                                scoreText,
                                                                                                                scoreTextView,
                                                                                                                roundText,
                                                                                                                coinText,
                                                                                                                topicLayout,
                                                                                                                topicLine,
                                                                                                                titleText,
                                                                                                                subtitleText,
                                                                                                                hintText,
                                                                                                                timeText,
                                                                                                                tipsView,
                                                                                                                progressBar,
                                                                                                                againView,
                                                                                                                coinIcon,
                                                                                                                coinText2,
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
                            }
                        }
                    }
                }
            }
        }
        // Example: if R.id.hint_tv is absent, sixteen earlier checks passed and id holds
        // R.id.hint_tv, so the message ends with package:id/hint_tv.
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
