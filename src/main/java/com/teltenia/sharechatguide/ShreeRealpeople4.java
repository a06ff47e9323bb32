/*
 * Shows a full-screen content page laid out by activity_shreerealpeople4 and loads one native
 * banner ad for it. The path runs from onCreate, which sets the listener before calling loadAd, to
 * onAdLoaded, which checks the callback is current and calls showNativeBannerAd to build the ad
 * view into the container. The listener and onDestroy share the nativeBannerAd field, and
 * onDestroy clears it so late callbacks do nothing.
 */
package com.teltenia.sharechatguide;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class ShreeRealpeople4 extends AppCompatActivity {
    public final String logTag = ShreeRealpeople4.class.getSimpleName();
    /**
     * Valid between onCreate and onDestroy; null afterwards, which the load callback checks.
     */
    public NativeBannerAd nativeBannerAd;
    /**
     * Stays null until showNativeBannerAd runs once; that method also sets adView.
     */
    public NativeAdLayout nativeAdContainer;
    public LinearLayout adView;

    /**
     * Called with the field from onAdLoaded. Every text view and the call-to-action state are
     * filled before registration, so the ad tracks a complete view.
     */
    public final void showNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Setup the Native Ads Container
        this.nativeAdContainer = findViewById(R.id.native_banner_ad_container);

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(ShreeRealpeople4.this);

        // Inflate the Ad view.
        this.adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
        // Since inflation did not attach the view, adding it here is what makes the ad visible;
        // the container only gave layout params.
        this.nativeAdContainer.addView(adView);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd,
                nativeAdContainer);

        // Clears the slot so the new badge at index 0 is the only one.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Find the ad views.
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        TextView nativeAdSponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);

        // Set the Text.
        nativeAdSponsoredLabel.setText(nativeBannerAd.getAdvertiserName());
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        nativeAdSocialContext.setText(nativeBannerAd.getAdLinkDescription());
        // INVISIBLE keeps layout space, so an ad without a call to action does not shift the row.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The click list holds the title and button; the icon view is passed separately, and
        // adView is the tracked whole.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this screen's window, applied before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_shreerealpeople4);

        // Uses the nativebannersecond placement resource, like the other content pages.
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.nativebannersecond));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            public void onError(Ad ad, AdError error) {
                // No retry is made; the error is logged and the container stays empty.
                Log.e(logTag, "Native ad failed to load: " + error.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                // Drops the callback once the page is destroyed (field null) or when it is for
                // another ad object.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                showNativeBannerAd(nativeBannerAd);
            }

            public void onAdClicked(Ad ad) {
                Log.d(logTag, "Native ad clicked!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d(logTag, "Native ad impression logged!");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(logTag, "Native ad finished downloading all assets.");
            }
        });
        // Request an ad
        nativeBannerAd.loadAd();
    }

    @Override
    public void onDestroy() {
        // Releases the ad, whose listener holds this screen.
        nativeBannerAd.destroy();
        // The cleared field lets onAdLoaded's guard skip a late load; super.onDestroy runs only
        // after the ad is released.
        nativeBannerAd = null;
        super.onDestroy();
    }
}
