// Stand-in for the vivo SDK (no network): only what the project calls.
package com.vivo.mobilead.model;

/** The stand-in ads open no page, so the back link is not kept. */
public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String btnName) {
    }
}
