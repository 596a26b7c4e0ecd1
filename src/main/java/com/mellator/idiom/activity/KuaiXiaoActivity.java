package com.mellator.idiom.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.common.util.text.CommonUtils;
import app.idiom.game.core.AppSettings;
import app.idiom.ui.CoinGameActivity;
import app.storage.AnimationFactory;
import app.util.GameUtils;
import support.idiom.core.model.FallingItem;
import ui.idiom.binding.SuXiaoGameBinding;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.glwl.idiom.vivo.R;
import com.mellator.idiom.view.SuXiaoGameView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Screen for the falling-characters game. SuXiaoGameView runs the game on its own thread and
 * reports back through handler; each round gives the view the idioms to find.
 */
public class KuaiXiaoActivity extends CoinGameActivity implements SuXiaoGameView.GameViewCallBack {
    /**
     * The round's time in ms; once it is up, the ground rises and crosses the whole view in
     * DENSITY seconds.
     */
    public static final int ROUND_TIME = 60000;
    public static final int COLUMNS = 5;
    public static final int DENSITY = 30;

    public SuXiaoGameBinding binding;
    public JSONArray rounds = new JSONArray();

    /**
     * Zero-based index into rounds. The label shows round + 1.
     */
    public int round = 0;
    public int idiomCount;

    /**
     * Set as AdBaseActivity's handler, the one field SuXiaoGameView reads and loadRewardVideo
     * reports to. Messages: 7 time left (obj, ms), 4 matches so far (obj), 6 a wrong pick, 3 game
     * over, 0 every idiom found, 10 reward video watched.
     */
    @SuppressLint("HandlerLeak")
    public class GameHandler extends Handler {
        public GameHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 7:
                    int time = Math.max((Integer) msg.obj, 0);
                    binding.timeText.setText((time + 999) / 1000 + "s");
                    binding.progressBar.setProgress(time);
                    break;
                case 4:
                    binding.scoreText.setText(msg.obj + "");
                    break;
                case 6:
                    Toast.makeText(KuaiXiaoActivity.this, "答案错误！", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    if (binding.gameOverBinding.contentLayout.getVisibility() != View.VISIBLE) {
                        soundManager.play(soundManager.gameOverSound);
                        binding.gameOverBinding.contentLayout.setVisibility(View.VISIBLE);
                        binding.gameOverBinding.contentLayout.startAnimation(AnimationFactory.getAnimations(KuaiXiaoActivity.this).bounceIn);
                    }
                    break;
                case 0:
                    // 10 coins per idiom of the round, as in XiaoChu. The visibility guard pays
                    // once while the panel is shown.
                    if (binding.infoBinding.contentLayout.getVisibility() != View.VISIBLE) {
                        // This screen has no explanations to show.
                        showLevelCleared(binding.infoBinding, idiomCount * 10, false);
                    }
                    break;
                case 10: // 看视频获取金币
                    addCoins(50);
                    break;
            }
        }
    }

    /**
     * Gives the view the round's idioms and its time, and starts it: at once when the view has a
     * size (a replay or the next round), else on its first size through pendingStart.
     */
    public final void loadRound(int round) {
        binding.roundText.setText(CommonUtils.styledText("关卡").append(round + 1).toString());
        ArrayList<String> answers = new ArrayList<>();
        JSONArray array = rounds.optJSONArray(round);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                answers.add(array.optString(i));
            }
        }
        idiomCount = answers.size();
        binding.scoreText.setText("0");
        binding.timeText.setText(ROUND_TIME / 1000 + "s");
        binding.progressBar.setProgress(ROUND_TIME);

        SuXiaoGameView view = binding.gameView;
        view.fallingItems.clear();
        view.selected.clear();
        view.matchCount = 0;
        view.rising = false;
        // The view removes each idiom found from this list.
        view.answers = answers;
        view.columns = COLUMNS;
        view.density = DENSITY;
        view.setStopTime(ROUND_TIME);
        if (view.sizeReady) {
            view.pendingStart = false;
            // resize puts the ground back at the bottom; the rest is what onSizeChanged does.
            view.resize();
            view.remainingChars = String.join("", answers);
            view.spawnItems();
        } else {
            view.pendingStart = true;
        }
        view.setPause(false);
        showSelected(view.selected);
    }

    /**
     * Shows the characters picked so far. gameOver calls this on the game thread, so the text is
     * set on the UI thread.
     */
    public void showSelected(List<FallingItem> selected) {
        StringBuilder text = new StringBuilder();
        for (FallingItem item : selected) {
            text.append(item.text);
        }
        runOnUiThread(() -> binding.hintText.setText(text.toString()));
    }

    @OnClick({R.id.back_iv, R.id.tips_iv, R.id.carry_on, R.id.fanbei_iv, R.id.xiaguan_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.tips_iv:
                super.playEffectSound();
                if (coins >= 10) {
                    deductCoins(10);
                    Toast.makeText(this, "提示：" + binding.gameView.getTips(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "金币不足！", Toast.LENGTH_SHORT).show();
                    showInsufficientCoinsDialog(handler);
                }
                break;
            case R.id.carry_on:
                // Plays the same round again.
                binding.gameOverBinding.contentLayout.setVisibility(View.GONE);
                binding.gameOverBinding.contentLayout.startAnimation(AnimationFactory.getAnimations(this).slideOut());
                loadRound(round);
                break;
            case R.id.fanbei_iv:
                showInsufficientCoinsDialog(handler);
                break;
            case R.id.xiaguan_iv:
                if (binding.infoBinding.contentLayout.getVisibility() == View.VISIBLE) {
                    binding.infoBinding.contentLayout.setVisibility(View.GONE);
                    binding.infoBinding.contentLayout.startAnimation(AnimationFactory.getAnimations(this).slideOut());
                }
                // After the last round, that round is played again.
                if (round < rounds.length() - 1) {
                    round++;
                    storeRound("KUAIXIAO_ROUND", round);
                }
                loadRound(round);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before the view is made: its game thread reads handler once the round's time is set.
        handler = new GameHandler();

        binding = SuXiaoGameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Attaches the @OnClick listeners through KuaiXiaoActivity_ViewBinding.
        ButterKnife.bind(this);

        dataManager = AppSettings.getInstance(this);
        binding.gameView.setGameViewCallBack(this);

        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Idiom/data/kuaixiao.data");
        try {
            rounds = new JSONArray(GameUtils.readFile(file));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An explicit "round" extra wins; otherwise play resumes from saved progress.
        round = getIntent().getIntExtra("round", AppSettings.preferences.getInt("KUAIXIAO_ROUND", 0));
        coinText = binding.coinText;
        coins = dataManager.getCoins();
        coinText.setText(coins + "");
        binding.progressBar.setMax(ROUND_TIME);

        loadRound(round);

        bannerContainer = findViewById(R.id.fl_container_bottom);
        loadBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the view's game thread.
        binding.gameView.stopped = true;
    }
}
