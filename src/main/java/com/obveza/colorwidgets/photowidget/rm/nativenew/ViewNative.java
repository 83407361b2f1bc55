/*
 * Shows at most one native ad inside this frame. The constructor starts a request only if native
 * ads are on, the user has not paid and no ad was clicked within the hour; otherwise, or if
 * loading fails, the view stays GONE and takes no space. When an ad arrives, showAds fills the
 * layout_native template with its texts and becomes visible. The checks run once, so a later
 * purchase does not hide an ad already shown.
 */
package com.obveza.colorwidgets.photowidget.rm.nativenew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.obveza.colorwidgets.photowidget.R;
import com.obveza.colorwidgets.photowidget.rm.utils.RmSave;

/**
 * One native ad, loaded while native ads are on and the user has not paid; GONE where there is none.
 */
public class ViewNative extends FrameLayout {

    public ViewNative(Context context) {
        // Code-built views share the XML path with no attributes.
        this(context, null);
    }

    public ViewNative(Context context, AttributeSet attrs) {
        super(context, attrs);
        // GONE first so the layout reserves no room before an ad arrives.
        setVisibility(GONE);
        if (RmSave.isNativeAds(context) && !RmSave.getPay(context) && RmSave.isLoadAds(context)) {
            // No failure listener is set, so a failed load just leaves the view hidden; every
            // ViewNative makes its own request.
            new AdLoader.Builder(context, context.getString(R.string.ads_native)).forNativeAd(this::showAds).build().loadAd(new AdRequest.Builder().build());
        }
    }

    private void showAds(NativeAd nativeAd) {
        // Inflated against this frame for its layout params but not attached; it is added below
        // after old content is cleared.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(getContext()).inflate(R.layout.layout_native, this, false);
        TextView tvHeadline = adView.findViewById(R.id.tv_headline);
        TextView tvBody = adView.findViewById(R.id.tv_body);
        TextView tvAction = adView.findViewById(R.id.tv_action);
        tvHeadline.setText(nativeAd.getHeadline());
        tvBody.setText(nativeAd.getBody());
        tvAction.setText(nativeAd.getCallToAction());
        // Registering the views lets the ad SDK handle and track taps on them; setNativeAd comes
        // after, binding the ad to those views.
        adView.setHeadlineView(tvHeadline);
        adView.setBodyView(tvBody);
        adView.setCallToActionView(tvAction);
        adView.setNativeAd(nativeAd);
        // Clears any earlier ad so only one template is ever attached.
        removeAllViews();
        addView(adView);
        setVisibility(VISIBLE);
    }
}
