/*
 * Launch screen that either moves straight to MainActivity or first shows an app-open ad. Paying
 * users and the first launch skip ads entirely. Otherwise it starts an interstitial preload, asks
 * MyApp for an open ad and runs a two-second timer. Both the load callback and the timer call
 * check(), which shows the ad only once both load and time are true. Closing the ad leads to
 * onEnd() after a one-second delay.
 */
package com.obveza.colorwidgets.photowidget;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.obveza.colorwidgets.photowidget.rm.RmManager;
import com.obveza.colorwidgets.photowidget.rm.ads.FullManager;
import com.obveza.colorwidgets.photowidget.rm.itf.LoadAdsListen;
import com.obveza.colorwidgets.photowidget.rm.itf.ShowAdsListen;
import com.obveza.colorwidgets.photowidget.rm.utils.RmSave;

public class ActivitySplash extends AppCompatActivity {
    private MyApp myApp;
    /**
     * Set when MyApp reports that the open-ad request has ended.
     */
    private boolean load;
    /**
     * Set when the two-second countdown finishes.
     */
    private boolean time;
    private final ShowAdsListen showAdsListen = new ShowAdsListen() {
        @Override
        public void onShowed() {

        }

        @Override
        public void onCloseAds() {
            // MainActivity is opened one second after the ad closes, not at once.
            new Handler().postDelayed(() -> ActivitySplash.this.onEnd(), 1000);
        }

        @Override
        public void onClickAds() {

        }

        @Override
        public void onShowError() {

        }

        @Override
        public void onAdsIsNull() {

        }
    };

    /**
     * Left empty so the user cannot leave while the splash waits for the ad and the timer.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paying users are checked before the first-launch flag, so a paying user's flag is never
        // consumed here.
        if (RmSave.getPay(this)) {
            onEnd();
        } else if (RmSave.isFist(this)) {
            // The flag is recorded before leaving, so only the very first launch skips the ads.
            RmSave.putFist(this);
            onEnd();
        } else {
            setContentView(R.layout.activity_splash);
            RmSave.putNativeAds(this);
            new RmManager(this);
            FullManager.getInstance().loadAds(this,null);
            myApp = (MyApp) getApplication();
            if (!load) {
                // MyApp also calls onLoaded on failure and on every skip path, so load becomes
                // true whenever the request ends. onLoadError is never relied on.
                myApp.loadOpenAds(this, new LoadAdsListen() {
                    @Override
                    public void onLoaded() {
                        load = true;
                        check();
                    }

                    @Override
                    public void onLoadError() {

                    }
                });
            }
            startCountdown();
        }

    }

    private void check() {
        // Whichever of the two events finishes second triggers the show. The first caller finds
        // the other flag still false and does nothing.
        if (load && time) {
            myApp.showOpenAds(this, showAdsListen);
        }
    }

    private void onEnd() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing the splash keeps Back on MainActivity from returning to it.
        finish();
    }

    private void startCountdown() {
        // Counts down 2000 ms in total, with 1000 ms ticks that are ignored.
        CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                time = true;
                check();

            }
        };
        countDownTimer.start();
    }
}
