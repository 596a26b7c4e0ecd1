/*
 * Robolectric tests play round 1 of the fill-in game described in the class comment by tapping
 * tiles in the select list. start() builds the activity with or without an intent and drains the
 * looper, so the list items exist before tap() looks them up by adapter position. tap() skips
 * tiles already used and waits 300 ms for the answer check. solve() taps the four missing
 * characters in the order of the blanks. The tests check the answers list, currentIndex, the
 * selected flags, the coin costs of tip and answer and the result panel, as well as the round
 * stored on moving on and the round chosen by the "round" extra.
 */
package com.mellator.idiom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.idiom.game.core.AppSettings;

import com.glwl.idiom.vivo.R;
import com.mellator.idiom.TestDevice;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Round 1 of tiankong.data: 一(心)一意, 画蛇(添)足, 守株待(兔), 亡(羊)补牢. Coins start at 100.
 */
@RunWith(RobolectricTestRunner.class)
public class TianKongActivityTest {
    TianKongActivity activity;

    @Before
    public void setUp() throws Exception {
        TestDevice.setUpPhone();
    }

    void start(Intent intent) {
        // Without an intent the activity opens on the first round, shown as 关卡1.
        activity = (intent == null ? Robolectric.buildActivity(TianKongActivity.class)
                : Robolectric.buildActivity(TianKongActivity.class, intent)).setup().get();
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // 300 ms lets a delayed check or panel change run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Taps the first free tile showing c and waits for the check. */
    void tap(char c) {
        for (int i = 0; i < activity.charPool.size(); i++) {
            // A tile is free while its selected flag is 0. Skipping used tiles means a repeated
            // character picks its next free copy.
            if (activity.charPool.get(i).charAt(0) == c && activity.selectAdapter.selected[i] == 0) {
                // Needs the tile's view holder to be laid out, which the idle in start() provides.
                activity.binding.selectRecyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                return;
            }
        }
    }

    void solve() {
        for (char c : "心添兔羊".toCharArray()) {
            tap(c);
        }
    }

    @Test
    public void homeIconOpensRoundAndFillingEveryBlankClearsIt() {
        StartUpActivity home = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        home.findViewById(R.id.tiankong_iv).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TianKongActivity.class.getName(), intent.getComponent().getClassName());
        start(intent);
        assertEquals("关卡1", activity.binding.roundText.getText().toString());
        // "？" stands for the blank that has not been filled yet. Filling it puts the chosen
        // character in its place.
        assertEquals("一？一意", activity.answers.get(0));
        assertEquals(4, activity.binding.answerRecyclerView.getAdapter().getItemCount());
        // Round 1 has four idioms with one blank each, so there are four answer rows and four
        // tiles.
        assertEquals(4, activity.binding.selectRecyclerView.getAdapter().getItemCount());

        tap('心');
        assertEquals(1, activity.currentIndex);
        assertEquals("一心一意", activity.answers.get(0));
        tap('添');
        tap('兔');
        tap('羊');
        assertEquals(View.VISIBLE, activity.binding.infoBinding.contentLayout.getVisibility());
        // Clearing the round pays 40 coins: the stored count and the label both go from 100 to
        // 140.
        assertEquals("+40", activity.binding.infoBinding.coinText.getText().toString());
        assertEquals(140, AppSettings.getInstance(activity).getCoins());
        assertEquals("140", activity.binding.jinbiText.getText().toString());
    }

    @Test
    public void wrongCharacterIsRefusedAndReturned() {
        start(null);
        // 兔 does not fill the blank in 一？一意. The toast appears, currentIndex stays 0 and every
        // tile is free again.
        tap('兔');
        assertEquals("答案错误！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.currentIndex);
        assertEquals("一？一意", activity.answers.get(0));
        for (int selected : activity.selectAdapter.selected) {
            assertEquals(0, selected);
        }
    }

    @Test
    public void answerShowsIdiomAndCancelsReward() {
        start(null);
        click(R.id.answer_iv);
        assertEquals("答案：一心一意", ShadowToast.getTextOfLatestToast());
        // The answer button costs 20 coins and only shows the idiom, so solve() still fills every
        // blank, and the round then pays +0.
        assertEquals(80, activity.coins);
        solve();
        assertEquals("+0", activity.binding.infoBinding.coinText.getText().toString());
        assertEquals(80, activity.coins);
    }

    @Test
    public void tipFillsCurrentBlank() {
        start(null);
        click(R.id.tips_iv);
        // A tip costs 10 coins and fills the current blank, moving currentIndex to 1.
        assertEquals(90, activity.coins);
        assertEquals(1, activity.currentIndex);
        assertEquals("一心一意", activity.answers.get(0));
    }

    @Test
    public void tooFewCoinsOpensDialogAndFillsNothing() {
        // Stored before start() so the activity reads 5 coins when it is created.
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setCoins(5);
        start(null);
        click(R.id.tips_iv);
        assertEquals("金币不足！", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.read_video) != null);
        // With too few coins, the tip takes no coins and fills no blank.
        assertEquals(5, activity.coins);
        assertEquals(0, activity.currentIndex);
    }

    @Test
    public void nextLevelLoadsRoundTwoAndStoresIt() {
        start(null);
        solve();
        click(R.id.xiaguan_iv);
        assertEquals(View.GONE, activity.binding.infoBinding.contentLayout.getVisibility());
        assertEquals("关卡2", activity.binding.roundText.getText().toString());
        // Round 2 has five idioms, and TIANKONG_ROUND holds 1, the index of round 2.
        assertEquals(5, activity.binding.answerRecyclerView.getAdapter().getItemCount());
        assertEquals(1, AppSettings.preferences.getInt("TIANKONG_ROUND", 0));
    }

    @Test
    public void explanationPanelShowsRoundThenOneIdiom() {
        start(null);
        solve();
        click(R.id.jieshi_iv);
        View panel = activity.binding.infoPanelBinding.panelLayout;
        assertEquals(View.VISIBLE, panel.getVisibility());
        // After clearing, the panel lists all four idioms of the round.
        assertEquals(4, activity.binding.infoPanelBinding.recordsList.getAdapter().getItemCount());
        TestDevice.touch(activity, activity.findViewById(R.id.all_info_close));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.infoBinding.contentLayout.getVisibility());

        // Tapping answer row 1 then shows the panel with just that idiom.
        activity.binding.answerRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(1, activity.binding.infoPanelBinding.recordsList.getAdapter().getItemCount());
    }

    @Test
    public void roundExtraOpensThatRoundAndBackLeaves() {
        // The "round" extra is 0-based: 2 opens 关卡3, whose first blank is in 掩？盗铃.
        start(new Intent(RuntimeEnvironment.getApplication(), TianKongActivity.class).putExtra("round", 2));
        assertEquals("关卡3", activity.binding.roundText.getText().toString());
        assertEquals("掩？盗铃", activity.answers.get(0));
        click(R.id.back_iv);
        assertTrue(activity.isFinishing());
    }
}
