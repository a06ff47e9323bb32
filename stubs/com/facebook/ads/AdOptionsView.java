// Stand-in for the ad SDK and its ad server: they can't run here. The ad's choices button.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    /**
     * Ignores ad and layout and draws nothing in this stub, unlike the SDK, whose view shows the
     * ad's choices icon.
     */
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout layout) {
        super(context);
    }
}
