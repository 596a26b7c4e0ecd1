/*
 * Starts the app: in onCreate it asks for storage permissions if they are missing, and shows the
 * start tips dialog until the START_TIPS_INIT preference is set. launch() can be called from
 * onCreate, when the tips were accepted earlier and permission is already held, or from
 * onRequestPermissionsResult, when permission arrives later. pendingLaunch makes sure only one of
 * those two paths calls it. launch() copies the data on a worker thread, and handler's message 0
 * then replaces this screen with BaseSplashActivity.
 */
package com.mellator.idiom.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

import app.idiom.dialog.ChoiceDialog;
import app.idiom.game.core.AppSettings;
import app.idiom.ui.CopyAssetsTask;
import app.idiom.ui.PrivacyPolicySpan;
import app.idiom.ui.ReminderSpan;
import app.idiom.ui.StartTipsListener;
import app.idiom.ui.UserAgreementSpan;
import app.util.GameUtils;

import com.glwl.idiom.vivo.R;

/**
 * The launcher. On the first start it shows the start tips; once they are accepted and storage
 * may be written, launch copies the data to storage and message 0 opens the splash.
 */
public class LauncherActivity extends Activity {
    public long copyStartTime;
    public long copyDuration;
    public AppSettings settings;
    public String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Cleared by whichever of onCreate or onRequestPermissionsResult calls launch first, so those
     * two paths start the copy at most once.
     */
    public boolean pendingLaunch = true;

    /**
     * Built without a Looper, so it runs on the thread that creates the activity, the main thread;
     * any message code other than 0 is ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                startActivity(new Intent(LauncherActivity.this, BaseSplashActivity.class));
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = AppSettings.getInstance(this);
        boolean granted = GameUtils.hasPermissions(this, permissions);
        if (!granted) {
            // The request code is not checked in onRequestPermissionsResult, which always
            // re-checks the whole permissions array.
            requestPermissions(permissions, 1);
        }
        // While the tips are unaccepted, nothing launches here even with permission granted.
        if (!settings.preferences.getBoolean("START_TIPS_INIT", false)) {
            showStartTips();
        } else if (granted) {
            pendingLaunch = false;
            launch();
        }
    }

    public final void showStartTips() {
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎来到成语游戏！请在使用前阅读");
        appendLink(text, "《隐私政策》", new PrivacyPolicySpan(this));
        appendLink(text, "《用户协议》", new UserAgreementSpan(this));
        text.append("和");
        appendLink(text, "《温馨提示》", new ReminderSpan(this));
        text.append("。同意后开始游戏。");
        ChoiceDialog dialog = ChoiceDialog.create(this, R.layout.dialog_choice, new int[]{R.id.cancel_tv, R.id.submit_tv});
        dialog.listener = new StartTipsListener(this);
        dialog.setText(text, R.id.content_tv);
        dialog.showDialog();
    }

    private void appendLink(SpannableStringBuilder text, String link, ClickableSpan span) {
        text.append(link);
        // The span covers only the text just appended: the opening text has 16 characters and
        // "《隐私政策》" has 6, so its span is 16 to 22. With EXCLUSIVE_EXCLUSIVE, text appended later
        // does not join the link.
        text.setSpan(span, text.length() - link.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the activity's own permissions field, not grantResults, so a denial of either
        // permission closes the screen.
        if (!GameUtils.hasPermissions(this, this.permissions)) {
            // Without storage the data cannot be copied, so the game cannot start.
            finish();
        } else if (pendingLaunch && settings.preferences.getBoolean("START_TIPS_INIT", false)) {
            pendingLaunch = false;
            launch();
        }
    }

    /**
     * Copies the data on a worker thread; CopyAssetsTask then sends message 0 to handler.
     */
    public void launch() {
        new Thread(new CopyAssetsTask(this)).start();
    }
}
