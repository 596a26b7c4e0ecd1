// Stand-in for the vivo SDK (no network): only what the project calls.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;

public class VivoBannerAd {
    private final Activity activity;
    private boolean destroyed;

    /** Reports the banner ready, posted on the main looper, unless destroyed first. */
    public VivoBannerAd(Activity activity, BannerAdParams params, final IAdListener listener) {
        this.activity = activity;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onAdReady();
                }
            }
        });
    }

    /** A plain placeholder: a 50dp strip reading 广告. */
    public View getAdView() {
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x60, 0x7D, 0x8B));
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * activity.getResources().getDisplayMetrics().density)));
        return view;
    }

    public void destroy() {
        destroyed = true;
    }
}
