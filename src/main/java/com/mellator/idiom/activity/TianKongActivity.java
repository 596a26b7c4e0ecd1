/*
 * Runs the fill-in game. onCreate reads every round and the explanations from external storage,
 * and loadRound builds the round's lists and both adapters. A tap on a pool character or a paid
 * hint goes through fillBlank, which shows the character at once and then has checkHandler check
 * it 200 ms later. The check either advances currentIndex or sends the character back to the pool.
 * currentIndex and inputIndex decide which taps and buttons respond. Filling the last blank shows
 * the level-cleared panel, and xiaguan_iv loads the next round and saves progress.
 */
package com.mellator.idiom.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.idiom.core.decoration.SpaceItemDecoration;
import app.idiom.core.model.IdiomExplanation;
import app.idiom.game.core.AppSettings;
import app.idiom.ui.CoinGameActivity;
import app.storage.AnimationFactory;
import app.util.GameUtils;
import ui.idiom.binding.DualListBinding;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.glwl.idiom.vivo.R;
import com.mellator.idiom.adapter.JieShiAdapter;
import com.mellator.idiom.adapter.SelectAdapter;
import com.mellator.idiom.adapter.XiaoChuAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for the fill-in game. Each idiom of the round misses one character; the player fills the
 * blanks in order from a shuffled pool of the missing characters, spending coins on answers and
 * hints.
 */
public class TianKongActivity extends CoinGameActivity {
    public DualListBinding binding;


    /**
     * One entry per round: a JSON array of {"idiom", "blank"}, blank being the 0-3 position of the
     * missing character.
     */
    public JSONArray rounds;
    /**
     * Every explanation read from tiankong_jieshi.data; findExplanation searches it by idiom text.
     */
    public List<IdiomExplanation> explanationData;
    /**
     * Parallel to idioms; holds null where findExplanation found no match, so indices stay
     * aligned.
     */
    public List<IdiomExplanation> explanations;

    public List<String> idioms;
    /**
     * Parallel to idioms: blanks.get(i) is the position of the missing character in idioms.get(i).
     */
    public List<Integer> blanks;
    /**
     * What each idiom row shows: the idiom with "？" in its blank until the blank is filled.
     */
    public List<String> answers;
    /**
     * One single-character string per idiom, shuffled, so pool order does not match idiom order.
     * If two idioms miss the same character it appears twice, and either copy passes the check,
     * since only the character is compared.
     */
    public List<String> charPool;

    public XiaoChuAdapter answerAdapter;
    public SelectAdapter selectAdapter;
    public SpaceItemDecoration answerDecoration;
    public SpaceItemDecoration selectDecoration;

    /**
     * Set only when an answer is paid for; it makes the round's reward 0 and is reset by
     * loadRound.
     */
    public boolean answerRevealed = false;
    public int round = 0;
    public int currentIndex = 0; // 当前要填空的成语序号
    /**
     * Pool position of the character put in the current blank and awaiting the check, or -1.
     */
    public int inputIndex = -1;

    /**
     * checkHandler is also handed to showInsufficientCoinsDialog on every coin shortage, which is
     * how message 10 (the video reward) reaches it.
     */
    @SuppressLint("HandlerLeak")
    public Handler checkHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: // 检查填入的字
                    String idiom = idioms.get(currentIndex);
                    // inputIndex is a pool position set by fillBlank; the check compares that pool
                    // character with the idiom's character at its blank.
                    if (charPool.get(inputIndex).charAt(0) == idiom.charAt(blanks.get(currentIndex))) {
                        soundManager.play(soundManager.idiomCompleteSound);
                        inputIndex = -1;
                        currentIndex++;
                        answerAdapter.preCount = currentIndex;
                        // Only the row just completed is redrawn; currentIndex - 1 is its index
                        // after the increment.
                        answerAdapter.notifyItemChanged(currentIndex - 1);
                        if (currentIndex == idioms.size()) {
                            // 全部填完，本轮完成：每个成语10金币，用过答案则为0
                            showLevelCleared(binding.infoBinding, answerRevealed ? 0 : idioms.size() * 10, true);
                        }
                    } else {
                        Toast.makeText(TianKongActivity.this, "答案错误！", Toast.LENGTH_SHORT).show();
                        soundManager.play(soundManager.errorSound);
                        // 字退回字池，空位复原
                        answers.set(currentIndex, withBlank(idiom, blanks.get(currentIndex)));
                        answerAdapter.notifyItemChanged(currentIndex);
                        // Marks the pool character as unused again, so it can be tapped for a
                        // later blank.
                        selectAdapter.unselect(inputIndex);
                        inputIndex = -1;
                    }
                    break;
                case 10: // 看视频获取金币
                    addCoins(50);
                    break;
            }
        }
    };

    /**
     * For example, "画蛇添足" with blank 2 gives "画蛇" + "？" + "足" = "画蛇？足". blank must be 0 to 3 or
     * substring throws.
     */
    public static String withBlank(String idiom, int blank) {
        return idiom.substring(0, blank) + "？" + idiom.substring(blank + 1);
    }

    /**
     * Puts the pool character at position into the current blank; checkHandler checks it 200 ms
     * later.
     */
    public void fillBlank(int position) {
        // A value other than -1 blocks pool taps and hints until checkHandler clears it, so only
        // one character is ever awaiting a check.
        inputIndex = position;
        selectAdapter.selected[position] = 1;
        selectAdapter.notifyItemChanged(position);
        String idiom = idioms.get(currentIndex);
        int blank = blanks.get(currentIndex);
        answers.set(currentIndex, idiom.substring(0, blank) + charPool.get(position) + idiom.substring(blank + 1));
        answerAdapter.notifyItemChanged(currentIndex);
        // The delay lets the player see the character in the blank before a wrong answer is
        // undone.
        checkHandler.sendEmptyMessageDelayed(0, 200);
    }

    /**
     * Resets every per-round field and rebuilds both adapters, so a new round leaves no state from
     * the previous one. If parsing fails partway, the lists keep the idioms read before the
     * failure.
     */
    public final void loadRound(int round) {
        binding.roundText.setText("关卡" + (round + 1));
        answerRevealed = false;
        currentIndex = 0;
        inputIndex = -1;
        idioms = new ArrayList<>();
        blanks = new ArrayList<>();
        answers = new ArrayList<>();
        charPool = new ArrayList<>();
        explanations = new ArrayList<>();
        try {
            JSONArray array = rounds.getJSONArray(round);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                String idiom = item.getString("idiom");
                int blank = item.getInt("blank");
                idioms.add(idiom);
                blanks.add(blank);
                answers.add(withBlank(idiom, blank));
                charPool.add(idiom.charAt(blank) + "");
                explanations.add(findExplanation(idiom));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shuffling happens after explanations and blanks are filled; only the pool's order
        // changes, and those lists keep idiom order.
        Collections.shuffle(charPool);

        answerAdapter = new XiaoChuAdapter(getApplicationContext(), answers, new int[4]);
        // 点击已填好的成语显示其解释
        answerAdapter.listener = (view, position) -> {
            // Only solved rows (position < currentIndex) with an explanation respond, and only
            // while the panel is closed; the panel then shows that one entry.
            if (position < currentIndex && explanations.get(position) != null
                    && binding.infoPanelBinding.panelLayout.getVisibility() != View.VISIBLE) {
                List<IdiomExplanation> subExplanations = new ArrayList<>();
                subExplanations.add(explanations.get(position));
                showExplanations(subExplanations);
            }
        };
        binding.answerRecyclerView.setAdapter(answerAdapter);

        // selected starts all 0, one slot per pool character; 1 marks a character that is in use.
        selectAdapter = new SelectAdapter(getApplicationContext(), charPool, new int[charPool.size()]);
        selectAdapter.listener = (view, position) -> {
            // 已用的字或正在检查时不响应
            if (selectAdapter.selected[position] == 1 || inputIndex != -1 || currentIndex >= idioms.size()) {
                return;
            }
            soundManager.play(soundManager.clickSound);
            fillBlank(position);
        };
        binding.selectRecyclerView.setAdapter(selectAdapter);
    }

    /**
     * Linear search by exact idiom text; returns null when the data failed to load or nothing
     * matches.
     */
    public IdiomExplanation findExplanation(String idiom) {
        if (explanationData != null) {
            for (IdiomExplanation explanation : explanationData) {
                if (idiom.equals(explanation.getIdiom())) {
                    return explanation;
                }
            }
        }
        return null;
    }

    public void showExplanations(List<IdiomExplanation> list) {
        binding.infoPanelBinding.panelLayout.setVisibility(View.VISIBLE);
        binding.infoPanelBinding.panelLayout.startAnimation(AnimationFactory.getAnimations(this).slideIn);
        binding.infoPanelBinding.recordsList.setAdapter(new JieShiAdapter(this, list));
    }

    @OnClick({R.id.back_iv, R.id.store_iv, R.id.answer_iv, R.id.tips_iv, R.id.help_iv, R.id.xiaguan_iv, R.id.guoguan_layout, R.id.fanbei_iv, R.id.all_info_layout, R.id.all_info_close, R.id.jieshi_iv})
    public void onClick(View view) {
        // store_iv, help_iv, guoguan_layout and all_info_layout do nothing, as in XiaoChu.
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.answer_iv:
                super.playAltEffectSound();
                // After the round is finished no answer is sold, so no coins are deducted.
                if (currentIndex >= idioms.size()) {
                    break;
                }
                if (coins >= 20) {
                    deductCoins(20);
                    // The answer is only shown in a toast; the blank is still filled by the
                    // player, and the round reward is lost.
                    answerRevealed = true;
                    Toast.makeText(this, "答案：" + idioms.get(currentIndex), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "金币不足！", Toast.LENGTH_SHORT).show();
                    showInsufficientCoinsDialog(checkHandler);
                }
                break;
            case R.id.tips_iv:
                super.playEffectSound();
                // A hint during a pending check would overwrite inputIndex before checkHandler
                // reads it, so hints wait until the check is done.
                if (currentIndex >= idioms.size() || inputIndex != -1) {
                    break;
                }
                if (coins >= 10) {
                    deductCoins(10);
                    // 用字池中该空的字填上当前空
                    char ch = idioms.get(currentIndex).charAt(blanks.get(currentIndex));
                    // Goes through fillBlank like a tap, so the same 200 ms check runs and the
                    // usual success sound plays.
                    fillBlank(selectAdapter.findCharIndex(ch));
                } else {
                    Toast.makeText(this, "金币不足！", Toast.LENGTH_SHORT).show();
                    showInsufficientCoinsDialog(checkHandler);
                }
                break;
            case R.id.fanbei_iv:
                // Opens the same coin dialog as a shortage, with checkHandler for the video
                // reward.
                showInsufficientCoinsDialog(checkHandler);
                break;
            case R.id.jieshi_iv:
                if (binding.infoPanelBinding.panelLayout.getVisibility() != View.VISIBLE) {
                    showExplanations(explanations);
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
                // The last round does not advance; TIANKONG_ROUND only grows.
                if (round < rounds.length() - 1) {
                    round++;
                    loadRound(round);
                    // The saved round is the value later read back in onCreate and used by
                    // MainActivity's round list.
                    storeRound("TIANKONG_ROUND", round);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DualListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        dataManager = AppSettings.getInstance(this);

        String dataPath = Environment.getExternalStorageDirectory().getPath() + "/Idiom/data/";
        try {
            rounds = new JSONArray(GameUtils.readFile(new File(dataPath + "tiankong.data")));
        } catch (JSONException e) {
            e.printStackTrace();
            // With an empty array, loadRound's getJSONArray throws a JSONException that is caught,
            // and the round is left with empty lists.
            rounds = new JSONArray();
        }
        explanationData = GameUtils.readData(dataPath + "tiankong_jieshi.data");

        // An explicit "round" extra wins; otherwise play resumes from saved progress.
        round = getIntent().getIntExtra("round", AppSettings.preferences.getInt("TIANKONG_ROUND", 0));
        coinText = binding.jinbiText;
        coins = dataManager.getCoins();
        coinText.setText(coins + "");

        // Two idiom rows per line. Turning off change animations makes notifyItemChanged redraw a
        // cell in place, without a cross-fade.
        binding.answerRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        answerDecoration = new SpaceItemDecoration(getResources().getDimension(R.dimen.x6));
        binding.answerRecyclerView.addItemDecoration(answerDecoration);
        ((SimpleItemAnimator) binding.answerRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The character pool shows six cells per row.
        binding.selectRecyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        selectDecoration = new SpaceItemDecoration(getResources().getDimension(R.dimen.x6));
        binding.selectRecyclerView.addItemDecoration(selectDecoration);
        ((SimpleItemAnimator) binding.selectRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Explanations are listed in a single column.
        binding.infoPanelBinding.recordsList.setLayoutManager(new GridLayoutManager(this, 1));

        loadRound(round);

        bannerContainer = findViewById(R.id.fl_container_bottom);
        loadBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so the background music restarts whenever the screen returns to
        // the front.
        GameUtils.playBgm(this, R.raw.xiaochu_bgm);
    }
}
