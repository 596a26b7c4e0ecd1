/*
 * Application subclass that publishes itself and its application context through static fields,
 * creates an empty activity list and initialises VivoUnionSDK when the process starts. Ad setup
 * lives in initAds, which onCreate runs only when the START_TIPS_INIT preference read through
 * AppSettings is true; otherwise onCreate leaves the ad manager uninitialised.
 */
package com.mellator.idiom;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.idiom.game.core.AppSettings;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

public class HyApplication extends Application {
    public static Context appContext;
    public static HyApplication instance;
    public List<Activity> activities;

    /**
     * Initialises the union SDK and then requests ad manager init. The callback only logs success
     * or failure, and hot splash and the navigation-bar setting are applied straight after the
     * request rather than from the success callback.
     */
    public void initAds(){
        VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false);
        VivoAdManager.getInstance().init(this, "YOUR_VIVO_MEDIA_ID", new VInitCallback() {
            @Override
            public void failed(@NonNull VivoAdError adError) {
                VOpenLog.e("SDKInit", "failed: " + adError.toString());
            }
            @Override
            public void suceess() {
                VOpenLog.d("SDKInit", "suceess");
            }
        });
        VivoAdManager.getInstance().enableHotSplash(this, "YOUR_SPLASH_POSITION_ID", 1);
        VivoAdManager.getInstance().repairNavigationBar(false);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance must be set first, because AppSettings.getInstance below is passed it.
        instance = this;
        appContext = getApplicationContext();
        activities = new ArrayList<>();

        // 初始化vivo联运SDK
        VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false);

        boolean inited = AppSettings.getInstance(instance).preferences.getBoolean("START_TIPS_INIT",false);
        if(inited) {
            // 初始化vivo广告SDK
            initAds();
        }
    }

}
