/*
 * Adds banner and rewarded-video advertising on top of the game's base activity. onCreate lets the
 * subclass build its layout through initLayout, then builds the banner parameters that loadBanner
 * later uses to create a banner inside bannerContainer. That container stays hidden until the
 * banner listener reports the ad ready. loadRewardVideo stores a Handler and a message code, then
 * loads a rewarded video that is shown as soon as it is ready. When playback completes, the media
 * listener posts that code to the handler; most other callbacks only log and show toasts, and
 * onDestroy releases the banner.
 */
package app.idiom.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public abstract class AdBaseActivity extends GameBaseActivity {

    /**
     * Built in onCreate after initLayout returns; loadBanner reads it, so loadBanner must not run
     * before onCreate has finished.
     */
    public BannerAdParams bannerParams;
    public VivoBannerAd bannerAd;
    /**
     * The subclass is expected to assign this, for example in initLayout; loadBanner and the
     * banner listener use it without a null check.
     */
    public FrameLayout bannerContainer;

    public UnifiedVivoRewardVideoAd rewardVideoAd;
    /**
     * Target and code for the message sent when a rewarded video plays to the end; both are set by
     * loadRewardVideo before the video loads.
     */
    public Handler handler;
    public int messageWhat;

    public void loadBanner() {
        // Replacing an existing banner destroys it and empties the container first, so this method
        // keeps at most one ad view attached.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerContainer.removeAllViews();
        }
        // With GONE the hidden container takes no layout space until bannerListener.onAdReady
        // makes it visible, so a failed load leaves no gap.
        bannerContainer.setVisibility(View.GONE);
        bannerAd = new VivoBannerAd(AdBaseActivity.this, bannerParams, bannerListener);
        View adView = bannerAd.getAdView();
        // A null ad view attaches nothing, and the container stays hidden unless a ready callback
        // arrives.
        if (adView != null) {
            bannerContainer.addView(adView);
        }
    }


    public void loadRewardVideo(Handler handler, int messageWhat) {
        this.handler= handler;
        this.messageWhat= messageWhat;
        String posId = "YOUR_REWARD_VIDEO_POSITION_ID";
        AdParams.Builder builder = new AdParams.Builder(posId);
        //设置背景信息
        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
        builder.setBackUrlInfo(backUrlInfo);
        // The reward listener shows the ad from its ready callback, and the media listener
        // attached next posts the completion message.
        rewardVideoAd = new UnifiedVivoRewardVideoAd(this, builder.build(), rewardListener);
        rewardVideoAd.setMediaListener(mediaListener);
        rewardVideoAd.loadAd();
    }


    public IAdListener bannerListener = new IAdListener() {
        @Override
        public void onAdReady() {
            Log.d("AdBaseActivity", "onAdReady: Bottom");
            bannerContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdShow() {
            Log.d("AdBaseActivity", "onAdShow: Bottom");
        }

        @Override
        public void onAdClick() {
            Log.d("AdBaseActivity", "onAdClick: Bottom");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d("AdBaseActivity", "reason: Bottom" + vivoAdError);
            showToast(vivoAdError.toString());
        }

        @Override
        public void onAdClosed() {
            Log.d("AdBaseActivity", "onAdClosed: Bottom");
        }
    };


    public UnifiedVivoRewardVideoAdListener rewardListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.d("AdBaseActivity", "onAdReady");
            AdBaseActivity.this.showToast("onAdReady");

            // Showing from the ready callback means each load call leads straight to playback,
            // with no separate show step.
            rewardVideoAd.showAd(AdBaseActivity.this);
        }

        @Override
        public void onAdShow() {
            Log.d("AdBaseActivity", "onAdShow");
            AdBaseActivity.this.showToast("onAdShow");
        }

        @Override
        public void onAdClick() {
            Log.d("AdBaseActivity", "onAdClick");
            AdBaseActivity.this.showToast("onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d("AdBaseActivity", "onAdClose");
            AdBaseActivity.this.showToast("onAdClose");
        }

        @Override
        public void onAdFailed(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {
            Log.d("AdBaseActivity", "onAdFailed: "+vivoAdError.toString());
            AdBaseActivity.this.showToast("onAdFailed: "+vivoAdError.toString());
        }

        @Override
        public void onRewardVerify() {
            Log.d("AdBaseActivity", "onRewardVerify");
            AdBaseActivity.this.showToast("onRewardVerify");
        }
    };

    public MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d("AdBaseActivity", "onVideoStart");
            AdBaseActivity.this.showToast("onVideoStart");

        }

        @Override
        public void onVideoPlay() {
            Log.d("AdBaseActivity", "onVideoPlay");
            AdBaseActivity.this.showToast("onVideoPlay");
        }

        @Override
        public void onVideoPause() {
            Log.d("AdBaseActivity", "onVideoPause");
            AdBaseActivity.this.showToast("onVideoPause");
        }

        @Override
        public void onVideoCompletion() {
            Log.d("AdBaseActivity", "onVideoCompletion");
            AdBaseActivity.this.showToast("onVideoCompletion");
            // Signals the caller chosen in loadRewardVideo; handler and messageWhat are the values
            // from the most recent load call.
            handler.sendEmptyMessage(messageWhat);
        }

        @Override
        public void onVideoError(com.vivo.mobilead.unified.base.VivoAdError vivoAdError) {

        }

        @Override
        public void onVideoCached() {
            Log.d("AdBaseActivity", "onVideoCached");
            AdBaseActivity.this.showToast("onVideoCached");
        }
    };

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    public abstract void initLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the banner parameters are built, so layout code here can set bannerContainer
        // but cannot yet load a banner.
        initLayout();

        BannerAdParams.Builder builder = new BannerAdParams.Builder("YOUR_BANNER_POSITION_ID");
        //设置广告轮播时间
        builder.setRefreshIntervalSeconds(30);
        //设置背景
        BackUrlInfo backUrlInfo = new BackUrlInfo("", "我是Banner的 btn_Name");
        builder.setBackUrlInfo(backUrlInfo);
        bannerParams = builder.build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These checks cover an activity that never loaded a banner or never set a container.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
    }
}
