// Stand-in for the ad SDK and its ad server: they can't run here. The ads that putUp gives a
// placement id stand for the server's; nothing is put up unless a test or a run does it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeBannerAd implements Ad {
    private static final Map<String, String[]> SERVED = new HashMap<>();

    private final String placementId;
    private NativeAdListener listener;
    private String[] texts = new String[4];
    private final List<View> clickableViews = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /** Puts up an ad for the placement; a null call to action means the ad has none. */
    public static void putUp(String placementId, String advertiserName, String headline,
                             String linkDescription, String callToAction) {
        SERVED.put(placementId, new String[] {advertiserName, headline, linkDescription, callToAction});
    }

    /** Takes every ad down again. */
    public static void takeAllDown() {
        SERVED.clear();
    }

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Answers after it returns, on the main thread. */
    public void loadAd() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                // Answers from what putUp stored for this placement instead of asking the ad
                // server, and reports No fill when nothing is stored.
                String[] served = SERVED.get(placementId);
                if (served == null) {
                    listener.onError(NativeBannerAd.this, new AdError("No fill"));
                    return;
                }
                texts = served.clone();
                listener.onMediaDownloaded(NativeBannerAd.this);
                listener.onAdLoaded(NativeBannerAd.this);
            }
        });
    }

    public String getAdvertiserName() {
        return texts[0];
    }

    public String getAdHeadline() {
        return texts[1];
    }

    public String getAdLinkDescription() {
        return texts[2];
    }

    public boolean hasCallToAction() {
        return texts[3] != null;
    }

    public String getAdCallToAction() {
        return texts[3];
    }

    public void registerViewForInteraction(View adView, AdIconView iconView, List<View> views) {
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeBannerAd.this);
                }
            });
            clickableViews.add(view);
        }
        // Reports the impression as soon as views are registered, unlike the SDK, which logs it
        // once the ad is shown; adView and iconView are ignored, so no icon is drawn.
        listener.onLoggingImpression(this);
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }

    /** Drops an unanswered load, the views and the listener; the ad is not used again. */
    public void destroy() {
        mainThread.removeCallbacksAndMessages(null);
        unregisterView();
        listener = null;
    }
}
