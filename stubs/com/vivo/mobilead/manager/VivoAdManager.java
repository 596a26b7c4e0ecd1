// Stand-in for the vivo SDK (no network): only what the project calls.
package com.vivo.mobilead.manager;

import android.app.Application;

public final class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    /** What the app asked for, recorded; nothing else is done with it. */
    public String mediaId;
    public String hotSplashPositionId;
    public boolean navigationBarRepaired;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    /** Records the media id and calls back success at once. */
    public void init(Application application, String mediaId, VInitCallback callback) {
        this.mediaId = mediaId;
        callback.suceess();
    }

    public void enableHotSplash(Application application, String positionId, int orientation) {
        hotSplashPositionId = positionId;
    }

    public void repairNavigationBar(boolean repair) {
        navigationBarRepaired = repair;
    }
}
