// Stand-in for the vivo SDK (no network): only what the project calls.
package com.vivo.mobilead.splash;

import com.vivo.mobilead.model.BackUrlInfo;

/** The stand-in splash shows nothing, so the settings are accepted and not kept. */
public class SplashAdParams {
    public static class Builder {
        public Builder(String positionId) {
        }

        public Builder setFetchTimeout(int millis) {
            return this;
        }

        public Builder setAppTitle(String title) {
            return this;
        }

        public Builder setAppDesc(String desc) {
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo info) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams();
        }
    }
}
