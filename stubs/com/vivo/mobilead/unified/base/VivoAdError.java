// Stand-in for the vivo SDK (no network): only what the project calls.
package com.vivo.mobilead.unified.base;

/** Never produced by the stand-ins, which always succeed. */
public class VivoAdError {
}
