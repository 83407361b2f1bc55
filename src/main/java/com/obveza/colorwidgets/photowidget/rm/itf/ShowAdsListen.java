/*
 * Outcomes of FullManager.showAds, reported to the screen that asked.
 */
package com.obveza.colorwidgets.photowidget.rm.itf;

public interface ShowAdsListen {
    void onShowed();

    void onCloseAds();

    void onClickAds();

    void onShowError();

    void onAdsIsNull();
}
