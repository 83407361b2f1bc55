/*
 * Holds one interstitial for the whole process through a lazily made singleton. loadAds fetches it
 * unless one is loading or held, the user has paid, or an ad was clicked within the hour. showAds
 * hands the held ad to the activity and clears it; a new load starts when that ad closes or fails
 * to show, or when there was none. Activities report onPause and onResume, so that showAds refuses
 * while paused.
 */
package com.obveza.colorwidgets.photowidget.rm.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.obveza.colorwidgets.photowidget.R;
import com.obveza.colorwidgets.photowidget.rm.itf.LoadAdsListen;
import com.obveza.colorwidgets.photowidget.rm.itf.ShowAdsListen;
import com.obveza.colorwidgets.photowidget.rm.utils.RmSave;

/**
 * The one interstitial of the app: at most one is loading or held at a time, and none is shown on
 * a paused screen.
 */
public class FullManager {

    /**
     * Created on first use without locking and kept for the life of the process.
     */
    private static FullManager instance;
    private InterstitialAd interstitialAd;
    /**
     * Blocks a second request while one is in flight; cleared by both load callbacks.
     */
    private boolean isLoading;
    /**
     * One flag for the app, so it reflects whichever activity last called onPause or onResume.
     */
    private boolean isPause;

    public static FullManager getInstance() {
        if (instance == null) {
            instance = new FullManager();
        }
        return instance;
    }

    public void loadAds(Activity activity, LoadAdsListen loadAdsListen) {
        // A user who paid, or who clicked an ad 30 minutes ago so that isLoadAds is false, gets no
        // request.
        if (isLoading || interstitialAd != null || RmSave.getPay(activity) || !RmSave.isLoadAds(activity)) {
            return;
        }
        isLoading = true;
        InterstitialAd.load(activity, activity.getString(R.string.ads_full), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                isLoading = false;
                if (loadAdsListen != null) {
                    loadAdsListen.onLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves interstitialAd null, so the next loadAds or showAds tries
                // again.
                isLoading = false;
                if (loadAdsListen != null) {
                    loadAdsListen.onLoadError();
                }
            }
        });
    }

    public void showAds(Activity activity, ShowAdsListen showAdsListen) {
        // The caller is told there is no ad, and the load it triggers does nothing for a paid
        // user.
        if (interstitialAd == null || RmSave.getPay(activity)) {
            showAdsListen.onAdsIsNull();
            loadAds(activity, null);
            return;
        }
        // While paused, the held ad is kept for a later showAds.
        if (isPause) {
            showAdsListen.onShowError();
            return;
        }
        InterstitialAd ad = interstitialAd;
        // An interstitial shows once, so the next one is loaded when this one closes.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                showAdsListen.onShowed();
            }

            @Override
            public void onAdClicked() {
                showAdsListen.onClickAds();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                showAdsListen.onCloseAds();
                // loadAds checks its conditions again, so nothing loads if the user clicked this
                // ad or has paid.
                loadAds(activity, null);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                showAdsListen.onShowError();
                loadAds(activity, null);
            }
        });
        ad.show(activity);
    }

    /**
     * The activity argument is unused; only the flag changes.
     */
    public void onPause(Activity activity) {
        isPause = true;
    }

    public void onResume(Activity activity) {
        isPause = false;
        loadAds(activity, null);
    }
}
