// Stand-in for the vivo SDK (no network): only what the project calls.
package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VInitCallback {
    void failed(VivoAdError adError);

    void suceess();
}
