// Stand-in for the vivo SDK (no network): only what the project calls.
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

/** The stand-in video opens no page, so the settings are accepted and not kept. */
public class AdParams {
    public static class Builder {
        public Builder(String positionId) {
        }

        public Builder setBackUrlInfo(BackUrlInfo info) {
            return this;
        }

        public AdParams build() {
            return new AdParams();
        }
    }
}
