/*
 * Robolectric tests play level 1 of the line-drawing game by sending made-up touch events to the
 * GameView. setUp lays out a phone-sized activity and requires a non-zero view width, because
 * drag() turns row and column pairs into pixel centres from the width, the height and gridSize.
 * The tests read the view's solvedCells, lineIds, lineInUse and currentPath. They also check the
 * "solved/total" score text, the coin changes for tip, answer and video, and the result panel
 * shown after the third idiom.
 */
package com.mellator.idiom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.idiom.game.core.AppSettings;

import com.glwl.idiom.vivo.R;
import com.mellator.idiom.TestDevice;
import com.mellator.idiom.view.GameView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Level 1 of lianxian.data (5 x 5): 一心一意 on row 0, 画蛇添足 down column 0, 守株待兔 from (2,2)
 * right then down; obstacles at (1,2) and (3,1). Cells below are given as row, col.
 */
@RunWith(RobolectricTestRunner.class)
public class LianXianActivityTest {
    LianXianActivity activity;
    GameView view;

    @Before
    public void setUp() throws Exception {
        TestDevice.setUpPhone();
        activity = Robolectric.buildActivity(LianXianActivity.class).setup().get();
        // Drains the looper so layout and posted setup finish before the view size is read.
        idle();
        view = activity.binding.gameView;
        assertTrue(view.getWidth() > 0);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses on the first cell, moves through the rest and lifts on the last. */
    boolean drag(int... rowCol) {
        // Cell size in pixels. For example, a 500 px wide view with gridSize 5 gives w = 100, so
        // cell (0,3) is touched at x = 350. The x value comes from the column and the y value from
        // the row.
        float w = view.getWidth() / (float) view.gridSize, h = view.getHeight() / (float) view.gridSize;
        boolean down = false;
        for (int i = 0; i < rowCol.length; i += 2) {
            // The first pair is sent as ACTION_DOWN and every later pair as ACTION_MOVE. Event
            // times and meta state are 0.
            MotionEvent e = MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    (rowCol[i + 1] + 0.5f) * w, (rowCol[i] + 0.5f) * h, 0);
            boolean handled = view.dispatchTouchEvent(e);
            if (i == 0) {
                // Only the DOWN result is kept. A false result means the view would not start a
                // line on that cell.
                down = handled;
            }
        }
        int n = rowCol.length;
        // The UP event repeats the last cell's centre, so the line ends where the path stopped.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                (rowCol[n - 1] + 0.5f) * w, (rowCol[n - 2] + 0.5f) * h, 0));
        return down;
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void linkingAnIdiomInOrderKeepsItsLine() {
        drag(0, 0, 0, 1, 0, 2, 0, 3);
        assertEquals(1, view.solvedCells.size());
        // Line ids start at 1. Zero marks a cell with no line, and lineInUse is indexed by id - 1.
        int id = view.lineIds[0][0];
        assertTrue(id > 0);
        assertEquals(id, view.lineIds[0][3]);
        assertEquals(1, view.lineInUse[id - 1]);
        assertEquals("1/3", activity.binding.scoreText.getText().toString());
    }

    @Test
    public void wrongWordOrObstacleDropsTheLine() {
        // The right cells visited in reverse do not form the idiom, so no line is kept at either
        // end.
        drag(0, 3, 0, 2, 0, 1, 0, 0); // 意一心一
        assertEquals(0, view.solvedCells.size());
        assertEquals(0, view.lineIds[0][0] + view.lineIds[0][3]);

        // Moving into the obstacle at (1,2) drops the path that was being drawn.
        drag(2, 2, 1, 2); // 守 into the obstacle
        assertNull(view.currentPath);
        assertEquals(0, view.lineIds[2][2]);
        assertFalse(drag(1, 2, 2, 2)); // a line cannot start on an obstacle
        assertEquals("0/3", activity.binding.scoreText.getText().toString());
    }

    @Test
    public void crossingAnotherLineRemovesIt() {
        drag(0, 0, 0, 1, 0, 2, 0, 3);
        // The new path enters (0,0) and (0,1), which belong to the linked line. That line is
        // removed and the score falls back to 0.
        drag(1, 0, 0, 0, 0, 1); // from 画 up into the linked 一心
        assertEquals(0, view.solvedCells.size());
        assertEquals(0, view.lineIds[0][3]);
        assertEquals("0/3", activity.binding.scoreText.getText().toString());
    }

    @Test
    public void linkingEveryIdiomClearsTheLevel() {
        int coins = activity.coins;
        drag(0, 0, 0, 1, 0, 2, 0, 3);
        drag(1, 0, 2, 0, 3, 0, 4, 0);
        drag(2, 2, 2, 3, 3, 3, 4, 3);
        // The result panel appears only after a delay, so 600 ms of looper time is run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, activity.binding.infoBinding.contentLayout.getVisibility());
        // A level cleared without the answer button pays 30 coins.
        assertEquals("+30", activity.binding.infoBinding.coinText.getText().toString());
        assertEquals(coins + 30, activity.coins);

        click(R.id.jieshi_iv);
        // One explanation row for each of the three idioms.
        assertEquals(3, activity.binding.infoPanelBinding.recordsList.getAdapter().getItemCount());
        // Closed with a touch rather than a click, and closing it brings back the result panel.
        TestDevice.touch(activity, activity.findViewById(R.id.all_info_close));
        assertEquals(View.GONE, activity.binding.infoPanelBinding.panelLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.infoBinding.contentLayout.getVisibility());

        click(R.id.xiaguan_iv);
        assertEquals(View.GONE, activity.binding.infoBinding.contentLayout.getVisibility());
        // The next level is 6 x 6. LIANXIAN_ROUND now holds 1, the index of level 2.
        assertEquals(6, view.gridSize);
        assertEquals(1, AppSettings.preferences.getInt("LIANXIAN_ROUND", 0));
    }

    @Test
    public void tipShowsAnIdiomAndAnswerLinksOneWithoutReward() {
        click(R.id.tips_iv);
        assertEquals("提示：一心一意", ShadowToast.getTextOfLatestToast());
        // A tip costs 10 coins from the starting 100 and names the first idiom.
        assertEquals(90, activity.coins);

        click(R.id.answer_iv);
        // An answer costs 20 coins and links one idiom. After three answers the coins are at 30,
        // and the cleared level pays +0.
        assertEquals(70, activity.coins);
        assertEquals(1, view.solvedCells.size());
        assertTrue(view.lineIds[0][0] > 0);
        assertEquals("1/3", activity.binding.scoreText.getText().toString());

        click(R.id.answer_iv);
        click(R.id.answer_iv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("+0", activity.binding.infoBinding.coinText.getText().toString());
        assertEquals(30, activity.coins);
    }

    @Test
    public void tooFewCoinsOffersTheVideoWhichPaysFifty() {
        activity.coins = 5;
        // Five coins do not cover the 20-coin answer, so nothing is linked and a dialog offers a
        // video.
        click(R.id.answer_iv);
        assertEquals(0, view.solvedCells.size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.read_video).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The video's reward arrives within 1 s of looper time: 5 + 50 = 55.
        assertEquals(55, activity.coins);
    }
}
