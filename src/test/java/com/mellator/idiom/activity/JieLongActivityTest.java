/*
 * Plays JieLong round 1 through the real screens. setUp prepares the phone and sets the stored
 * coins to 5. It opens the game from the home screen's jielong button, using the intent that
 * button starts. type taps candidate tiles by character, and cells reads the answer grid's text.
 * The cases cover typing a right or wrong idiom and taking a cell back. They also cover the
 * chain's reward, the answer and tip costs, the explanation panel, and the not-enough-coins
 * dialog.
 */
package com.mellator.idiom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
 * Round 1 of jielong.data: 一心一意, 意气风发, 发扬光大 in cells 0-3, 5-8 and 9-12 (cell 4 separates).
 */
@RunWith(RobolectricTestRunner.class)
public class JieLongActivityTest {
    JieLongActivity a;
    AppSettings settings;

    @Before
    public void setUp() throws Exception {
        TestDevice.setUpPhone();
        settings = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        // Five coins is below both the 10-coin tip and the 20-coin answer. Cases that need those
        // set a.coins themselves.
        settings.setCoins(5);
        StartUpActivity home = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        home.findViewById(R.id.jielong_iv).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        a = Robolectric.buildActivity(JieLongActivity.class, intent).setup().get();
        // Lets the game's delayed posts run before any case starts.
        idle();
    }

    void idle() {
        // Advances the main looper clock by 300 ms, so posts delayed up to that long also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Taps the first free candidate showing each character of chars. */
    void type(String chars) {
        for (char c : chars.toCharArray()) {
            int i = 0;
            // Skips tiles already used, so a second 一 takes the next free 一 tile. A character with
            // no free tile runs past the list and throws.
            while (a.candidates.get(i).charAt(0) != c || a.selectAdapter.used[i] == 1) {
                i++;
            }
            // Clicks the tile's own view so the tap goes through the adapter's onClick. The holder
            // must be laid out at that position.
            a.binding.selectRecyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
            idle();
        }
    }

    String cells(int from, int to) {
        StringBuilder text = new StringBuilder();
        for (int p = from; p < to; p++) {
            // Empty cells add nothing, so cells(0, 4) reads "一" while only the first character is
            // filled.
            text.append(((TextView) a.binding.answerRecyclerView.findViewHolderForAdapterPosition(p).itemView).getText());
        }
        return text.toString();
    }

    @Test
    public void firstCharacterIsGivenAndARightIdiomRevealsTheNextOne() {
        assertEquals("成语接龙", a.binding.titleText.getText().toString());
        assertEquals("一", cells(0, 4));
        type("心一意");
        // Cells 0–3 hold 一心一意, cell 4 is empty, and cell 5 now shows the given 意, giving "一心一意意"
        // for cells 0–8.
        assertEquals("一心一意意", cells(0, 9));
        assertEquals(5, a.answerStart);
        assertEquals(5, a.answerAdapter.currentIndex);
    }

    @Test
    public void wrongIdiomIsToldAndItsCandidatesReturn() {
        type("气风发");
        assertTrue(ShadowToast.showedToast("答案错误！"));
        assertEquals("一", cells(0, 4));
        // Cell 0 holds the given character, so after the reset the cursor is back at 1.
        assertEquals(1, a.answerCursor);
        for (int u : a.selectAdapter.used) {
            assertEquals(0, u);
        }
    }

    @Test
    public void tappingTheLastFilledCellTakesItBack() {
        type("心一");
        a.binding.answerRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals("一心", cells(0, 4));
        // The 一 typed here is the first free one, which is candidates.indexOf("一").
        assertEquals(0, a.selectAdapter.used[a.candidates.indexOf("一")]);
    }

    @Test
    public void chainEndPaysTenPerIdiomAndNextLevelLoadsTheNextRound() {
        type("心一意气风发扬光大");
        assertEquals(View.VISIBLE, a.binding.guoguanBinding.contentLayout.getVisibility());
        assertEquals("+30", a.binding.guoguanBinding.coinText.getText().toString());
        // Three idioms at 10 each give +30, and 5 + 30 = 35.
        assertEquals(35, settings.getCoins());
        click(R.id.xiaguan_iv);
        assertEquals("关卡2", a.binding.roundText.getText().toString());
        assertEquals("大", cells(0, 4));
        // The stored round is one less than the shown 关卡2.
        assertEquals(1, AppSettings.preferences.getInt("JIELONG_ROUND", 0));
    }

    @Test
    public void answerCostsTwentyShowsTheCurrentIdiomAndCancelsTheReward() {
        // The activity's coin count is what pays, and it is written back to settings: 100 − 20 =
        // 80.
        a.coins = 100;
        type("心一意");
        click(R.id.answer_iv);
        assertEquals("答案：意气风发", ShadowToast.getTextOfLatestToast());
        assertEquals(80, settings.getCoins());
        type("气风发扬光大");
        // Using the answer in this round leaves the reward at +0.
        assertEquals("+0", a.binding.guoguanBinding.coinText.getText().toString());
    }

    @Test
    public void tipCostsTenAndReplacesAWrongCharacterWithTheRightOne() {
        // 30 − 10 = 20 after the tip.
        a.coins = 30;
        type("意");
        // Typing 意 into cell 1 is wrong; the tip puts 心 there and frees the 意 tile.
        click(R.id.tips_iv);
        assertEquals("一心", cells(0, 4));
        assertEquals(20, settings.getCoins());
        assertEquals(0, a.selectAdapter.used[a.candidates.indexOf("意")]);
    }

    @Test
    public void explanationPanelOpensWithTheRoundAndCloses() {
        click(R.id.jieshi_iv);
        assertEquals(View.VISIBLE, a.binding.allInfoBinding.panelLayout.getVisibility());
        // One row per idiom of the round; row 1 is the second idiom, 意气风发.
        assertEquals(3, a.binding.allInfoBinding.recordsList.getAdapter().getItemCount());
        View row = a.binding.allInfoBinding.recordsList.getChildAt(1);
        assertTrue(((TextView) row.findViewById(R.id.text_view)).getText().toString().startsWith("意气风发"));
        click(R.id.all_info_close);
        assertEquals(View.GONE, a.binding.allInfoBinding.panelLayout.getVisibility());
    }

    @Test
    public void tooFewCoinsOffersVideoAndRatingOnce() {
        // Five coins cannot pay the 20-coin answer.
        click(R.id.answer_iv);
        assertTrue(ShadowToast.showedToast("金币不足！"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.read_video).performClick();
        idle();
        // Watching the video adds 50: 5 + 50 = 55.
        assertEquals(55, settings.getCoins());
        click(R.id.fanbei_iv);
        ShadowDialog.getLatestDialog().findViewById(R.id.haoping).performClick();
        idle();
        // Rating adds 500: 55 + 500 = 555.
        assertEquals(555, settings.getCoins());
        click(R.id.fanbei_iv);
        // After one rating, the rating button is hidden in the next dialog.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.haoping).getVisibility());
    }

    @Test
    public void backLeaves() {
        click(R.id.back_iv);
        assertTrue(a.isFinishing());
    }
}
