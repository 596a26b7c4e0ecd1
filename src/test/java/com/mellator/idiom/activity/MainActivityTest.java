/*
 * Robolectric tests follow each of the three home start buttons to MainActivity's round list and
 * into a game. openLastRound() checks the "type" extra the home button sends, builds the list from
 * that intent, checks the number of rounds shown and taps the last one. It then checks the 0-based
 * "round" extra, presses back and returns the game intent so each test can check which game
 * opened. The rounds listed depend on the stored *_ROUND value for that game.
 */
package com.mellator.idiom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.idiom.game.core.AppSettings;

import com.glwl.idiom.vivo.R;
import com.mellator.idiom.TestDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        TestDevice.setUpPhone();
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    /** From the home button to the list; taps the last round listed and returns the game's intent. */
    Intent openLastRound(int startButton, int type, int listed) {
        StartUpActivity home = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        home.findViewById(startButton).performClick();
        // Read from the application's shadow, because the start comes from a different activity
        // than the one later built.
        Intent intent = app.getNextStartedActivity();
        assertEquals(type, intent.getIntExtra("type", -1));
        MainActivity list = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(listed, list.roundGrid.getCount());
        // Taps the last entry. Position and id are both listed - 1, and no row view is passed.
        list.roundGrid.performItemClick(null, listed - 1, listed - 1);
        Intent game = app.getNextStartedActivity();
        assertEquals(listed - 1, game.getIntExtra("round", -1));
        list.findViewById(R.id.back_iv).performClick();
        assertTrue(list.isFinishing());
        return game;
    }

    @Test
    public void xiaoChuListsReachedRoundsPlusNext() {
        // getInstance is called before the static preferences field is used on the next line.
        AppSettings.getInstance(RuntimeEnvironment.getApplication());
        AppSettings.preferences.edit().putInt("XIAOCHU_ROUND", 1).commit();
        // With round 1 stored, the list shows rounds 0 and 1, the reached rounds plus the next
        // one.
        Intent game = openLastRound(R.id.start, 0, 2);
        assertEquals(XiaoChuActivity.class.getName(), game.getComponent().getClassName());
    }

    @Test
    public void jieLongListsFirstRoundWhenNothingIsPlayed() {
        // With nothing stored, only the first round is listed.
        Intent game = openLastRound(R.id.start1, 1, 1);
        assertEquals(JieLongActivity.class.getName(), game.getComponent().getClassName());
    }

    @Test
    public void tianKongListNeverPassesTheData() {
        AppSettings.getInstance(RuntimeEnvironment.getApplication());
        AppSettings.preferences.edit().putInt("TIANKONG_ROUND", 99).commit();
        // A stored round far past the end still lists only 3 entries.
        Intent game = openLastRound(R.id.start2, 2, 3);
        assertEquals(TianKongActivity.class.getName(), game.getComponent().getClassName());
    }
}
