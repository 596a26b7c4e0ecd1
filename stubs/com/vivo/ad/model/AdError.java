// Stand-in for the vivo SDK (no network): only what the project calls.
package com.vivo.ad.model;

/** Never produced by the stand-ins, which always show an ad. */
public class AdError {
    public String getErrorMsg() {
        return "no ad";
    }
}
