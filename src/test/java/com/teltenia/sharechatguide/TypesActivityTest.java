/*
 * Checks that each button on the types screen starts its guide screen, and that every guide screen
 * opens full screen showing the ad for the second placement. opened builds a fresh types screen
 * for each button, and the second test passes the resulting intent to Launcher.open to create the
 * guide screen itself.
 */
package com.teltenia.sharechatguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.ads.NativeBannerAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TypesActivityTest {
    /**
     * BUTTONS and SCREENS are parallel: the button at index i must open the screen at index i, so
     * both arrays change together.
     */
    private static final int[] BUTTONS = {R.id.realpeople1, R.id.realpeople2, R.id.realpeople3,
            R.id.realpeople4, R.id.regulations1};
    private static final Class<?>[] SCREENS = {ShreeRealpeople1.class, ShreeRealpeople2.class,
            ShreeRealpeople3.class, ShreeRealpeople4.class, ShreeRegulations1.class};

    @After
    public void takeAdsDown() {
        NativeBannerAd.takeAllDown();
    }

    /** What the button with this id starts on the types screen. */
    private static Intent opened(int buttonId) {
        // A new types screen on each call keeps getNextStartedActivity from returning an intent
        // left by an earlier click.
        Activity types = Robolectric.buildActivity(TypesActivity.class).setup().get();
        types.findViewById(buttonId).performClick();
        return shadowOf(types).getNextStartedActivity();
    }

    @Test
    public void eachButtonOpensItsGuideScreen() {
        for (int i = 0; i < BUTTONS.length; i++) {
            assertEquals(SCREENS[i].getName(), opened(BUTTONS[i]).getComponent().getClassName());
        }
    }

    @Test
    public void eachGuideScreenShowsTheSecondPlacementsAd() throws Exception {
        // One ad under the nativebannersecond placement serves all five screens, since the store
        // keeps it until takeAdsDown; nothing is put up for the first placement, so a screen
        // loading that one would show no headline.
        NativeBannerAd.putUp(RuntimeEnvironment.getApplication().getString(R.string.nativebannersecond),
                "Advertiser", "Guide headline", "Description", "Open");
        for (int button : BUTTONS) {
            Activity screen = Launcher.open(opened(button));
            assertTrue((screen.getWindow().getAttributes().flags
                    & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
            assertEquals("Guide headline",
                    ((TextView) screen.findViewById(R.id.native_ad_title)).getText().toString());
        }
    }
}
