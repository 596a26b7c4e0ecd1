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
import com.mellator.idiom.view.GameView;

/**
 * Same shape as SuXiaoGameBinding, but the game area is a GameView and there are no topic, hint or
 * timer text fields. It shares the InfoPanelBinding, GameOverBinding and RewardInfoBinding
 * sub-bindings.
 */
public final class GameBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final InfoPanelBinding infoPanelBinding;

    @NonNull
    public final GameView gameView;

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
    public final RoundCornerProgressBar progressBar;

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
     * The view returned here is the one the host attaches to the window.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
