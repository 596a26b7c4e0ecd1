package com.mellator.idiom.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.util.text.CommonUtils;
import app.idiom.core.model.IdiomExplanation;
import app.idiom.game.core.AppSettings;
import app.idiom.ui.CoinGameActivity;
import app.storage.AnimationFactory;
import app.util.GameUtils;
import base.frame.app.model.Cell;
import ui.idiom.binding.GameBinding;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.glwl.idiom.vivo.R;
import com.mellator.idiom.adapter.JieShiAdapter;
import com.mellator.idiom.view.GameView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for the line-drawing game. Each level places the characters of a few idioms and some
 * obstacles on GameView's grid; the player links each idiom's four characters in order.
 */
public class LianXianActivity extends CoinGameActivity implements GameView.GameViewCallback {
    public GameBinding binding;


    /**
     * One object per level: "size" (grid side), "words" (each an "idiom" and its "path" of
     * [row, col] cells, one per character) and "obstacles" ([row, col] cells).
     */
    public JSONArray levels;
    public List<IdiomExplanation> explanationData;
    /**
     * One entry per idiom of the level, in level order; an idiom without explanation is listed
     * plain.
     */
    public List<IdiomExplanation> explanations;

    public List<String> idioms;

    /**
     * Set by the answer button and cleared on each loadRound. While true, clearing the level pays
     * nothing.
     */
    public boolean answerRevealed = false;

    public int round = 0;

    /**
     * Called by GameView whenever a line is linked or dropped: shows how many idioms are linked.
     */
    public void updateScore(int solved, boolean notAllSolved) {
        binding.scoreText.setText(solved + "/" + idioms.size());
        binding.progressBar.setProgress(solved);
    }

    /**
     * Fills GameView's grid from the level's data. labels, lineIds and removable are indexed
     * [row][col]; wordPaths, fixedLines and obstacles cells carry the row in x and the column in y.
     * Character and obstacle cells are removable (obstacles are labelled "x"); empty cells are
     * labelled "" and can be crossed but do not count as characters.
     */
    public final void loadRound(int round) {
        binding.roundText.setText(CommonUtils.styledText("关卡").append(round + 1).toString());
        answerRevealed = false;
        JSONObject level = levels.optJSONObject(round);
        int size = level.optInt("size");
        JSONArray words = level.optJSONArray("words");
        JSONArray blocks = level.optJSONArray("obstacles");

        GameView view = binding.gameView;
        view.gridSize = size;
        view.labels = new String[size][size];
        for (String[] row : view.labels) {
            Arrays.fill(row, "");
        }
        view.lineIds = new int[size][size];
        view.lineOwners = new int[size][size];
        view.removable = new int[size][size];
        view.lineInUse = new int[words.length()];
        view.answers = new ArrayList<>();
        view.wordPaths = new ArrayList<>();
        view.fixedLines = new ArrayList<>();
        view.obstacles = new ArrayList<>();
        view.solvedCells = new HashMap<>();
        view.solvedPaths = new HashMap<>();
        view.selectedCells = null;
        view.currentPath = null;
        view.currentLineId = -1;

        idioms = new ArrayList<>();
        for (int i = 0; i < words.length(); i++) {
            JSONObject word = words.optJSONObject(i);
            String idiom = word.optString("idiom");
            JSONArray path = word.optJSONArray("path");
            // The path's cells hold the idiom's characters in order, so one list serves as the
            // word's path for trySolveNextWord and as its fixed line of drawn characters.
            List<Cell> cells = new ArrayList<>();
            for (int j = 0; j < path.length(); j++) {
                Cell cell = new Cell(path.optJSONArray(j).optInt(0), path.optJSONArray(j).optInt(1));
                cell.index = j;
                cell.text = idiom.charAt(j) + "";
                view.labels[cell.x][cell.y] = cell.text;
                view.removable[cell.x][cell.y] = 1;
                cells.add(cell);
            }
            idioms.add(idiom);
            view.answers.add(idiom);
            view.wordPaths.add(cells);
            view.fixedLines.add(cells);
        }
        for (int i = 0; i < blocks.length(); i++) {
            Cell cell = new Cell(blocks.optJSONArray(i).optInt(0), blocks.optJSONArray(i).optInt(1));
            cell.index = i;
            cell.text = "x";
            view.labels[cell.x][cell.y] = "x";
            view.removable[cell.x][cell.y] = 1;
            view.obstacles.add(cell);
        }
        view.updateSizes();

        binding.progressBar.setMax(idioms.size());
        updateScore(0, true);

        explanations = new ArrayList<>();
        for (String idiom : idioms) {
            IdiomExplanation found = new IdiomExplanation(idiom, "", "");
            for (IdiomExplanation explanation : explanationData) {
                if (idiom.equals(explanation.getIdiom())) {
                    found = explanation;
                    break;
                }
            }
            explanations.add(found);
        }
    }

    @OnClick({R.id.back_iv, R.id.store_iv, R.id.answer_iv, R.id.tips_iv, R.id.help_iv, R.id.all_info_layout, R.id.all_info_close, R.id.jieshi_iv, R.id.fanbei_iv, R.id.xiaguan_iv, R.id.guoguan_layout, R.id.carry_on, R.id.gameover_layout_include})
    public void onClick(View view) {
        // store_iv, help_iv, guoguan_layout and all_info_layout reach default and do nothing.
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.answer_iv:
                super.playAltEffectSound();
                // Costs 20 coins, links the next unlinked idiom and cancels the level's reward.
                if (coins >= 20) {
                    deductCoins(20);
                    answerRevealed = true;
                    binding.gameView.trySolveNextWord();
                } else {
                    Toast.makeText(this, "金币不足！", Toast.LENGTH_SHORT).show();
                    showInsufficientCoinsDialog(handler);
                }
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
            case R.id.fanbei_iv:
                showInsufficientCoinsDialog(handler);
                break;
            case R.id.jieshi_iv:
                if (binding.infoPanelBinding.panelLayout.getVisibility() != View.VISIBLE) {
                    binding.infoPanelBinding.panelLayout.setVisibility(View.VISIBLE);
                    binding.infoPanelBinding.panelLayout.startAnimation(AnimationFactory.getAnimations(this).slideIn);
                    binding.infoPanelBinding.recordsList.setAdapter(new JieShiAdapter(this, explanations));
                }
                break;
            case R.id.all_info_close:
                if (binding.infoPanelBinding.panelLayout.getVisibility() == View.VISIBLE) {
                    binding.infoPanelBinding.panelLayout.setVisibility(View.GONE);
                    binding.infoPanelBinding.panelLayout.startAnimation(AnimationFactory.getAnimations(this).slideOut());
                }
                break;
            case R.id.xiaguan_iv:
                if (binding.infoBinding.contentLayout.getVisibility() == View.VISIBLE) {
                    binding.infoBinding.contentLayout.setVisibility(View.GONE);
                    binding.infoBinding.contentLayout.startAnimation(AnimationFactory.getAnimations(this).slideOut());
                }
                if (round < levels.length() - 1) {
                    round++;
                    storeRound("LIANXIAN_ROUND", round);
                } else {
                    Toast.makeText(this, "已是最后一关！", Toast.LENGTH_SHORT).show();
                }
                loadRound(round);
                break;
            case R.id.carry_on:
            case R.id.gameover_layout_include:
                // Continuing from the game-over panel replays the level.
                binding.gameOverBinding.contentLayout.setVisibility(View.GONE);
                loadRound(round);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = GameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Attaches the click listeners declared in @OnClick through LianXianActivity_ViewBinding.
        ButterKnife.bind(this);

        dataManager = AppSettings.getInstance(this);

        // The inherited handler serves both GameView, which sends 0 when every idiom is linked,
        // and loadRewardVideo, which is handed it for the video reward (10).
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0: // 全部连通，过关
                        // Checked again: a line may have been dropped during the delay. The
                        // visibility guard stops a second message from paying twice.
                        if (binding.gameView.allSolved() && binding.infoBinding.contentLayout.getVisibility() != View.VISIBLE) {
                            showLevelCleared(binding.infoBinding, answerRevealed ? 0 : idioms.size() * 10, true);
                        }
                        break;
                    case 10: // 看视频获取金币
                        addCoins(50);
                        break;
                }
            }
        };

        String dataDir = Environment.getExternalStorageDirectory().getPath() + "/Idiom/data/";
        try {
            levels = new JSONArray(GameUtils.readFile(new File(dataDir + "lianxian.data")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        explanationData = GameUtils.readData(dataDir + "lianxian_jieshi.data");

        // An explicit "round" extra wins; otherwise play resumes from saved progress.
        round = getIntent().getIntExtra("round", AppSettings.preferences.getInt("LIANXIAN_ROUND", 0));
        coinText = binding.coinText;
        coins = dataManager.getCoins();
        coinText.setText(coins + "");

        binding.infoPanelBinding.recordsList.setLayoutManager(new LinearLayoutManager(this));

        binding.gameView.setGameViewCallBack(this);
        loadRound(round);

        bannerContainer = findViewById(R.id.fl_container_bottom);
        loadBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        GameUtils.playMusic(this);
    }
}
