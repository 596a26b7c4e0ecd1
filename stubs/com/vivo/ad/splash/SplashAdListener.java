// Stand-in for the vivo SDK (no network): only what the project calls.
package com.vivo.ad.splash;

import com.vivo.ad.model.AdError;

public interface SplashAdListener {
    void onADClicked();

    void onADDismissed();

    void onADPresent();

    void onNoAD(AdError error);
}
