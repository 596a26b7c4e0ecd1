/*
 * Robolectric tests drive the home screen's buttons and check what each one opens or changes.
 * setUp mounts storage and gives every media source a fixed duration so the background music can
 * play. It keeps the ActivityController so tests can pause and resume the screen. click() presses
 * a view and drains the looper, and opened() takes the next started intent off the queue, so each
 * check sees only the start that its own click caused. The tests cover the stored coin label, the
 * MUSIC setting with GameUtils.bgPlayer, the more panel, the game and start buttons, the link
 * dialogs and the exit prompt.
 */
package com.mellator.idiom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.idiom.game.core.AppSettings;
import app.util.GameUtils;

import com.glwl.idiom.vivo.R;
import com.mellator.idiom.TestDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The home screen, as the splash opens it. */
@RunWith(RobolectricTestRunner.class)
public class StartUpActivityTest {
    ActivityController<StartUpActivity> controller;
    StartUpActivity home;

    @Before
    public void setUp() throws Exception {
        TestDevice.mountStorage();
        // The phone can play the app's sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(StartUpActivity.class).setup();
        home = controller.get();
    }

    void click(int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent opened() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void showsTheStoredCoins() {
        assertEquals(AppSettings.DEFAULT_COINS + "", home.jinbiTv.getText().toString());
        AppSettings.getInstance(home).setCoins(345);
        // Coins changed while the screen is up appear in the label only after the pause and
        // resume.
        controller.pause().resume();
        assertEquals("345", home.jinbiTv.getText().toString());
    }

    @Test
    public void musicButtonTogglesTheSettingAndTheMusic() {
        // With no stored setting, music starts on and the button is selected.
        assertTrue(home.musicIv.isSelected());
        assertTrue(GameUtils.bgPlayer.isPlaying());
        click(R.id.music);
        assertFalse(home.musicIv.isSelected());
        assertFalse(AppSettings.preferences.getBoolean("MUSIC", true));
        assertFalse(GameUtils.bgPlayer.isPlaying());
        click(R.id.music);
        assertTrue(AppSettings.preferences.getBoolean("MUSIC", false));
        assertTrue(GameUtils.bgPlayer.isPlaying());
        controller.pause();
        // Pausing the screen stops the player but leaves the MUSIC setting on.
        assertFalse(GameUtils.bgPlayer.isPlaying());
    }

    @Test
    public void morePanelOpensAndItsCloseAndBackdropHideIt() {
        click(R.id.gengduo_iv);
        assertEquals(View.VISIBLE, home.gengduoLayout.getVisibility());
        // A click on gengduo_bg keeps the panel open. Only close_iv and the outer gengduo_layout
        // hide it.
        click(R.id.gengduo_bg);
        assertEquals(View.VISIBLE, home.gengduoLayout.getVisibility());
        click(R.id.close_iv);
        assertEquals(View.GONE, home.gengduoLayout.getVisibility());
        click(R.id.gengduo_iv);
        click(R.id.gengduo_layout);
        assertEquals(View.GONE, home.gengduoLayout.getVisibility());
    }

    @Test
    public void gameIconsAndStartButtonsOpenTheirScreens() {
        int[] icons = {R.id.xiaochu_iv, R.id.jielong_iv, R.id.kuaixiao_iv, R.id.lianxian_iv, R.id.tiankong_iv};
        Class<?>[] screens = {XiaoChuActivity.class, JieLongActivity.class, KuaiXiaoActivity.class, LianXianActivity.class, TianKongActivity.class};
        // Each icon is paired by index with the game screen it must open.
        for (int i = 0; i < icons.length; i++) {
            click(icons[i]);
            assertEquals(screens[i].getName(), opened().getComponent().getClassName());
        }
        int[] starts = {R.id.start, R.id.start1, R.id.start2};
        // The button's index is the "type" extra: start gives 0, start1 gives 1 and start2 gives
        // 2.
        for (int type = 0; type < starts.length; type++) {
            click(starts[type]);
            Intent intent = opened();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getIntExtra("type", -1));
        }
    }

    @Test
    public void privacyAndAgreementLinksOpenTheirTexts() {
        click(R.id.yinsi_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.yinsizhence), ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
        // Submit only closes a text dialog, while cancel on the agreement dialog finishes the home
        // screen.
        dialog.findViewById(R.id.submit_tv).performClick();
        assertFalse(dialog.isShowing());
        click(R.id.yonghu_tv);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.yonghuxieyi), ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        home.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button dismisses the prompt and keeps the screen. The positive button on a
        // second prompt finishes it.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
