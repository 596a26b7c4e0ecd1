/*
 * Drives the start screen of an idiom game. It restores the music toggle and the coin count, opens
 * game screens, the "more" menu and the policy dialogs from one click handler, and checks for an
 * update off the main thread. onCreate binds views through ButterKnife, reads AppSettings and
 * starts a VersionChecker thread, handing it updateHandler and the code 1. updateHandler acts only
 * on messages whose what is 1; it passes arg1 as the remote version and obj as a download token to
 * updateVersion, which opens an update page only when that version is newer than the installed
 * one.
 */
package com.mellator.idiom.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.GameUtils;
import app.idiom.ui.GameBaseActivity;
import app.idiom.dialog.ChoiceDialog;
import app.idiom.game.core.AppSettings;
import app.idiom.common.SoundManager;
import app.storage.AnimationFactory;
import app.storage.VersionChecker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.glwl.idiom.vivo.R;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class StartUpActivity extends GameBaseActivity {
    /**
     * Singleton fetched in onCreate and null before then, so onResume and the click handler depend
     * on onCreate having run first.
     */
    public AppSettings settings;
    @BindView(R.id.jinbi_tv)
    public TextView jinbiTv;
    @BindView(R.id.gengduo_layout)
    public ConstraintLayout gengduoLayout;
    @BindView(R.id.music)
    public ImageView musicIv;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_start_up);
        // Binding assigns jinbiTv, gengduoLayout and musicIv and routes the click listeners to
        // onClick. It must follow setContentView, because the required-view lookups throw when an
        // id is not in the inflated layout.
        ButterKnife.bind(this, this.getWindow().getDecorView());
        this.settings = AppSettings.getInstance(this);
        // musicIv's selected state stands for the stored music flag; the music case in onClick
        // flips both of them together.
        if (this.settings.isMusicEnabled()) {
            this.musicIv.setSelected(true);
        }

        // updateHandler is already non-null here, since field initializers run before onCreate.
        new Thread(new VersionChecker(this, this.updateHandler, 1)).start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to this screen, not only on first launch, so music resumes after a
        // game screen closes.
        GameUtils.playMusic(this);

        // Concatenating turns the coin count into text. Passing the int directly would pick the
        // setText(int) overload, which treats the value as a string resource id.
        this.jinbiTv.setText(settings.getCoins() + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is static shared state and may never have been created, so it is checked for
        // null before stopping.
        if (GameUtils.bgPlayer != null) {
            GameUtils.bgPlayer.stop();
        }
        // Release the shared sound pool and drop the singleton instance
        if (SoundManager.instance != null) {
            soundManager.soundPool.release();
        }
        SoundManager.instance = null;
    }

    @OnClick
    public void onClick(View view) {
        Intent intent;
        // Each bound view calls this method, and the case is chosen by the tapped view's id alone.
        switch(view.getId()){
            case R.id.start:
                intent = new Intent(StartUpActivity.this,MainActivity.class);
                // The "type" extra tells MainActivity which start button was used (0, 1 or 2).
                // Hiding the menu afterwards means it is closed when the user comes back.
                intent.putExtra("type",0);
                this.startActivity(intent);
                hideGengduoMenu();
                break;
            case R.id.start1:
                intent = new Intent(StartUpActivity.this,MainActivity.class);
                intent.putExtra("type",1);
                this.startActivity(intent);
                hideGengduoMenu();
                break;
            case R.id.start2:
                intent = new Intent(StartUpActivity.this,MainActivity.class);
                intent.putExtra("type",2);
                this.startActivity(intent);
                hideGengduoMenu();
                break;
            case R.id.jielong_iv:
                this.startActivity(new Intent(this,JieLongActivity.class));
                break;
            case R.id.xiaochu_iv:
                this.startActivity(new Intent(this,XiaoChuActivity.class));
                break;
            case R.id.kuaixiao_iv:
                this.startActivity(new Intent(this,KuaiXiaoActivity.class));
                break;
            case R.id.lianxian_iv:
                this.startActivity(new Intent(this,LianXianActivity.class));
                break;
            case R.id.tiankong_iv:
                this.startActivity(new Intent(this,TianKongActivity.class));
                break;
            case R.id.gengduo_iv:
                // The show animation plays only on the hidden-to-visible change, so repeated taps
                // on the icon do not restart it.
                if (this.gengduoLayout.getVisibility() != View.VISIBLE) {
                    this.gengduoLayout.setVisibility(View.VISIBLE);
                    this.gengduoLayout.startAnimation(AnimationFactory.getAnimations(this).showAnim);
                }
                break;
            case R.id.gengduo_layout:
            // Tapping the menu's own layout or its close icon hides it the same way a start button
            // does.
            case R.id.close_iv:
                hideGengduoMenu();
                break;
            case R.id.music:
                // A selected icon means music is on. Turning it off stores MUSIC=false and then
                // stops the player; turning it on stores true and then calls playMusic. commit
                // writes synchronously, so the flag is saved before playback is changed.
                if (this.musicIv.isSelected()){
                    this.musicIv.setSelected(false);
                    SharedPreferences.Editor editor = AppSettings.preferences.edit();
                    editor.putBoolean("MUSIC", false);
                    editor.commit();
                    if (GameUtils.bgPlayer!=null){
                        GameUtils.bgPlayer.stop();
                    }
                }else {
                    this.musicIv.setSelected(true);
                    SharedPreferences.Editor editor = AppSettings.preferences.edit();
                    editor.putBoolean("MUSIC", true);
                    editor.commit();
                    GameUtils.playMusic(this);
                }
                break;
            case R.id.yinsi_tv:
                // Cancel finishes this whole activity, so declining the privacy text leaves the
                // start screen. Submit only closes the dialog.
                ChoiceDialog privacyDialog = ChoiceDialog.create(StartUpActivity.this, R.layout.dialog_choice, new int[]{R.id.cancel_tv, R.id.submit_tv});
                privacyDialog.listener = new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onClick(View clickedView, int id, ChoiceDialog choiceDialog) {
                        if (id == R.id.cancel_tv){
                            StartUpActivity.this.finish();
                        }
                        // Reached for both buttons; on cancel it runs after finish has been
                        // requested.
                        choiceDialog.dismiss();
                    }
                };
                privacyDialog.setText(getResources().getString(R.string.yinsizhence), R.id.content_tv);
                privacyDialog.showDialog();
                break;
            case R.id.yonghu_tv:
                // Same two-button flow as the privacy dialog, showing the user agreement text
                // instead.
                ChoiceDialog agreementDialog = ChoiceDialog.create(StartUpActivity.this, R.layout.dialog_choice, new int[]{R.id.cancel_tv, R.id.submit_tv});
                agreementDialog.listener = new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onClick(View clickedView, int id, ChoiceDialog choiceDialog) {
                        if (id == R.id.cancel_tv){
                            StartUpActivity.this.finish();
                        }
                        choiceDialog.dismiss();
                    }
                };
                agreementDialog.setText(getResources().getString(R.string.yonghuxieyi), R.id.content_tv);
                agreementDialog.showDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the Vivo union SDK's exit prompt. The activity finishes only in
        // onExitConfirm, and cancelling leaves the screen as it was.
        VivoUnionSDK.exit(this, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                StartUpActivity.this.finish();
            }

            @Override
            public void onExitCancel() {

            }
        });
    }

    /**
     * Does nothing when the menu is already hidden, which lets the start-button cases call it
     * without checking first.
     */
    public final void hideGengduoMenu() {
        if (this.gengduoLayout.getVisibility() == View.VISIBLE) {
            this.gengduoLayout.setVisibility(View.GONE);
            this.gengduoLayout.startAnimation(AnimationFactory.getAnimations(this).hideAnim);
        }

    }

    /**
     * A Handler made without a Looper attaches to the thread that builds the activity, the main
     * thread. updateVersion can therefore start an activity even though the message comes from the
     * checker thread.
     */
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                StartUpActivity.this.updateVersion(msg.arg1, (String) msg.obj);
            }

        }
    };

    // Opens the vivo game center update page when a newer version is reported
    private void updateVersion(int newVersion, String downloadToken) {
        // Checked lookup failures and runtime errors are caught and only printed. That covers a
        // missing package entry and ActivityNotFoundException when nothing handles the vivogame
        // scheme, so an update prompt cannot crash the start screen.
        try {
            String pkgName = this.getPackageName();
            PackageInfo info = this.getPackageManager().getPackageInfo(pkgName, 0);

            long currentVersion;
            // getLongVersionCode exists only from API 28. On older devices the call throws
            // NoSuchMethodError, and the int versionCode is read instead.
            try {
                currentVersion = info.getLongVersionCode();
            } catch (NoSuchMethodError error) {
                currentVersion = info.versionCode;
            }

            Log.i("StartUpActivity", "updateVersion:" + newVersion + " currentVersion:" + currentVersion);
            // Example: remote 12 against installed 12 or 13 returns with no prompt, while 13
            // against 12 goes on to build the link. The int is widened to long for the comparison.
            if (newVersion <= currentVersion) {
                return;
            }

            // The token is required in the link, so no page is opened without one.
            if (downloadToken == null) {
                return;
            }

            // This package's name fills pkgName, t_from and cpPkgName.
            Uri uri = (new Uri.Builder()).scheme("vivogame").authority("game.vivo.com").appendPath("openjump").appendQueryParameter("j_type", "1").appendQueryParameter("action", "1").appendQueryParameter("update", "1").appendQueryParameter("pkgName", pkgName).appendQueryParameter("t_from", pkgName).appendQueryParameter("spPkgName", "gamecp.vivo.com.cn").appendQueryParameter("cpPkgName", pkgName).appendQueryParameter("downloadToken", downloadToken).build();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            // NEW_TASK starts the target in its own task, and CLEAR_TOP removes activities above
            // an existing instance of it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
