/*
 * Loads a splash ad on entry and, whatever its outcome, ends by starting StartUpActivity and
 * finishing itself through goToStartUp. initLayout builds the ad parameters and starts the load,
 * and the listener sends no-ad and dismissal straight to goToStartUp. A click sets adClicked,
 * which stops dismissal from navigating; the exit then happens either from a 200 ms delayed post
 * if the activity hasn't paused, or from onResume when the user returns. Back and Home key events
 * are consumed so neither skips the splash.
 */
package com.mellator.idiom.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import app.idiom.ui.AdBaseActivity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class BaseSplashActivity extends AdBaseActivity {
    private static final String AD_KEY = "YOUR_SPLASH_POSITION_ID";

    public VivoSplashAd splashAd;
    public SplashAdParams.Builder adParamsBuilder;
    public boolean adClicked = false;
    public boolean paused = false;
    public int startCount = 0;
    public Handler clickHandler = new Handler();

    public SplashAdListener splashListener = new SplashAdListener() {
        @Override
        public void onADClicked() {
            Log.d("SplashActivity", "onADClicked");
            adClicked = true;

            // If the click has already paused this activity, the post does nothing and onResume
            // navigates on return, since adClicked stays true.
            clickHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!paused)
                        goToStartUp();
                }
            }, 200);
        }

        @Override
        public void onADDismissed() {
            Log.d("SplashActivity", "onADDismissed");

            if (!adClicked) {
                goToStartUp();
            }
        }

        @Override
        public void onADPresent() {
            Log.d("SplashActivity", "onADPresent");
        }

        @Override
        public void onNoAD(AdError error) {
            Log.d("SplashActivity", "onNoAD:" + error.getErrorMsg());

            // The ad object is closed before leaving when no ad could be shown.
            if (splashAd != null) {
                splashAd.close();
            }

            goToStartUp();
        }
    };

    @Override
    public void initLayout() {
        adParamsBuilder = new SplashAdParams.Builder(AD_KEY);
        adParamsBuilder.setFetchTimeout(3000); // 拉取超时时间
        adParamsBuilder.setAppTitle("成语爱消除");
        adParamsBuilder.setAppDesc("超人气成语消除");
        adParamsBuilder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test"));

        // 新增横/竖屏参数方式， 要定制横/竖屏的 需要在这里设置
        adParamsBuilder.setSplashOrientation(1);

        splashAd = new VivoSplashAd(BaseSplashActivity.this, splashListener, adParamsBuilder.build());
        splashAd.loadAd();
    }

    /**
     * 跳转至启动页
     */
    public final void goToStartUp() {
        Intent intent = new Intent(BaseSplashActivity.this, StartUpActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as handled, so it never reaches the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adClicked) {
            goToStartUp();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        startCount++;
    }
}
