/*
 * Runs one round-based puzzle screen in which the player assembles target strings from a shuffled
 * pool of character tiles. loadRound reads the round's list from IdiomRepository.topics and builds
 * the tile pool, the answer cells and their tap listeners. A tile tap writes into the four-slot
 * inputChars buffer and the cell at currentIndex, then posts message 0 to gameHandler 200 ms
 * later. gameHandler judges a full buffer, then either advances currentIndex or shows the pass
 * panel and pays coins. The coins field is written through to AppSettings by addCoins and
 * deductCoins, and the answer and tips buttons spend it. xiaguan_iv moves to the next round and
 * stores the highest round reached under XIAOCHU_ROUND.
 */
package com.mellator.idiom.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.idiom.ui.AdBaseActivity;
import ui.idiom.binding.ActivityEliminateBinding;
import app.common.util.text.CommonUtils;
import app.util.GameUtils;
import app.idiom.game.core.AppSettings;
import app.idiom.core.model.IdiomExplanation;
import app.idiom.core.repository.IdiomRepository;
import app.idiom.core.decoration.SpaceItemDecoration;
import app.storage.AnimationFactory;
import app.idiom.dialog.ChoiceDialog;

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

/**
 * onCreate must run first, because it loads the shared IdiomRepository data on first use and then
 * calls loadRound.
 */
public class XiaoChuActivity extends AdBaseActivity {
    public ActivityEliminateBinding binding;

    public AppSettings dataManager;

    public IdiomRepository idiomRepository;
    /**
     * Holds one entry per string in idioms, in the same order, exactly as findExplanation returned
     * it; entries are not filtered, so null is passed through.
     */
    public List<IdiomExplanation> explanations;

    /**
     * The current round's targets, in the order the topics JSON lists them; any completed buffer
     * is matched against all of them.
     */
    public List<String> idioms;
    /**
     * Starts as one empty string per target and is handed to answerAdapter; the answer and tips
     * buttons treat an entry equal to a target as already done.
     */
    public List<String> answers;

    /**
     * Every character of every target, as a one-character string, shuffled; a tile's position here
     * is also its index into selectAdapter.selected.
     */
    public List<String> charPool;

    public XiaoChuAdapter answerAdapter;
    public SelectAdapter selectAdapter;

    public GridLayoutManager charLayoutManager;
    public GridLayoutManager answerLayoutManager;
    public SpaceItemDecoration selectDecoration;
    public SpaceItemDecoration answerDecoration;

    /**
     * The cell being filled, one char per slot, with 0 marking an empty slot; judging waits until
     * no slot is 0.
     */
    public char[] inputChars;
    /**
     * Set by the answer button and cleared by loadRound; while true, finishing the round pays
     * nothing.
     */
    public boolean answerRevealed = false;

    /**
     * Zero-based index into IdiomRepository.topics; the title shows round + 1.
     */
    public int round = 0;
    /**
     * In-memory balance; it is read from dataManager once in onCreate and written back on every
     * change.
     */
    public int coins;

    /**
     * Cells before this index are finished, and tapping one of them opens its explanation.
     */
    public int currentIndex = 0; // 轮内进度：当前正在填写的成语序号

    @Override
    public void initLayout() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Saves the new total, refreshes the label and plays the add sound; a delta of 0 still
     * animates and plays the sound.
     */
    public void addCoins(int delta) {
        coins += delta;
        dataManager.setCoins(coins);
        binding.jinbiText.setText(coins + "");
        binding.jinbiText.startAnimation(AnimationFactory.getAnimations(this).scaleIn);
        soundManager.play(soundManager.coinAddSound);
    }

    /**
     * Does no balance check of its own; the callers first test coins >= cost, so the total does
     * not go below zero from their paths.
     */
    public void deductCoins(int delta) {
        coins -= delta;
        dataManager.setCoins(coins);
        binding.jinbiText.setText(coins + "");
        binding.jinbiText.startAnimation(AnimationFactory.getAnimations(this).scaleIn);
        soundManager.play(soundManager.coinSubtractSound);
    }

    /**
     * The dialog is dismissed after any of its buttons. Rating adds 500 coins at once, while the
     * video path pays through gameHandler with what = 10.
     */
    public final void showInsufficientCoinsDialog() {
        final ChoiceDialog jinbibuzu = ChoiceDialog.create(this, R.layout.dialog_jinbibuzu, new int[]{R.id.read_video, R.id.haoping, R.id.cancel_tv});
        // The cancel button has no case and only reaches the dismiss call.
        jinbibuzu.listener = (view, id, dialog) -> {
            switch (id) {
                case R.id.read_video:
                    // The reward arrives later as a message with what = 10, which adds 50 coins.
                    loadRewardVideo(gameHandler, 10);
                    break;
                case R.id.haoping:
                    rateApp();
                    addCoins(500);
                    break;
            }
            dialog.dismiss();
        };
        // The rating button and its tip are shown only while dataManager.canRate() returns true.
        if (!dataManager.canRate()) {
            jinbibuzu.hideButton(R.id.haoping);
            jinbibuzu.hideButton(R.id.haoping_tips);
        }
        jinbibuzu.show();
    }

    @SuppressLint("HandlerLeak")
    public Handler gameHandler = new Handler() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: // 选字
                    // Each tap posts its own message, so this check repeats after every tap, and a
                    // partly filled buffer does nothing.
                    boolean filled = true;
                    for (char b : inputChars) {
                        if (b == 0) {
                            filled = false;
                        }
                    }
                    if (filled) {
                        String inputSelect = new String(inputChars);
                        boolean ok = false;
                        // A full buffer is accepted if it equals any target in idioms, not one
                        // fixed target, so the cells can be solved in any order.
                        for (String topic : idioms) {
                            if (topic.equals(inputSelect)) {
                                ok = true;
                                soundManager.play(soundManager.idiomCompleteSound);
                                // 进入下一格
                                if (currentIndex < idioms.size() - 1) {
                                    currentIndex++;
                                    answerAdapter.preCount = currentIndex;
                                    answerAdapter.notifyDataSetChanged();
                                    inputChars = new char[4];
                                } else {
                                    // 最后一格，轮次完成
                                    int coins = idioms.size() * 10;
                                    if(answerRevealed){
                                        coins = 0;
                                    }
                                    soundManager.play(soundManager.levelPassSound);  // 播放过关音效
                                    // The payout sits behind this visibility check, so a second
                                    // completion message while the panel is showing does not pay
                                    // again.
                                    if (binding.guoguanBinding.contentLayout.getVisibility() != View.VISIBLE) {
                                        binding.guoguanBinding.contentLayout.setVisibility(View.VISIBLE);
                                        binding.guoguanBinding.coinText.setText("+" + coins);
                                        binding.guoguanBinding.explainIcon.setVisibility(View.VISIBLE);
                                        binding.guoguanBinding.contentLayout.startAnimation(AnimationFactory.getAnimations(XiaoChuActivity.this).bounceIn);
                                        addCoins(coins);
                                    }
                                }
                                // Stops at the first target that matches.
                                break;
                            }
                        }
                        if (!ok) {
                            Toast.makeText(XiaoChuActivity.this, "答案错误！", Toast.LENGTH_SHORT).show();
                            soundManager.play(soundManager.errorSound);
                            // On a wrong answer it clears every filled slot from right to left.
                            // Each removeChar returns the tile position it took back, and unselect
                            // makes that tile tappable again.
                            for (int i = inputChars.length - 1; i >= 0; i--) {
                                if (inputChars[i] != 0) {
                                    inputChars[i] = 0;
                                    int index = answerAdapter.removeChar(currentIndex);
                                    selectAdapter.unselect(index);
                                }
                            }
                        }
                    }
                    break;
                case 10: // 看视频获取金币
                    addCoins(50);
                    break;
            }
        }
    };

    @SuppressLint("NotifyDataSetChanged")
    public final void loadRound(int round) {
        binding.roundText.setText(CommonUtils.styledText("关卡").append(round + 1).toString());
        answerRevealed = false;
        ArrayList<String> topicList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(IdiomRepository.topics.optString(round));
            for (int i = 0; i < array.length(); i++) {
                topicList.add((String) array.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        idioms = topicList;

        // Every round starts filling at the first cell.
        currentIndex = 0;

        if (charPool != null) {
            charPool.clear();
        }
        charPool = new ArrayList<>();
        answers = new ArrayList<>();
        for (String topic : idioms) {
            answers.add("");
            for (int i = 0; i < topic.length(); i++) {
                charPool.add(topic.charAt(i) + "");
            }
        }
        // The tile order is random on each load, including a reload of the same round.
        Collections.shuffle(charPool);

        // 展示答案
        Log.i("XiaoChuActivity", "topicList:" + idioms.toString());

        answerAdapter = new XiaoChuAdapter(getApplicationContext(), answers, new int[4]);
        // Tapping the current cell takes back its last character, and tapping an earlier cell
        // shows its explanation. Taps on later cells are ignored.
        answerAdapter.listener = (view, position) -> {
            // 点击的是当前正在填写的成语格
            if (position == currentIndex) {
                // 撤销当前填充的最后一个字
                for (int i = inputChars.length - 1; i >= 0; i--) {
                    if (inputChars[i] != 0) {
                        inputChars[i] = 0;
                        int index = answerAdapter.removeChar(this.currentIndex);
                        selectAdapter.unselect(index);
                        break;
                    }
                }
            }
            // 检查点击的是否是已填充的文字（在currentIndex之前的格子）
            else if (position < currentIndex) {
                String answer = answers.get(position);
                IdiomExplanation explanation = idiomRepository.findExplanation(answer);
                // The panel opens only when an explanation exists and the panel is closed, and it
                // lists just this one entry.
                if (explanation != null && binding.allInfoBinding.panelLayout.getVisibility() != View.VISIBLE) {
                    binding.allInfoBinding.panelLayout.setVisibility(View.VISIBLE);
                    binding.allInfoBinding.panelLayout.startAnimation(AnimationFactory.getAnimations(XiaoChuActivity.this).slideIn);
                    List<IdiomExplanation> subExplanations = new ArrayList<>();
                    subExplanations.add(explanation);
                    JieShiAdapter adapter = new JieShiAdapter(XiaoChuActivity.this, subExplanations);
                    binding.allInfoBinding.recordsList.setAdapter(adapter);
                }
            }
        };
        binding.answerRecyclerView.setAdapter(answerAdapter);
        // Gives the first cell of the new round an empty buffer.
        inputChars = new char[4];

        // 展示文字
        if (selectDecoration != null) {
            binding.selectRecyclerView.removeItemDecoration(selectDecoration);
        }

        // With 5 targets of 4 characters, 20 tiles exceed 18 and get 8 narrower columns; 4 targets
        // give 16 tiles and 6 columns.
        if (charPool.size() > 18) {
            selectDecoration = new SpaceItemDecoration(getResources().getDimension(R.dimen.x4));
            charLayoutManager = new GridLayoutManager(this, 8);
        } else {
            selectDecoration = new SpaceItemDecoration(getResources().getDimension(R.dimen.x6));
            charLayoutManager = new GridLayoutManager(this, 6);
        }

        binding.selectRecyclerView.setLayoutManager(charLayoutManager);
        binding.selectRecyclerView.addItemDecoration(selectDecoration);

        selectAdapter = new SelectAdapter(getApplicationContext(), charPool, new int[charPool.size()]);
        selectAdapter.listener = (view, position) -> {
            // A value of 1 marks a tile already placed, so a second tap on it does nothing.
            boolean select = selectAdapter.selected[position] == 1;
            if (select) {
                return;
            }
            // 往inputChars中第一个空位填一个字
            for (int i = 0; i < inputChars.length; i++) {
                if (inputChars[i] == 0) {
                    inputChars[i] = charPool.get(position).charAt(0);
                    answerAdapter.appendChar(position, currentIndex, inputChars[i]);
                    selectAdapter.selected[position] = 1;
                    selectAdapter.notifyItemChanged(position);
                    break;
                }
            }
            soundManager.play(soundManager.clickSound);
            // Judging is deferred to gameHandler, after the cell and tile updates are posted.
            gameHandler.sendEmptyMessageDelayed(0, 200);
        };
        binding.selectRecyclerView.setAdapter(selectAdapter);

        // 加载每个答案的解释
        explanations = new ArrayList<>();
        for (String topic : idioms) {
            IdiomExplanation explanation = idiomRepository.findExplanation(topic);
            explanations.add(explanation);
        }
    }

    @OnClick({R.id.back_iv, R.id.store_iv, R.id.answer_iv, R.id.tips_iv, R.id.help_iv, R.id.xiaguan_iv, R.id.guoguan_layout, R.id.fanbei_iv, R.id.all_info_layout, R.id.all_info_close, R.id.jieshi_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.answer_iv:
                super.playAltEffectSound();
                // Costs 20 coins and shows the first target with no equal entry in answers. The
                // buffer is left unchanged, and the round's reward drops to 0.
                if (coins >= 20) {
                    deductCoins(20);
                    answerRevealed = true;
                    // 找出下一个未填充的成语
                    for (String topic : idioms) {
                        boolean hasInput = false;
                        for (String input : answers){
                            if (input.equals(topic)) {
                                hasInput = true;
                            }
                        }
                        if(!hasInput) {
                            Toast.makeText(this, "答案：" + topic, Toast.LENGTH_LONG).show();
                            break;
                        }
                    }
                } else {
                    Toast.makeText(this, "金币不足！", Toast.LENGTH_SHORT).show();
                    showInsufficientCoinsDialog();
                }
                break;
            case R.id.tips_iv:
                super.playEffectSound();
                // Costs 10 coins and places one correct character into the current buffer, chosen
                // among the targets not yet done.
                if (coins >= 10) {
                    deductCoins(10);
                    List<String> subTopics = new ArrayList<>();
                    // 找出未填充的成语
                    for (String topic : idioms) {
                        boolean hasTopic = false;
                        for (String input : answers){
                            if (input.equals(topic)){
                                hasTopic = true;
                            }
                        }
                        if (!hasTopic){
                            subTopics.add(topic);
                        }
                    }
                    // When every target is done, the coins are still deducted but nothing is
                    // placed.
                    if(subTopics.size() > 0) {
                        // 补正在填充的字
                        String useTopic = subTopics.get(0);
                        // Walks the slots left to right and fixes the first wrong slot or the
                        // first empty one. For [A,X,0,0] with "ABCD" unfinished: i=0 picks ABCD,
                        // and i=1 finds no target with X at 1, so it clears from 1 and places B,
                        // giving [A,B,0,0].
                        for (int i = 0; i < inputChars.length; i++) {
                            if (inputChars[i] != 0){
                                boolean findTopic = false;
                                for (String topic : subTopics) {
                                    // Only the first target whose char at i matches is checked for
                                    // the full prefix 0..i. If that prefix differs, findTopic
                                    // stays false even when a later target would fit.
                                    if (inputChars[i] == topic.charAt(i)){
                                        findTopic = true;
                                        for (int j = i; j >= 0; j--) {
                                            if (inputChars[j] != topic.charAt(j)){
                                                findTopic = false;
                                            }
                                        }
                                        if(findTopic){
                                            useTopic = topic;
                                        }
                                        break;
                                    }
                                }
                                if(!findTopic){
                                    for (int j = i; j < inputChars.length; j++) {
                                        if (inputChars[j] != 0) {
                                            inputChars[j] = 0;
                                            int index = answerAdapter.removeChar(currentIndex);
                                            selectAdapter.unselect(index);
                                        }
                                    }
                                    // findCharIndex supplies the tile position that answerAdapter
                                    // records for the placed character.
                                    int index = selectAdapter.findCharIndex(useTopic.charAt(i));
                                    answerAdapter.appendChar(index, currentIndex, useTopic.charAt(i));
                                    inputChars[i] = useTopic.charAt(i);
                                    // The placed character is judged through the same delayed
                                    // message as a tile tap.
                                    gameHandler.sendEmptyMessageDelayed(0, 200);
                                    break;
                                }
                            } else {
                                int index = selectAdapter.findCharIndex(useTopic.charAt(i));
                                answerAdapter.appendChar(index, currentIndex, useTopic.charAt(i));
                                inputChars[i] = useTopic.charAt(i);
                                gameHandler.sendEmptyMessageDelayed(0, 200);
                                break;
                            }
                        }
                    }
                } else {
                    Toast.makeText(this, "金币不足！", Toast.LENGTH_SHORT).show();
                    showInsufficientCoinsDialog();
                }
                break;
            case R.id.fanbei_iv:

                showInsufficientCoinsDialog();
                break;
            case R.id.jieshi_iv:
                // Shows the explanations of every target in the current round, not only the
                // finished ones.
                if (binding.allInfoBinding.panelLayout.getVisibility() != View.VISIBLE) {
                    binding.allInfoBinding.panelLayout.setVisibility(View.VISIBLE);
                    binding.allInfoBinding.panelLayout.startAnimation(AnimationFactory.getAnimations(this).slideIn);
                    JieShiAdapter adapter = new JieShiAdapter(this, explanations);
                    binding.allInfoBinding.recordsList.setAdapter(adapter);
                }
                break;
            case R.id.all_info_close:
                // It hides the panel only when the panel is visible, so a repeat tap does not
                // replay the slide-out.
                if (binding.allInfoBinding.panelLayout.getVisibility() == View.VISIBLE) {
                    binding.allInfoBinding.panelLayout.setVisibility(View.GONE);
                    binding.allInfoBinding.panelLayout.startAnimation(AnimationFactory.getAnimations(this).slideOut());
                }
                break;
            case R.id.xiaguan_iv:
                // The pass panel is hidden whether or not a next round exists.
                if (binding.guoguanBinding.contentLayout.getVisibility() == View.VISIBLE) {
                    binding.guoguanBinding.contentLayout.setVisibility(View.GONE);
                    binding.guoguanBinding.contentLayout.startAnimation(AnimationFactory.getAnimations(this).slideOut());
                }
                // Advances and reloads only while a next round exists; the last round stays.
                if (round < IdiomRepository.topics.length() - 1) {
                    round++;
                    loadRound(round);
                    // Stored progress is only raised: replaying round 1 after reaching round 3
                    // leaves the stored value at 3.
                    if (AppSettings.preferences.getInt("XIAOCHU_ROUND", 0) < round) {
                        CommonUtils.putInt(AppSettings.preferences, "XIAOCHU_ROUND", round);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityEliminateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        dataManager = AppSettings.getInstance(this);

        binding.titleText.setText("成语消除");

        // 首次使用时从外部存储加载题库与解释数据
        synchronized (IdiomRepository.class) {
            if (IdiomRepository.instance == null) {
                IdiomRepository.instance = new IdiomRepository();
                IdiomRepository.dataPath = Environment.getExternalStorageDirectory().getPath() + "/Idiom/data/xiaochu.data";
                File file = new File(IdiomRepository.dataPath);
                try {
                    IdiomRepository.topics = new JSONArray(GameUtils.readFile(file));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                IdiomRepository.explanationData = GameUtils.readData(Environment.getExternalStorageDirectory().getPath()
                        + "/Idiom/data/xiaochu_jieshi.data");
            }
            idiomRepository = IdiomRepository.instance;
        }
        // An intent extra "round" wins; otherwise play resumes at the stored XIAOCHU_ROUND, which
        // defaults to 0.
        round = getIntent().getIntExtra("round", AppSettings.preferences.getInt("XIAOCHU_ROUND", 0));
        coins = dataManager.getCoins();
        binding.jinbiText.setText(coins + "");

        // The answer cells use a fixed two-column grid that is set once here, unlike the tile
        // grid, which loadRound rebuilds.
        answerLayoutManager = new GridLayoutManager(this, 2);
        binding.answerRecyclerView.setLayoutManager(answerLayoutManager);
        answerDecoration = new SpaceItemDecoration(getResources().getDimension(R.dimen.x6));

        ((SimpleItemAnimator) binding.answerRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.answerRecyclerView.getItemAnimator().setChangeDuration(0);

        binding.answerRecyclerView.addItemDecoration(answerDecoration);

        ((SimpleItemAnimator) binding.selectRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.selectRecyclerView.getItemAnimator().setChangeDuration(0);

        binding.allInfoBinding.recordsList.setLayoutManager(new GridLayoutManager(XiaoChuActivity.this, 1));

        ((SimpleItemAnimator) binding.allInfoBinding.recordsList.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.allInfoBinding.recordsList.getItemAnimator().setChangeDuration(0);

        // Runs after the layout managers and decorations are set, because loadRound attaches
        // adapters to these lists.
        loadRound(round);

        // bannerContainer and loadBanner are inherited from AdBaseActivity.
        bannerContainer = findViewById(R.id.fl_container_bottom);
        loadBanner();

    }

    @Override
    public void onResume() {
        super.onResume();

        // 开始播放背景音乐
        GameUtils.playBgm(this, R.raw.xiaochu_bgm);
    }
}
