/*
 * Application class that initializes the Mobile Ads SDK and keeps one app-open ad for the whole
 * app. OpenAdManager caches a single AppOpenAd together with its load time, treats it as expired
 * after four hours, and reloads after each show or failed show. The isShowingAd flag on the outer
 * class blocks a second show while one is on screen. loadAd always reports onLoaded, whether it
 * skips, succeeds or fails, so a caller waiting on it can always go on. The listener form of
 * showAdIfAvailable likewise always ends in onCloseAds.
 */
package com.obveza.colorwidgets.photowidget;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obveza.colorwidgets.photowidget.rm.itf.LoadAdsListen;
import com.obveza.colorwidgets.photowidget.rm.itf.ShowAdsListen;
import com.obveza.colorwidgets.photowidget.rm.utils.RmSave;
import com.obveza.colorwidgets.photowidget.rm.utils.RmUtils;

import java.util.Date;

public class MyApp extends MultiDexApplication {

    private OpenAdManager openAdsManager;
    /**
     * Kept on the outer class so both showAdIfAvailable overloads share one guard against
     * overlapping shows.
     */
    private boolean isShowingAd = false;

    /**
     * openAdsManager is created in onCreate, so this only works after the Application has been
     * created.
     */
    public void loadOpenAds(Context context, LoadAdsListen loadAdsListen){
        openAdsManager.loadAd(context,loadAdsListen);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The completion callback is empty, and loads do not wait for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });
        openAdsManager = new OpenAdManager();

    }
    /**
     * A fire-and-forget variant with no completion signal, and it returns silently when nothing
     * can be shown.
     */
    public void showOpenAds(Activity activity){
        openAdsManager.showAdIfAvailable(activity);
    }

    public void showOpenAds(Activity activity, ShowAdsListen showAdsListen){
        openAdsManager.showAdIfAvailable(activity,showAdsListen);
    }


    private class OpenAdManager {

        /**
         * Holds at most one cached ad. It is set back to null after each show attempt, so every ad
         * is shown only once.
         */
        private AppOpenAd appOpenAd = null;
        private boolean isLoadingAd = false;

        /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
        private long loadTime = 0;

        public OpenAdManager() {}

        /**
         * Check if ad exists and can be shown
         */
        private boolean isAdAvailable() {
            // An ad counts as usable only if it is present and was loaded less than 4 hours ago,
            // based on loadTime.
            return appOpenAd != null && RmUtils.wasLoadTimeLessThanNHoursAgo(loadTime, 4);
        }

        /**
         * Load an app open ad.
         *
         */
        private void loadAd(Context context,LoadAdsListen loadAdsListen) {
            // When a load is already running, an ad is cached, the user pays or ad loading is
            // turned off, no request is made. The listener still receives onLoaded right away,
            // even while another load is still running.
            if (isLoadingAd || isAdAvailable() || RmSave.getPay(context) || !RmSave.isLoadAds(context)) {
                if (loadAdsListen!=null){
                    loadAdsListen.onLoaded();
                }
                return;
            }
            // Set before the request so repeated calls during the network round trip do not start
            // parallel loads.
            isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context, getString(R.string.ads_open), request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                            // Used by isAdAvailable to expire the ad after 4 hours.
                            loadTime = (new Date()).getTime();
                            if (loadAdsListen!=null){
                                loadAdsListen.onLoaded();
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failure is also reported as onLoaded, so a waiting caller such as
                            // the splash screen still goes on.
                            isLoadingAd = false;
                            if (loadAdsListen!=null){
                                loadAdsListen.onLoaded();
                            }
                        }
                    });
        }

        private void showAdIfAvailable(Activity activity) {
            // Silently does nothing while an ad is on screen or for paying users.
            if (isShowingAd || RmSave.getPay(activity)) {
                return;
            }

            if (!isAdAvailable()) {
                // With no valid ad to show now, a load is started so one may be ready next time.
                loadAd(activity, null);
                return;
            }

            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad and the flag before reloading lets loadAd pass its
                            // isAdAvailable and in-progress checks.
                            appOpenAd = null;
                            isShowingAd = false;
                            loadAd(activity,null);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            isShowingAd = false;
                            loadAd(activity,null);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            RmSave.putTimeAdsClick(activity);
                        }
                    });
            // Set before show so any show call made while the ad is up returns early.
            isShowingAd = true;
            appOpenAd.show(activity);
        }

        private void showAdIfAvailable(Activity activity, ShowAdsListen showAdsListen) {
            if (isShowingAd || RmSave.getPay(activity)) {
                // Every early exit calls onCloseAds, so the caller's next step always runs even
                // when no ad appears.
                showAdsListen.onCloseAds();
                return;
            }

            if (!isAdAvailable()) {
                showAdsListen.onCloseAds();
                loadAd(activity, null);
                return;
            }

            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            appOpenAd = null;
                            isShowingAd = false;
                            // State is cleared before the caller is notified, so a show request
                            // made from onCloseAds sees no ad on screen. The reload starts
                            // afterwards.
                            showAdsListen.onCloseAds();
                            loadAd(activity,null);
                        }

                        @Override
                        public void onAdClicked() {
                            // Clicks are recorded through RmSave, the same way as in the other
                            // overload.
                            super.onAdClicked();
                            RmSave.putTimeAdsClick(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            isShowingAd = false;
                            showAdsListen.onCloseAds();
                            loadAd(activity,null);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                    });
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }
}
