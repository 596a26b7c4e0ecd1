/*
 * Base activity for the game's screens. On creation it loads the sound effects into the shared
 * SoundManager. It also keeps the application's list of resumed activities and pauses background
 * music when the last one pauses. A rate-the-app action records the request in preferences and
 * opens the app's store page, preferring the store package in appstorePackage when that package is
 * installed.
 */
package app.idiom.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.glwl.idiom.vivo.R;
import com.mellator.idiom.HyApplication;

import app.idiom.game.core.AppSettings;
import app.idiom.common.SoundManager;
import app.util.GameUtils;

public class GameBaseActivity extends Activity {
    public SoundManager soundManager;
    /**
     * Store package that rateApp looks for and, when present, targets with its intent; an empty
     * value sends rateApp straight to the generic market link.
     */
    public String appstorePackage = "com.bbk.appstore";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each load returns a sound ID, which is stored on the manager for later play calls.
        // SoundPool loads asynchronously, so a sound played right after creation may not be ready.
        soundManager = SoundManager.getInstance(this);
        soundManager.errorSound = soundManager.soundPool.load(soundManager.context, R.raw.error, 0);
        soundManager.soundPool.load(soundManager.context, R.raw.wan_zheng_cheng_yu, 0);
        soundManager.levelPassSound = soundManager.soundPool.load(soundManager.context, R.raw.chuan_guan_cheng_gong, 0);
        soundManager.tipsSound = soundManager.soundPool.load(soundManager.context, R.raw.tips, 0);
        soundManager.clickSound = soundManager.soundPool.load(soundManager.context, R.raw.click, 0);
        soundManager.idiomCompleteSound = soundManager.soundPool.load(soundManager.context, R.raw.wan_zheng_cheng_yu, 0);
        soundManager.coinAddSound = soundManager.soundPool.load(soundManager.context, R.raw.jinbi_jia, 0);
        soundManager.coinSubtractSound = soundManager.soundPool.load(soundManager.context, R.raw.jinbi_jian, 0);
        soundManager.quickClearClickSound = soundManager.soundPool.load(soundManager.context, R.raw.kuaixiao_click, 0);
        soundManager.quickClearErrorSound = soundManager.soundPool.load(soundManager.context, R.raw.kuaixiao_error, 0);
        soundManager.quickClearSuccessSound = soundManager.soundPool.load(soundManager.context, R.raw.kuaixiao_success, 0);
        soundManager.linkSuccessSound = soundManager.soundPool.load(soundManager.context, R.raw.lianxian_success, 0);
        soundManager.linkErrorSound = soundManager.soundPool.load(soundManager.context, R.raw.lianxian_error, 0);
        soundManager.addItemSound = soundManager.soundPool.load(soundManager.context, R.raw.add_item, 0);
        soundManager.gameOverSound = soundManager.soundPool.load(soundManager.context, R.raw.game_over, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adding on resume and removing on pause keeps the list limited to resumed activities.
        HyApplication.instance.activities.add(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        HyApplication.instance.activities.remove(this);
        // An empty list means no game screen is resumed, so background music is paused; the music
        // is left alone when it is disabled in settings.
        if (HyApplication.instance.activities.size() == 0) {
            if (AppSettings.getInstance(HyApplication.instance).isMusicEnabled()) {
                MediaPlayer mediaPlayer = GameUtils.bgPlayer;

                // The shared player can be null, so it is checked before pausing.
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
            }
        }
    }

    public void playEffectSound() {
        soundManager.play(soundManager.tipsSound);
    }

    public void playAltEffectSound() {
        soundManager.play(soundManager.tipsSound);
    }

    public void rateApp() {
        // The flag is committed synchronously before any store page opens, so it is set even if no
        // page can be shown.
        SharedPreferences.Editor editor = AppSettings.getInstance(this).preferences.edit();
        editor.putBoolean("HAO_PING", true);
        editor.commit();
        boolean storeInstalled = false;
        // Checks whether the app store is installed
        if (!TextUtils.isEmpty(appstorePackage)) {
            try {
                // This call throws NameNotFoundException when the store package is unknown, and
                // that leaves storeInstalled false. GET_UNINSTALLED_PACKAGES also matches packages
                // that were uninstalled but whose data was kept.
                getPackageManager().getApplicationInfo(appstorePackage, PackageManager.GET_UNINSTALLED_PACKAGES);
                storeInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {

            }
        }

        if (storeInstalled) {
            String packageName;
            synchronized (GameUtils.class) {
                try {
                    packageName = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                    packageName = null;
                }
            }
            // This is appended only to the details link that opens in the store app; the generic
            // link below omits it.
            String packageAndScore = "&th_name=need_comment";
            try {
                if (!TextUtils.isEmpty(packageName)) {
                    Uri uri = Uri.parse("market://details?id=" + packageName + packageAndScore);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage(appstorePackage);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any app handling market: links may open this. If none exists, no page opens.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
