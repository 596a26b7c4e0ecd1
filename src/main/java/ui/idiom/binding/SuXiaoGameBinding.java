package ui.idiom.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.mellator.idiom.view.SuXiaoGameView;

/**
 * Holds the views of one game screen laid out on a ConstraintLayout root. Every field is final and
 * set once in the constructor, so a binding never switches to another view afterward.
 */
public final class SuXiaoGameBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final InfoPanelBinding infoPanelBinding;

    @NonNull
    public final SuXiaoGameView gameView;

    @NonNull
    public final GameOverBinding gameOverBinding;

    @NonNull
    public final RewardInfoBinding infoBinding;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView roundText;

    @NonNull
    public final TextView coinText;

    @NonNull
    public final ConstraintLayout topicLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final RoundCornerProgressBar progressBar;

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
        // rootView is what getRoot returns, so it must be the outermost view of the screen the
        // host attaches.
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
     * Hands back the root for setContentView or a parent container. Adding it to a second parent
     * while it is still attached throws IllegalStateException.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
