/*
 * Keeps one coin balance in step in memory, in the preferences store and on screen: addCoins and
 * deductCoins change coins, write the new total through dataManager, refresh coinText with a pulse
 * and play a sound. The insufficient-coins dialog and the level-cleared panel both pay through
 * addCoins. Subclasses must set dataManager, coinText and coins before any of these methods run.
 */
package app.idiom.ui;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.glwl.idiom.vivo.R;

import app.common.util.text.CommonUtils;
import app.idiom.dialog.ChoiceDialog;
import app.idiom.game.core.AppSettings;
import app.storage.AnimationFactory;
import ui.idiom.binding.RewardInfoBinding;

/**
 * Full-screen game screen with a coin count in coinText, kept in AppSettings, and the
 * insufficient-coins dialog of XiaoChuActivity. Subclasses set dataManager and coinText in onCreate.
 */
public abstract class CoinGameActivity extends AdBaseActivity {
    public AppSettings dataManager;
    public TextView coinText;
    public int coins;

    @Override
    public void initLayout() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void addCoins(int delta) {
        coins += delta;
        dataManager.setCoins(coins);
        coinText.setText(coins + "");
        coinText.startAnimation(AnimationFactory.getAnimations(this).scaleIn);
        soundManager.play(soundManager.coinAddSound);
    }

    /**
     * Callers check coins against the cost first.
     */
    public void deductCoins(int delta) {
        coins -= delta;
        dataManager.setCoins(coins);
        coinText.setText(coins + "");
        coinText.startAnimation(AnimationFactory.getAnimations(this).scaleIn);
        soundManager.play(soundManager.coinSubtractSound);
    }

    /**
     * Rating adds 500 coins at once; the video pays through rewardHandler with what = 10.
     */
    public final void showInsufficientCoinsDialog(Handler rewardHandler) {
        final ChoiceDialog jinbibuzu = ChoiceDialog.create(this, R.layout.dialog_jinbibuzu, new int[]{R.id.read_video, R.id.haoping, R.id.cancel_tv});
        jinbibuzu.listener = (view, id, dialog) -> {
            switch (id) {
                case R.id.read_video:
                    loadRewardVideo(rewardHandler, 10);
                    break;
                case R.id.haoping:
                    rateApp();
                    addCoins(500);
                    break;
            }
            // Every listed button closes the dialog, including cancel_tv, which has no case of its
            // own.
            dialog.dismiss();
        };
        // Once the player has rated, the rating button and its tips text are both hidden;
        // haoping_tips has no click listener, so hideButton is its only use here.
        if (!dataManager.canRate()) {
            jinbibuzu.hideButton(R.id.haoping);
            jinbibuzu.hideButton(R.id.haoping_tips);
        }
        jinbibuzu.show();
    }

    /**
     * Shows the level-cleared panel with the reward, which is paid at once.
     */
    public void showLevelCleared(RewardInfoBinding panel, int reward, boolean explain) {
        soundManager.play(soundManager.levelPassSound);
        panel.contentLayout.setVisibility(View.VISIBLE);
        panel.coinText.setText("+" + reward);
        panel.explainIcon.setVisibility(explain ? View.VISIBLE : View.GONE);
        panel.contentLayout.startAnimation(AnimationFactory.getAnimations(this).bounceIn);
        // The coins are paid after the panel is shown; a reward of 0 still plays the coin sound
        // and pulse.
        addCoins(reward);
    }

    public void storeRound(String key, int round) {
        // Keeps only the furthest round: with 5 stored, round 3 leaves 5 and round 6 writes 6. A
        // missing key reads as 0, so round 0 is never written.
        if (AppSettings.preferences.getInt(key, 0) < round) {
            CommonUtils.putInt(AppSettings.preferences, key, round);
        }
    }
}
