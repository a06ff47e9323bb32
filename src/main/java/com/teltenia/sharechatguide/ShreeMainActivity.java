/*
 * Shows the opening full-screen screen and requests one native banner ad. When the ad arrives, its
 * view is built into a container in the layout. A start button opens TypesActivity, and the
 * options menu offers sharing or rating the app. Control runs from onCreate to loadAd, then to the
 * listener's onAdLoaded, then to showNativeBannerAd. The nativeBannerAd field is shared by the
 * listener and onDestroy, which clears it so a late load callback is dropped.
 */
package com.teltenia.sharechatguide;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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

public class ShreeMainActivity extends AppCompatActivity {
    /**
     * The log tag is the class's simple name, so every message here is tagged "ShreeMainActivity".
     */
    public final String logTag = ShreeMainActivity.class.getSimpleName();
    /**
     * This is created in onCreate and set to null in onDestroy, and onAdLoaded reads null as
     * "screen is gone".
     */
    public NativeBannerAd nativeBannerAd;
    /**
     * This and adView stay null until the first successful load, when showNativeBannerAd assigns
     * them.
     */
    public NativeAdLayout nativeAdContainer;
    public LinearLayout adView;

    /**
     * The parameter is the same object as the field, since onAdLoaded passes the field in. Every
     * view is filled from the ad's metadata before registering, so the ad is tied to a complete
     * view.
     */
    public final void showNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Setup the Native Ads Container
        this.nativeAdContainer = findViewById(R.id.native_banner_ad_container);

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(ShreeMainActivity.this);

        // Inflate the Ad view.
        this.adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
        // The view was inflated with the container only to get matching layout params and with
        // attachToRoot false, so it has to be added here by hand; without this the ad never
        // appears.
        this.nativeAdContainer.addView(adView);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // Builds the ad-choices badge for this ad, anchored to the outer NativeAdLayout.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd,
                nativeAdContainer);

        // Clearing the slot first leaves exactly one badge in it.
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
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The whole adView is the tracked area and the icon view is passed on its own; only the
        // title and the button are in the click list.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This hides the status bar for this screen's window and is applied before the layout is
        // set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_shreemain);

        // The placement id comes from a string resource; this screen uses nativebannerfirst, while
        // the content screens use nativebannersecond.
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.nativebannerfirst));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            public void onError(Ad ad, AdError error) {
                // A failed load is only logged, and the container stays empty.
                Log.e(logTag, "Native ad failed to load: " + error.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                // This drops the callback once onDestroy has cleared the field, or when it reports
                // an ad other than this screen's, so no views are built for a released ad.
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
        // The start button opens TypesActivity on top of this screen, which stays in the back
        // stack.
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ShreeMainActivity.this, TypesActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the ad, whose listener holds this screen.
        nativeBannerAd.destroy();
        // Clearing the field after destroy is what makes onAdLoaded's guard skip a callback that
        // arrives later; the ad is released before the activity's own teardown.
        nativeBannerAd = null;
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.firstmanu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Sends the store details link, ending in id= plus this package's name, as plain text
            // through a chooser so the user picks the app.
            case R.id.share:
                String appurl = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, appurl);
                startActivity(Intent.createChooser(shareIntent, "Share link"));
                return true;
            // Tries the market: scheme first, which only an installed store app can handle.
            case R.id.rate:
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the back stack once it is left.
                // NEW_DOCUMENT with MULTIPLE_TASK opens the page as its own task.
                goMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goMarket);
                } catch (ActivityNotFoundException e) {
                    // No market app installed, open the store page in a browser
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                // Returns true because the item is handled whichever branch opened the store page.
                return true;
            // Unknown items return false, so other handlers may still process them.
            default:
                return false;
        }
    }
}
