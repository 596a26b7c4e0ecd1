// Stand-in for the vivo SDK (no network): only what the project calls.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.splash.SplashAdListener;

public class VivoSplashAd {
    private final SplashAdListener listener;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
    }

    /** Reports an ad shown, then dismissed, posted on the main looper so the caller's onCreate ends first. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADPresent();
                listener.onADDismissed();
            }
        });
    }

    public void close() {
    }
}
