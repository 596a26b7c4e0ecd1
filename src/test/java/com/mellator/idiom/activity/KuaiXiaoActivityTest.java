/*
 * Plays the quick-clear game with its own thread running, so most steps poll with waitFor instead
 * of expecting results at once. setUp prepares the phone, starts KuaiXiaoActivity and waits until
 * ten characters are dealt. pause stops movement so pick can tap items at their known centres. The
 * cases cover falling placement, right and wrong picks, game over and replay, and clearing a
 * level. They also cover tips and the coin dialog. tearDown takes the activity through pause, stop
 * and destroy after each case.
 */
package com.mellator.idiom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.glwl.idiom.vivo.R;
import com.mellator.idiom.TestDevice;
import com.mellator.idiom.view.SuXiaoGameView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.idiom.game.core.AppSettings;
import support.idiom.core.model.FallingItem;

@RunWith(RobolectricTestRunner.class)
// A phone-sized screen: the default one is too short for more than three characters a column.
@Config(qualifiers = "w411dp-h891dp")
public class KuaiXiaoActivityTest {
    /**
     * Kept so tearDown can take the activity through the rest of its lifecycle.
     */
    ActivityController<KuaiXiaoActivity> controller;
    KuaiXiaoActivity activity;
    SuXiaoGameView view;

    @Before
    public void setUp() throws Exception {
        TestDevice.setUpPhone();
        controller = Robolectric.buildActivity(KuaiXiaoActivity.class).setup();
        activity = controller.get();
        view = activity.binding.gameView;
        // round 1 is 画蛇添足 守株待兔 亡羊补牢 对牛弹琴; the first ten characters are dealt
        waitFor(() -> view.fallingItems.size() == 10);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        // 500 rounds with a 20 ms sleep each: about 10 s of real time before failing.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(20);
        }
        fail("condition not met in 10 s");
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Holds the game still: the thread finishes its tick and then sleeps. */
    void pause() {
        view.setPause(true);
        sleep(100);
    }

    FallingItem item(char text) {
        for (FallingItem item : view.fallingItems) {
            // Compares as strings; the character is turned into a one-character String.
            if (item.text.equals(text + "")) {
                return item;
            }
        }
        return null;
    }

    /** Every item has stopped moving, so none overlaps another. */
    boolean atRest() {
        // Sums every y before and after 60 ms. Equal sums are read as no movement.
        float before = 0, after = 0;
        for (FallingItem item : view.fallingItems) before += item.y;
        sleep(60);
        for (FallingItem item : view.fallingItems) after += item.y;
        return before == after;
    }

    boolean dealt(String idiom) {
        return idiom.chars().allMatch(c -> item((char) c) != null);
    }

    void pick(String chars) {
        for (char c : chars.toCharArray()) {
            FallingItem item = item(c);
            // x and y are the item's centre, so the tap lands inside it.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, item.x, item.y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, item.x, item.y, 0));
        }
        idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    boolean shown(View panel) {
        return panel.getVisibility() == View.VISIBLE;
    }

    @Test
    public void charactersFallIntoColumnsWhileTheTimeRunsDown() {
        assertEquals("关卡1", activity.binding.roundText.getText().toString());
        for (FallingItem item : view.fallingItems) {
            // x is col × cellSize + cellSize / 2, e.g. cellSize 100, column 2: x = 250 and 250 %
            // 100 = 50.
            assertEquals(view.cellSize / 2, (int) item.x % view.cellSize);
            // The ten dealt characters are 画蛇添足守株待兔亡羊.
            assertTrue("画蛇添足守株待兔亡羊".contains(item.text));
        }
        FallingItem first = view.fallingItems.get(0);
        float y = first.y;
        waitFor(() -> first.y > y);
        waitFor(() -> activity.binding.progressBar.getProgress() < KuaiXiaoActivity.ROUND_TIME);
        // The progress bar has moved, while the shown time still reads 60s.
        assertEquals("60s", activity.binding.timeText.getText().toString());
    }

    @Test
    public void pickingAnIdiomInOrderRemovesItCountsAMatchAndBringsMore() {
        pause();
        pick("画蛇");
        assertEquals("画蛇", activity.binding.hintText.getText().toString());
        pick("添足");
        assertNull(item('画'));
        // The four matched characters leave: 10 − 4 = 6.
        assertEquals(6, view.fallingItems.size());
        assertEquals("1", activity.binding.scoreText.getText().toString());
        assertEquals("", activity.binding.hintText.getText().toString());
        view.setPause(false);
        // after the ground has dropped, GameTask deals the next four: 补牢对牛
        waitFor(() -> view.fallingItems.size() == 10);
        assertTrue(dealt("补牢") && dealt("对牛"));
    }

    @Test
    public void aWrongFourUnpicksThem() {
        pause();
        // Picking out of order counts as wrong even though all four characters belong to one
        // idiom.
        pick("蛇画添足");
        assertEquals("答案错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(view.selected.isEmpty());
        for (FallingItem item : view.fallingItems) {
            assertFalse(item.checked);
        }
        // Nothing is removed on a wrong pick.
        assertEquals(10, view.fallingItems.size());
        assertEquals("0", activity.binding.scoreText.getText().toString());
        assertEquals("", activity.binding.hintText.getText().toString());
    }

    @Test
    public void whenTimeRunsOutTheGroundRisesToGameOverAndCarryOnReplays() {
        // A high rise speed and a stop time of 0 bring the game-over panel within waitFor's limit.
        view.upSpeed = 20;
        view.setStopTime(0);
        View panel = activity.binding.gameOverBinding.contentLayout;
        waitFor(() -> shown(panel));
        assertTrue(view.paused);
        // The ground has risen: scrollY is below its resting value of viewHeight.
        assertTrue(view.scrollY < view.viewHeight);

        click(R.id.carry_on);
        assertFalse(shown(panel));
        // Carrying on puts the ground back at viewHeight and deals the round again with all four
        // idioms.
        assertEquals(view.viewHeight, (int) view.scrollY);
        assertEquals(10, view.fallingItems.size());
        assertEquals(4, view.answers.size());
        assertFalse(view.paused);
    }

    @Test
    public void findingEveryIdiomClearsTheLevelAndNextLevelLoadsRoundTwo() {
        // Four idioms at 10 coins each should add 40 to this.
        int coins = activity.coins;
        for (String idiom : new String[]{"画蛇添足", "守株待兔", "亡羊补牢", "对牛弹琴"}) {
            view.setPause(false);
            // The paused thread sleeps up to 1 s, so nothing moving proves nothing: first wait for
            // the last match's deal (10 out at most), else a second GameTask deals over the first.
            waitFor(() -> view.fallingItems.size() == Math.min(10, 4 * view.answers.size())
                    && dealt(idiom) && atRest());
            pause();
            pick(idiom);
        }
        // 600 ms of looper time lets the delayed level-clear panel appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(shown(activity.binding.infoBinding.contentLayout));
        assertEquals("+40", activity.binding.infoBinding.coinText.getText().toString());
        assertEquals(coins + 40, activity.coins);
        assertEquals(coins + 40, AppSettings.getInstance(activity).getCoins());

        click(R.id.xiaguan_iv);
        assertFalse(shown(activity.binding.infoBinding.contentLayout));
        // As in JieLong, the stored round is one less than the shown 关卡2.
        assertEquals(1, AppSettings.preferences.getInt("KUAIXIAO_ROUND", 0));
        assertEquals("关卡2", activity.binding.roundText.getText().toString());
        // Round two has five idioms, and its first ten characters are dealt.
        assertEquals(5, view.answers.size());
        assertEquals(10, view.fallingItems.size());
    }

    @Test
    public void tipCostsTenCoinsThenTooFewCoinsOpenTheDialogWhoseVideoPaysFifty() {
        activity.coins = 10;
        click(R.id.tips_iv);
        // Ten coins pay for exactly one tip: 10 − 10 = 0.
        assertEquals(0, activity.coins);
        String tip = ShadowToast.getTextOfLatestToast().toString();
        // Only 画蛇添足 and 守株待兔 are wholly among the ten dealt characters, and the tip names one of
        // them.
        assertTrue(tip, tip.equals("提示：画蛇添足") || tip.equals("提示：守株待兔"));

        click(R.id.tips_iv);
        assertEquals("金币不足！", ShadowToast.getTextOfLatestToast());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.read_video).performClick();
        // The video pays 50, so coins go from 0 to 50; it may land after some delay, hence
        // waitFor.
        waitFor(() -> activity.coins == 50);
    }

    @Test
    public void backLeaves() {
        click(R.id.back_iv);
        assertTrue(activity.isFinishing());
    }
}
