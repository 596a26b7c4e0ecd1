// Stand-in for the vivo SDK (no network): only what the project calls.
package com.vivo.mobilead.banner;

import com.vivo.mobilead.model.BackUrlInfo;

/** The stand-in banner does not rotate or link, so the settings are accepted and not kept. */
public class BannerAdParams {
    public static class Builder {
        public Builder(String positionId) {
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo info) {
            return this;
        }

        public BannerAdParams build() {
            return new BannerAdParams();
        }
    }
}
