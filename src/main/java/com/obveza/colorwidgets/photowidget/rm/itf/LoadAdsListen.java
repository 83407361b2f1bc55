/*
 * Outcome of FullManager.loadAds; loadAds may be passed null instead.
 */
package com.obveza.colorwidgets.photowidget.rm.itf;

public interface LoadAdsListen {
    void onLoaded();

    void onLoadError();
}
