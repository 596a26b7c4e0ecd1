/*
 * Robolectric tests that play the idiom-elimination screen the way a user would. Each test starts
 * with 5 coins saved in AppSettings. It opens the home screen, taps its xiaochu_iv button, and
 * builds XiaoChuActivity from the intent that tap started. Tests then tap letter tiles, answer
 * cells and buttons, and check the activity's fields, the saved coins, the panels, the toasts and
 * the dialogs. Every tap is followed by idle(), so that work posted to the main looper has run
 * before anything is checked.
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

import androidx.recyclerview.widget.RecyclerView;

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
 * Round 1 of xiaochu.data: 一心一意, 画蛇添足, 守株待兔, 亡羊补牢.
 */
@RunWith(RobolectricTestRunner.class)
public class XiaoChuActivityTest {
    /**
     * The activity under test; theLastRoundHasNoNextLevel replaces it with one built from its own
     * intent.
     */
    XiaoChuActivity a;
    AppSettings settings;

    @Before
    public void setUp() throws Exception {
        TestDevice.setUpPhone();
        settings = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        // With 5 coins, a tip (10) or an answer (20) is out of reach, which
        // tooFewCoinsOffersVideoAndRatingOnce relies on.
        settings.setCoins(5);
        StartUpActivity home = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        home.findViewById(R.id.xiaochu_iv).performClick();
        // Taking the intent the home button actually started keeps its extras the same as the
        // app's own launch.
        Intent intent = shadowOf(home).getNextStartedActivity();
        a = Robolectric.buildActivity(XiaoChuActivity.class, intent).setup().get();
        idle();
    }

    void idle() {
        // Runs the tasks due within the next 300 ms of simulated time on the main looper, such as
        // the ad callbacks the stubs post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Taps the first free tile showing each character of word. */
    void type(String word) {
        for (char c : word.toCharArray()) {
            int i = 0;
            // Skips tiles already marked selected. So for 一心一意 the first 一 takes one 一 tile, and
            // the second 一 goes on to the next free 一 tile.
            while (a.charPool.get(i).charAt(0) != c || a.selectAdapter.selected[i] == 1) {
                i++;
            }
            // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
            // the tile must be on screen.
            a.binding.selectRecyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
            idle();
        }
    }

    String cell(int position) {
        View v = a.binding.answerRecyclerView.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) v).getText().toString();
    }

    @Test
    public void rightIdiomFillsItsCellAndMovesOn() {
        assertEquals("成语消除", a.binding.titleText.getText().toString());
        type("一心一意");
        assertEquals("一心一意", cell(0));
        // A correct idiom moves currentIndex from 0 to 1.
        assertEquals(1, a.currentIndex);
        assertTrue(a.binding.selectRecyclerView.findViewHolderForAdapterPosition(a.charPool.indexOf("心")).itemView.isSelected());
        // A filled cell's holder, recycled for an empty cell, loses the filled frame.
        RecyclerView.ViewHolder holder = a.binding.answerRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(R.drawable.xuanzikuan_pre, shadowOf(holder.itemView.getBackground()).getCreatedFromResId());
        // Rebinding the filled holder to position 2, which is still empty, must switch its
        // background back from xuanzikuan_pre to xuanzikuan.
        a.answerAdapter.bindViewHolder(holder, 2);
        assertEquals(R.drawable.xuanzikuan, shadowOf(holder.itemView.getBackground()).getCreatedFromResId());
    }

    @Test
    public void wrongIdiomIsToldAndItsTilesReturn() {
        // Four tiles from two different idioms fill the cell but form no idiom. The cell empties,
        // and every tile's selected flag returns to 0.
        type("画蛇一心");
        assertTrue(ShadowToast.showedToast("答案错误！"));
        assertEquals("", cell(0));
        for (int s : a.selectAdapter.selected) {
            assertEquals(0, s);
        }
    }

    @Test
    public void tappingTheCellBeingFilledTakesBackItsLastCharacter() {
        type("守株");
        // Tapping the cell that holds 守株 removes only 株 and frees its tile.
        a.binding.answerRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("守", cell(0));
        assertEquals(0, a.selectAdapter.selected[a.charPool.indexOf("株")]);
    }

    @Test
    public void finishedIdiomShowsItsExplanationAndTheButtonShowsTheRound() {
        type("亡羊补牢");
        // Tapping a finished cell opens the panel, and that idiom's explanation is the first row.
        a.binding.answerRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(View.VISIBLE, a.binding.allInfoBinding.panelLayout.getVisibility());
        View row = a.binding.allInfoBinding.recordsList.getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.explanation_tv)).getText().toString().startsWith("羊逃跑了"));
        click(R.id.all_info_close);
        assertEquals(View.GONE, a.binding.allInfoBinding.panelLayout.getVisibility());
        click(R.id.jieshi_iv);
        assertEquals(View.VISIBLE, a.binding.allInfoBinding.panelLayout.getVisibility());
        // jieshi_iv lists every idiom of the round, 4 here.
        assertEquals(4, a.binding.allInfoBinding.recordsList.getAdapter().getItemCount());
    }

    @Test
    public void lastIdiomPaysTenPerIdiomAndNextLevelLoadsTheNextRound() {
        // The idioms are solved in an order different from the round's listing, and the round
        // still completes.
        for (String idiom : new String[]{"亡羊补牢", "画蛇添足", "守株待兔", "一心一意"}) {
            type(idiom);
        }
        assertEquals(View.VISIBLE, a.binding.guoguanBinding.contentLayout.getVisibility());
        // 4 idioms × 10 = 40, and the saved coins go from 5 to 5 + 40 = 45.
        assertEquals("+40", a.binding.guoguanBinding.coinText.getText().toString());
        assertEquals(45, settings.getCoins());
        click(R.id.jieshi_iv);
        TestDevice.touch(a, a.findViewById(R.id.all_info_close));
        assertEquals(View.GONE, a.binding.allInfoBinding.panelLayout.getVisibility());
        // Closing the explanation panel leaves the round-complete panel showing.
        assertEquals(View.VISIBLE, a.binding.guoguanBinding.contentLayout.getVisibility());
        click(R.id.xiaguan_iv);
        assertEquals(View.GONE, a.binding.guoguanBinding.contentLayout.getVisibility());
        assertEquals("关卡2", a.binding.roundText.getText().toString());
        assertEquals(5, a.idioms.size());
        // The saved round is 1 while the label reads 关卡2.
        assertEquals(1, AppSettings.preferences.getInt("XIAOCHU_ROUND", 0));
    }

    @Test
    public void theLastRoundHasNoNextLevel() {
        // Round 2 is treated as the last, so xiaguan_iv leaves round and idiom count unchanged.
        a = Robolectric.buildActivity(XiaoChuActivity.class, new Intent().putExtra("round", 2)).setup().get();
        idle();
        click(R.id.xiaguan_iv);
        assertEquals(2, a.round);
        assertEquals(6, a.idioms.size());
    }

    @Test
    public void answerCostsTwentyShowsTheNextIdiomAndCancelsTheReward() {
        // Setting the field directly shows that the activity saves its own coin count: 100 − 20 =
        // 80.
        a.coins = 100;
        type("一心一意");
        click(R.id.answer_iv);
        // After 一心一意, the answer given is the next idiom in order.
        assertEquals("答案：画蛇添足", ShadowToast.getTextOfLatestToast());
        assertEquals(80, settings.getCoins());
        for (String idiom : new String[]{"画蛇添足", "守株待兔", "亡羊补牢"}) {
            type(idiom);
        }
        // Once an answer was bought in the round, its reward is +0 instead of +40.
        assertEquals("+0", a.binding.guoguanBinding.coinText.getText().toString());
    }

    @Test
    public void tipCostsTenAndPlacesTheNextCharacter() {
        a.coins = 30;
        type("一");
        click(R.id.tips_iv);
        assertEquals("一心", cell(0));
        // 30 − 10 = 20, and the placed 心 marks its tile as used.
        assertEquals(20, settings.getCoins());
        assertEquals(1, a.selectAdapter.selected[a.charPool.indexOf("心")]);
    }

    @Test
    public void tooFewCoinsOffersVideoAndRatingOnce() {
        click(R.id.tips_iv);
        assertTrue(ShadowToast.showedToast("金币不足！"));
        // The refused tip costs nothing.
        assertEquals(5, a.coins);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.read_video).performClick();
        idle();
        // The stub video reports its reward as soon as it is shown: 5 + 50 = 55.
        assertEquals(55, settings.getCoins());
        click(R.id.answer_iv);
        // The answer is now affordable: 55 − 20 = 35.
        assertEquals(35, a.coins);
        click(R.id.fanbei_iv);
        // No store app and nothing that opens market: links, as on a bare device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.haoping).performClick();
        idle();
        // Rating adds 500: 35 + 500 = 535.
        assertEquals(535, settings.getCoins());
        click(R.id.fanbei_iv);
        // The second time the dialog opens, the rating button is hidden, so the rating is offered
        // only once.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.haoping).getVisibility());
    }

    @Test
    public void bannerShowsAtTheBottomAndBackLeaves() {
        View banner = a.findViewById(R.id.fl_container_bottom);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The stub banner's placeholder view has been added once its posted onAdReady ran.
        assertTrue(((android.view.ViewGroup) banner).getChildCount() > 0);
        click(R.id.back_iv);
        assertTrue(a.isFinishing());
    }
}
