/*
 * Checks the launch screen under Robolectric. It must open full screen with Share and Rate in the
 * menu, fill its banner slot from the stub's ad store, and hide the ad button when the ad has
 * none. With no ad it must leave the slot empty, and its start, share and rate actions must send
 * the expected intents. Each test puts up the ad it needs before Launcher.start so that the
 * activity's load finds it, and takeAdsDown empties the static store after every test so no ad
 * carries over into the next.
 */
package com.teltenia.sharechatguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeBannerAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShreeMainActivityTest {
    /**
     * Package name that the expected share and rate store links end with.
     */
    private static final String PACKAGE = "com.teltenia.sharechatguide";

    @After
    public void takeAdsDown() {
        NativeBannerAd.takeAllDown();
    }

    /**
     * Serves an ad under the placement id held by the string resource nativebannerfirst; a null
     * callToAction makes it an ad without a call to action.
     */
    private static void putUpFirst(String callToAction) {
        NativeBannerAd.putUp(RuntimeEnvironment.getApplication().getString(R.string.nativebannerfirst),
                "Advertiser", "Headline", "Description", callToAction);
    }

    /**
     * Scans the log lines Robolectric captured under the tag ShreeMainActivity for an exact match,
     * so a changed tag or message text fails these checks.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShreeMainActivity")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launcherOpensFullScreenStartWithShareAndRate() throws Exception {
        Activity activity = Launcher.start();
        assertTrue(activity instanceof ShreeMainActivity);
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(activity.findViewById(R.id.start).isShown());
        Menu menu = Launcher.optionsMenu(activity);
        assertEquals("Share", menu.findItem(R.id.share).getTitle().toString());
        assertEquals("Rate", menu.findItem(R.id.rate).getTitle().toString());
        // The screen must leave items it does not own, such as home, unhandled and return false
        // for them.
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
    }

    @Test
    public void bannerShowsTheAdAndOnlyTitleAndButtonClick() throws Exception {
        putUpFirst("Install");
        Activity activity = Launcher.start();
        ViewGroup slot = activity.findViewById(R.id.native_banner_ad_container);
        // One child means the ad view was added to the slot exactly once.
        assertEquals(1, slot.getChildCount());
        TextView title = slot.findViewById(R.id.native_ad_title);
        TextView button = slot.findViewById(R.id.native_ad_call_to_action);
        assertEquals("Headline", title.getText().toString());
        assertEquals("Advertiser", ((TextView) slot.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        TextView description = slot.findViewById(R.id.native_ad_social_context);
        assertEquals("Description", description.getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Install", button.getText().toString());
        ViewGroup choices = slot.findViewById(R.id.ad_choices_container);
        assertTrue(choices.getChildAt(0) instanceof AdOptionsView);

        // Only the title and the button count as clickable, so a click on the description must not
        // reach the activity's click log, while a title click must.
        description.performClick();
        assertFalse(logged("Native ad clicked!"));
        title.performClick();
        assertTrue(logged("Native ad clicked!"));
    }

    @Test
    public void bannerWithoutCallToActionHidesTheButton() throws Exception {
        putUpFirst(null);
        Activity activity = Launcher.start();
        // INVISIBLE rather than GONE, so the button keeps its space in the banner.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }

    @Test
    public void noAdLeavesTheSlotEmptyAndLogsTheError() throws Exception {
        // Nothing is put up here, so the stub answers with the error No fill and the activity is
        // expected to log that message.
        Activity activity = Launcher.start();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_banner_ad_container)).getChildCount());
        assertTrue(logged("Native ad failed to load: No fill"));
    }

    @Test
    public void startButtonOpensTypes() throws Exception {
        Activity activity = Launcher.start();
        activity.findViewById(R.id.start).performClick();
        // getNextStartedActivity returns the intent the click passed to startActivity without
        // launching it, so its class name shows the target.
        assertEquals(TypesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareOffersTheStoreLinkInAChooser() throws Exception {
        Activity activity = Launcher.start();
        // True means the screen handled the share item itself.
        assertTrue(activity.onOptionsItemSelected(Launcher.optionsMenu(activity).findItem(R.id.share)));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share link", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The plain-text send intent sits inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheMarketOrElseTheStorePage() throws Exception {
        Activity activity = Launcher.start();
        assertTrue(activity.onOptionsItemSelected(Launcher.optionsMenu(activity).findItem(R.id.rate)));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), market.getData());
        // Masking with these bits checks only that all three are set and ignores any other flags
        // the screen adds.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        assertEquals(flags, market.getFlags() & flags);

        Intent page = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(page, browser);
        // Only the http store page now resolves (to the fake browser), and with checkActivities
        // on, an intent nothing resolves makes startActivity fail, so the market intent fails and
        // the screen must fall back to the page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.onOptionsItemSelected(Launcher.optionsMenu(activity).findItem(R.id.rate));
        assertEquals(page.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
