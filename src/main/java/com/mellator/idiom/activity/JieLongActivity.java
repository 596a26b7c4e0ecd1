/*
 * Runs an idiom-chain game one round at a time. loadRound lays the round's idioms out in one char
 * array, gives the player each idiom's first character as it is reached, and shuffles all other
 * characters into a pick grid. A pick fills the next slot of the four-character input and
 * schedules message 0 on gameHandler. That message judges a full input and then moves on to the
 * next idiom, shows the pass panel with a coin reward, or clears the guess. Hints and answer
 * reveals spend coins kept through AppSettings, and the next-level button loads the following
 * round and saves the furthest one reached.
 */
package com.mellator.idiom.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.util.GameUtils;
import app.storage.AnimationFactory;
import app.idiom.game.core.AppSettings;
import app.idiom.game.data.IdiomDataRepository;
import ui.idiom.binding.ActivityEliminateBinding;
import app.idiom.dialog.ChoiceDialog;
import support.idiom.core.listener.OnItemClickListener;
import app.idiom.core.model.IdiomExplanation;
import app.idiom.ui.AdBaseActivity;
import app.idiom.core.decoration.SpaceItemDecoration;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.glwl.idiom.vivo.R;
import com.mellator.idiom.adapter.JieLongAnswerAdapter;
import com.mellator.idiom.adapter.JieLongSelectAdapter;
import com.mellator.idiom.adapter.JieShiAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JieLongActivity extends AdBaseActivity {
    public int round = 0;
    public int coins;
    /**
     * answerStart is the fullChars index of the current idiom's given first character;
     * answerCursor is the next answer cell to fill, so cells from answerStart up to answerCursor -
     * 1 hold the current input.
     */
    public int answerStart, answerCursor;
    /**
     * Set by a paid reveal; while true the pass reward is 0. loadRound resets it, so it only
     * affects the round in which the reveal was bought.
     */
    public boolean answerRevealed = false;
    public ActivityEliminateBinding binding;
    /**
     * candidates is the shuffled pick pool; selectAdapter.used and answerAdapter.selectIndices
     * both hold indices into it.
     */
    public List<String> idioms, candidates;
    public JieLongSelectAdapter selectAdapter;
    public JieLongAnswerAdapter answerAdapter;
    /**
     * fullChars is the whole solution with '0' separators, answerChars is the array given to the
     * answer adapter (prefilled cells and separators only), and inputChars mirrors the four cells
     * of the idiom being built, with 0 meaning empty.
     */
    public char[] fullChars, answerChars, inputChars;
    public GridLayoutManager selectLayoutManager, answerLayoutManager;
    public SpaceItemDecoration selectDecoration, answerDecoration;
    public AppSettings coinManager;
    public IdiomDataRepository dataRepo;

    @Override
    public void initLayout() {
        // 设置全屏显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 增加金币的方法
     */
    public void addCoins(int amount) {
        coins += amount;
        coinManager.setCoins(coins);
        binding.jinbiText.setText("" + coins);
        binding.jinbiText.startAnimation(AnimationFactory.getAnimations(this).scaleIn);
        soundManager.play(soundManager.coinAddSound);
    }

    /**
     * 花费金币的方法
     */
    public void spendCoins(int amount) {
        // Does no balance check; each caller in this class tests coins against the cost before
        // calling.
        coins -= amount;
        coinManager.setCoins(coins);
        binding.jinbiText.setText("" + coins);
        binding.jinbiText.startAnimation(AnimationFactory.getAnimations(this).scaleIn);
        soundManager.play(soundManager.coinSubtractSound);
    }

    /**
     * 显示买金币的方法
     */
    public final void showBuyCoinsDialog() {
        // 创建一个选择对话框，并指定布局和按钮的ID
        ChoiceDialog dialog = ChoiceDialog.create(this, R.layout.dialog_jinbibuzu,
                new int[]{R.id.read_video, R.id.haoping, R.id.cancel_tv});

        // Every button, cancel included, ends in dismiss. The video choice hands gameHandler and
        // code 10 to loadRewardVideo, and message 10 adds 50 coins; the rating choice adds 500 as
        // soon as rateApp returns.
        dialog.listener = new ChoiceDialog.ChoiceListener() {
            @Override
            public void onClick(View view, int id, ChoiceDialog dialog) {
                switch (id) {
                    // 点击了观看视频按钮
                    case R.id.read_video: {
                        // 加载奖励视频
                        loadRewardVideo(gameHandler, 10);
                    }break;
                    // 点击了好评按钮
                    case R.id.haoping: {
                        // 调用好评方法
                        rateApp();
                        // 增加金币
                        addCoins(500);
                    }break;
                }
                // 关闭对话框
                dialog.dismiss();
            }
        };

        // 如果已经好评过
        if(!coinManager.canRate()) {
            // 隐藏好评按钮和提示
            dialog.hideButton(R.id.haoping);
            dialog.hideButton(R.id.haoping_tips);
        }

        // 显示对话框
        dialog.showDialog();
    }

    /**
     * 加载指定轮次数据的函数
     */
    public final void loadRound(int round) {
        binding.roundText.setText("关卡" + (round + 1));

        answerRevealed = false;

        // 获取指定轮次的数据
        idioms = dataRepo.getJieLongData(round);

        // The array gets one '0' separator after each even-indexed idiom except the last, n/2 in
        // all. With 3 idioms it holds idiom0 at 0–3, '0' at 4, idiom1 at 5–8 and idiom2 at 9–12,
        // 13 cells in total. On the 9-column answer grid each pair of idioms plus its separator
        // fills one row.
        fullChars = new char[idioms.size() * 4 + idioms.size() / 2];
        answerChars = new char[fullChars.length];
        int cursor = 0;

        // 遍历习语
        for (int i = 0; i < idioms.size(); i++) {
            // 将每个习语的字符添加到完整字符数组中
            fullChars[cursor++] = idioms.get(i).charAt(0);
            fullChars[cursor++] = idioms.get(i).charAt(1);
            fullChars[cursor++] = idioms.get(i).charAt(2);
            fullChars[cursor++] = idioms.get(i).charAt(3);
            // 在偶数序号且不是最后一个的成语之后插入分隔标记'0'
            if (i != idioms.size() - 1 && 
                    i % 2 == 0) {
                // The separator is written into answerChars as well, so the answer grid holds it
                // from the first draw; the handler skips over it after each solved idiom.
                answerChars[cursor] = '0';
                fullChars[cursor++] = '0';
            }
        }

        // 如果候选词列表不为空，则清空列表
        if (candidates != null) {
            candidates.clear();
        }

        // 初始化输入字符数组
        inputChars = new char[4];
        // Start on the first idiom: index 0 is given, so input slot 0 and answer cell 0 are
        // prefilled and picking begins at cell 1.
        answerStart = 0;
        answerCursor = 1;
        // 第一个字符作为已知字符
        inputChars[0] = fullChars[0];
        answerChars[0] = fullChars[0];

        // Only characters after each idiom's first enter the pool, since first characters are
        // supplied as each idiom is reached. For four-character idioms that is 3 per idiom, e.g.
        // 21 candidates for 7 idioms.
        candidates = new ArrayList<>();

        // 遍历习语数据列表
        for (String idiom : idioms) {
            // 遍历每个习语中的字符
            for (int i = 1; i < idiom.length(); i++) {
                // 将字符添加到候选词列表中
                candidates.add(idiom.charAt(i) + "");
            }
        }

        // 洗牌候选词列表
        Collections.shuffle(candidates);

        // 创建回答适配器
        answerAdapter = new JieLongAnswerAdapter(getApplicationContext(), answerChars,
                new int[answerChars.length]);
        // 设置回答项的点击监听器
        answerAdapter.clickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 如果点击的位置在回答起始位置之后
                if (position > answerStart) {
                    // Only the most recently filled cell of the current idiom can be undone, and
                    // position > answerStart protects the given first character. The last
                    // non-empty input slot is emptied, clearAnswer returns the candidate index
                    // stored for that cell, and restoreItem frees it in the pick grid.
                    if (position == answerCursor - 1) { // 最后一个填了的字符
                        for (int i = inputChars.length - 1; i >= 0; i--) {
                            if (inputChars[i] == 0) continue;
                            inputChars[i] = 0;
                            int index = answerAdapter.clearAnswer(--answerCursor);
                            selectAdapter.restoreItem(index);
                            break;
                        }
                    }
                }
            }
        };
        // 设置适配器到RecyclerView
        binding.answerRecyclerView.setAdapter(answerAdapter);

        // 如果存在旧的装饰器，则移除
        if (selectDecoration != null) {
            // Decorations accumulate on a RecyclerView, and this one's spacing depends on the
            // candidate count, so the previous round's decoration is removed before a new one is
            // added.
            binding.selectRecyclerView.removeItemDecoration(selectDecoration);
        }

        // 根据候选词数量选择布局管理器
        if (candidates.size() > 18) {
            // 创建装饰器
            selectDecoration = new SpaceItemDecoration(getResources().getDimension(R.dimen.x2));
            // 设置每行8个项目
            selectLayoutManager = new GridLayoutManager(this, 8);
        } else {
            // 创建装饰器
            selectDecoration = new SpaceItemDecoration(getResources().getDimension(R.dimen.x4));
            // 设置每行6个项目
            selectLayoutManager = new GridLayoutManager(this, 6);
        }
        // More than 18 candidates, i.e. more than 6 four-character idioms, gets 8 columns with the
        // smaller x2 spacing; otherwise the grid has 6 columns with x4.
        binding.selectRecyclerView.setLayoutManager(selectLayoutManager);
        // 添加装饰器到RecyclerView
        binding.selectRecyclerView.addItemDecoration(selectDecoration);

        // 创建选择适配器
        selectAdapter = new JieLongSelectAdapter(getApplicationContext(), candidates,
                new int[candidates.size()]);
        // 设置选择项的点击监听器
        selectAdapter.clickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 如果选择项已经使用，则不进行操作
                if (selectAdapter.used[position] == 1) return;
                // 遍历输入字符数组，找到空位置并填入选择的字符
                for (int i = 0; i < inputChars.length; i++) {
                    // A pick always takes the first empty slot, and every undo path removes from
                    // the end, so filled slots stay contiguous and answerCursor is the matching
                    // answer cell. selectIndices records which candidate went into that cell so a
                    // later clearAnswer can give it back. With all four slots full nothing is
                    // placed, yet the sound and the check still run.
                    if (inputChars[i] == 0) {
                        inputChars[i] = candidates.get(position).charAt(0);
                        // 设置答案项的值并标记为已选择
                        answerAdapter.selectIndices[answerCursor] = position;
                        answerAdapter.chars[answerCursor] = inputChars[i];
                        answerAdapter.notifyItemChanged(answerCursor);
                        answerCursor++;
                        selectAdapter.used[position] = 1;
                        // 刷新选择项
                        selectAdapter.notifyItemChanged(position);
                        break;
                    }
                }
                // 播放点击音效
                soundManager.play(soundManager.clickSound);
                // 延迟200毫秒发送消息
                gameHandler.sendEmptyMessageDelayed(0, 200);
            }
        };
        // 设置适配器到RecyclerView
        binding.selectRecyclerView.setAdapter(selectAdapter);

        // 创建解释列表
        List<IdiomExplanation> infoList = new ArrayList<>();

        // 遍历成语数据列表
        for (String value : idioms) {
            // Explanations are matched by exact idiom text with a linear scan per idiom; a missing
            // entry adds null so infoList stays index-aligned with idioms for JieShiAdapter.
            IdiomExplanation match = null;
            // 遍历成语解释信息列表
            for (IdiomExplanation explanation : dataRepo.getIdiomExplanations()) {
                // 如果当前成语与解释的成语匹配
                if (value.equals(explanation.getIdiom())) {
                    match = explanation;
                    break;
                }
            }
            // 将解释信息添加到列表中，未找到时为null
            infoList.add(match);
        }

        // 创建解释适配器
        JieShiAdapter jieshiAdapter = new JieShiAdapter(this, infoList);
        binding.allInfoBinding.recordsList.setAdapter(jieshiAdapter);

    }

    // Handler处理消息的实现
    public Handler gameHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: { // 检查答案
                    // Nothing is judged until all four input slots are non-zero; partial input
                    // just waits for more picks.
                    boolean filled = true;
                    // 遍历输入字符数组，检查是否有空位
                    for (int i = 0; i < inputChars.length; i++) {
                        if (inputChars[i] == 0) {
                            filled = false;
                        }
                    }
                    // 如果输入字符数组中没有空位
                    if (filled) {
                        String idiom = new String(inputChars);
                        boolean hit = false;
                        // 遍历成语列表，检查是否有成语匹配
                        for (String value : idioms) {
                            // A guess counts as correct if it equals any idiom of the round; its
                            // place in the chain is not compared.
                            if (value.equals(idiom)) {
                                hit = true;
                                break;
                            }
                        }
                        // 如果找到匹配的成语
                        if (hit) {
                            // 如果还有未完成的答案
                            if (answerCursor < fullChars.length - 1) {
                                // answerCursor sits just past the solved idiom, and a '0' there is
                                // skipped. With 3 idioms (length 13): after idiom0 the cursor goes
                                // 4 → 5, then start is 5 and cursor 6; after idiom1 start is 9 and
                                // cursor 10; after idiom2 the cursor is 13, which is not below 12,
                                // so the round ends.
                                if (fullChars[answerCursor] == '0') {
                                    answerCursor += 1;
                                }
                                soundManager.play(soundManager.idiomCompleteSound);
                                answerAdapter.setAnswer(0, answerCursor, fullChars[answerCursor]);
                                answerStart = answerCursor;
                                answerCursor += 1;
                                answerAdapter.currentIndex = answerStart;
                                answerAdapter.notifyDataSetChanged();
                                // A fresh input array gets the next idiom's given character in
                                // slot 0, the same state loadRound sets up for the first idiom.
                                inputChars = new char[4];
                                inputChars[0] = fullChars[answerStart];
                            } else {
                                int value;
                                // The pass reward is 10 coins per idiom, e.g. 40 for a four-idiom
                                // round, or 0 once a reveal was bought.
                                if (answerRevealed) {
                                    value = 0;
                                } else {
                                    value = idioms.size() * 10;
                                }
                                soundManager.play(soundManager.levelPassSound);
                                // 如果过关面板未显示
                                if (binding.guoguanBinding.contentLayout.getVisibility()
                                        != View.VISIBLE) {
                                    // The panel's visibility acts as a once-only guard: if message
                                    // 0 arrives again while the panel is shown, this branch is
                                    // re-entered but no coins are added a second time.
                                    binding.guoguanBinding.contentLayout.setVisibility(View.VISIBLE);
                                    binding.guoguanBinding.coinText.setText("+" + value);
                                    binding.guoguanBinding.explainIcon.setVisibility(View.VISIBLE);
                                    binding.guoguanBinding.contentLayout.startAnimation(
                                            AnimationFactory.getAnimations(JieLongActivity.this).bounceIn);
                                    addCoins(value);
                                }
                            }
                        } else {
                            Toast.makeText(JieLongActivity.this, "答案错误！", Toast.LENGTH_SHORT).
                                    show();
                            soundManager.play(soundManager.errorSound);
                            // 遍历输入字符数组，清除答案并恢复选择项
                            for (int i = inputChars.length - 1; i >= 1; i--) {
                                // Slots are cleared from 3 down to 1 so each --answerCursor lands
                                // on the cell of the slot being emptied; slot 0, the given
                                // character, stays.
                                if (inputChars[i] == 0) continue;
                                inputChars[i] = 0;
                                int index = answerAdapter.clearAnswer(--answerCursor);
                                selectAdapter.restoreItem(index);
                            }
                        }
                    }
                }break;
                case 10: {
                    // 用于奖励看到广告的用户的金币
                    addCoins(50);
                }break;
            }
        }
    };

    /**
     * 点击事件处理方法
     */
    @OnClick({R.id.back_iv, R.id.fanbei_iv, R.id.xiaguan_iv, R.id.jieshi_iv, R.id.answer_iv, R.id.tips_iv, R.id.all_info_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_info_close: { // 点击了关闭全部信息按钮
                if (binding.allInfoBinding.panelLayout.getVisibility() == View.VISIBLE) {
                    binding.allInfoBinding.panelLayout.setVisibility(View.GONE);
                    binding.allInfoBinding.panelLayout.startAnimation(
                            AnimationFactory.getAnimations(this).slideOut());
                }
            }break;
            case R.id.answer_iv: { // 点击了揭晓答案按钮
                super.playAltEffectSound();
                // A reveal costs 20 coins and only shows the current idiom's four characters, read
                // from fullChars at answerStart, in a toast. It fills no cells, but it sets
                // answerRevealed, which zeroes this round's pass reward.
                if (coins >= 20) {
                    spendCoins(20);
                    answerRevealed = true;
                    String answer = "" + fullChars[answerStart]
                            + fullChars[answerStart + 1]
                            + fullChars[answerStart + 2]
                            + fullChars[answerStart + 3];
                    Toast.makeText(this, "答案：" + answer, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(JieLongActivity.this, "金币不足！", Toast.LENGTH_SHORT).show();
                    showBuyCoinsDialog();
                }
            }break;
            case R.id.back_iv: { // 点击了返回按钮
                onBackPressed();
            }break;
            case R.id.fanbei_iv: { // 点击了翻倍按钮
                showBuyCoinsDialog();
            }break;
            case R.id.jieshi_iv: { // 点击了解释按钮
                if (binding.allInfoBinding.panelLayout.getVisibility() != View.VISIBLE) {
                    binding.allInfoBinding.panelLayout.setVisibility(View.VISIBLE);
                    binding.allInfoBinding.panelLayout.startAnimation(
                            AnimationFactory.getAnimations(this).slideIn);
                }
            }break;
            case R.id.tips_iv: { // 点击了提示按钮
                super.playEffectSound();
                // A hint costs 10 coins. It finds the first slot after the given one that is empty
                // or differs from the solution, empties that slot and any later filled slots while
                // returning their candidates, then places the correct character there.
                if (coins >= 10) {
                    spendCoins(10);
                    int i = 1;
                    // 找到第一个未填或填错的位置
                    for (; i < inputChars.length; i++) {
                        if (inputChars[i] == 0 || inputChars[i] != fullChars[answerStart + i]) break;
                    }
                    // 已全部填对，无需提示
                    if (i >= inputChars.length) return;

                    // 清除该位置及其后已填的字符
                    if (inputChars[i] != 0) {
                        inputChars[i] = 0;
                        int index = answerAdapter.clearAnswer(answerStart + i);
                        selectAdapter.restoreItem(index);
                        for (int j = i + 1; j < inputChars.length; j++) {
                            if (inputChars[j] == 0) continue;
                            inputChars[j] = 0;
                            index = answerAdapter.clearAnswer(answerStart + j);
                            selectAdapter.restoreItem(index);
                        }
                    }

                    // Example: solution ABCD and input A, B, X, empty gives i = 2. X is cleared
                    // and its candidate restored, answerCursor becomes answerStart + 2, an unused
                    // C is marked used and placed, and the cursor moves to answerStart + 3.
                    answerCursor = answerStart + i;
                    // 在候选字中找到该字第一个未使用的位置并标记为已使用
                    int selectIndex = -1;
                    // Takes the first unused copy of the needed character in the pick grid.
                    // selectIndex stays -1 if none is free, and setAnswer records the found index
                    // so undoing the hinted cell can hand it back.
                    char[] chars = selectAdapter.allChars.toCharArray();
                    for (int k = 0; k < chars.length; k++) {
                        if (chars[k] == fullChars[answerCursor] && selectAdapter.used[k] != 1) {
                            selectAdapter.used[k] = 1;
                            selectAdapter.notifyItemChanged(k);
                            selectIndex = k;
                            break;
                        }
                    }
                    answerAdapter.setAnswer(selectIndex, answerCursor, fullChars[answerStart + i]);
                    inputChars[i] = fullChars[answerStart + i];
                    answerCursor += 1;
                    gameHandler.sendEmptyMessageDelayed(0, 200);
                } else {
                    Toast.makeText(JieLongActivity.this, "金币不足！", Toast.LENGTH_SHORT).show();
                    showBuyCoinsDialog();
                }
            }break;
            case R.id.xiaguan_iv: { // 点击了下关按钮
                if (binding.guoguanBinding.contentLayout.getVisibility() == View.VISIBLE) {
                    binding.guoguanBinding.contentLayout.setVisibility(View.GONE);
                    binding.guoguanBinding.contentLayout.startAnimation(
                            AnimationFactory.getAnimations(this).slideOut());
                }
                // Advances only while a later round exists according to getJieLongData().length();
                // on the last round this button just hides the pass panel.
                if (round < dataRepo.getJieLongData().length() - 1) {
                    loadRound(++round);
                    SharedPreferences sp = coinManager.preferences;

                    // JIELONG_ROUND keeps the furthest round reached, so replaying an earlier one
                    // never lowers it; onCreate starts there when the intent has no round extra.
                    if (sp.getInt("JIELONG_ROUND", 0) < round) {
                        sp.edit().putInt("JIELONG_ROUND", round).apply();
                    }

                }
            }break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GameUtils.playBgm(this, R.raw.jielong_bgm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityEliminateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ButterKnife.bind(this, getWindow().getDecorView());

        coinManager = AppSettings.getInstance(this);

        binding.titleText.setText("成语接龙");

        dataRepo = IdiomDataRepository.getInstance();

        round = getIntent().getIntExtra("round",
                coinManager.preferences.getInt("JIELONG_ROUND", 0));

        coins = coinManager.getCoins();
        binding.jinbiText.setText("" + coins);

        // Nine columns match loadRound's layout: two four-character idioms plus their '0'
        // separator fill each row.
        answerLayoutManager = new GridLayoutManager(this, 9);
        binding.answerRecyclerView.setLayoutManager(answerLayoutManager);

        answerDecoration = new SpaceItemDecoration(getResources().getDimension(R.dimen.x1));

        ((SimpleItemAnimator) binding.answerRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are off and change duration is 0 for all three lists, so the frequent
        // notifyItemChanged calls during picking and undo redraw cells at once instead of
        // cross-fading.
        binding.answerRecyclerView.getItemAnimator().setChangeDuration(0);
        binding.answerRecyclerView.addItemDecoration(answerDecoration);

        ((SimpleItemAnimator) binding.selectRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.selectRecyclerView.getItemAnimator().setChangeDuration(0);

        binding.allInfoBinding.recordsList.setLayoutManager(new GridLayoutManager(this, 1));
        ((SimpleItemAnimator) binding.allInfoBinding.recordsList.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.allInfoBinding.recordsList.getItemAnimator().setChangeDuration(0);

        loadRound(round);

        bannerContainer = findViewById(R.id.fl_container_bottom);
        loadBanner();
    }
}
