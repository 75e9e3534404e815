/*
 * Exercises AdHelper through the launched app: a start-up ad set in myth21, ads of three network
 * types held for the gallery through myth22, and the counting rule of shouldShowAd. Each config
 * edit goes through launchWithRules. The app therefore restarts under a newer version before the
 * assertions read counts from AdHelper and markers from the stored settings.
 */
package com.hd.starwallpaper.picture.star.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Gallery;

import org.junit.Test;

public class AdsTest extends AppTestBase {

    @Test
    public void startAdShowsOnLoadAndTodaysCapHoldsItToOne() {
        // The rule allows one show and one click a day with no delay, so the ad shows during load.
        freak activity = launchWithRules(config -> config.myth21 = "1,1,0,0,1,1000," + setting("astm") + ",unit-start");

        assertEquals(1, AdHelper.getShowCount(activity, setting("sock")));
        assertEquals(1, AdHelper.getShowCount(activity, setting("containing")));
        // Once the ad has shown, kanwal holds the same value as colt; the scroll tests check the
        // same marker.
        assertEquals(setting("colt"), setting("kanwal"));

        // On a second launch today's show count is already at the limit of 1, so the count stays
        // 1.
        activity = launch();
        assertEquals(1, AdHelper.getShowCount(activity, setting("sock")));
    }

    @Test
    public void admobAdHeldForTheGalleryShowsWhileScrolling() {
        scrollShowsTheHeldAd("astm", "unit-scroll");
    }

    @Test
    public void facebookAdHeldForTheGalleryShowsWhileScrolling() {
        scrollShowsTheHeldAd("desired", "unit-scroll");
    }

    @Test
    public void unityAdHeldForTheGalleryShowsWhileScrollingAndCountsItsFinish() {
        // Only the unit-ad case also asserts a click count of 1 under the biblical key once its ad
        // finishes.
        freak activity = scrollShowsTheHeldAd("finest", "game#scroll");
        assertEquals(1, AdHelper.getClickCount(activity, setting("biblical")));
    }

    @Test
    public void shouldShowAdCountsFromStartThenEveryFrequencyWhileBelowMaximum() {
        freak activity = launch();
        StringBuilder due = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            // With start 2, frequency 3 and maximum 5, the third, sixth and ninth of nine calls
            // return true, giving "--Y--Y--Y".
            due.append(AdHelper.shouldShowAd(activity, "probe", 2L, 3L, 5L) ? 'Y' : '-');
        }
        assertEquals("--Y--Y--Y", due.toString());
        // A maximum of 0 refuses even the first call on a fresh key.
        assertFalse(AdHelper.shouldShowAd(activity, "capped", 0L, 1L, 0L));
    }

    /** The held ad shows after addictive + 6 getView calls, and is asked for again on return. */
    freak scrollShowsTheHeldAd(String network, String unit) {
        // Show and click limits of 5 leave room, so only the number of getView calls decides when
        // the ad shows.
        freak activity = launchWithRules(config -> config.myth22 = "5,5,0,0,1,1000," + setting(network) + "," + unit);
        String scroll = setting("biblical");
        assertTrue(AdHelper.isAdReady(activity));

        Gallery gallery = activity.findViewById(R.id.sagun);
        activity.scrollSteps = 0; // the gallery's own layout has asked for views already
        // Example: with addictive 4, these nine calls show nothing and the next, the tenth, shows
        // the ad.
        for (long i = 0; i < config().addictive + 5; i++) {
            gallery.getAdapter().getView(0, null, gallery);
        }
        assertEquals(0, AdHelper.getShowCount(activity, scroll));
        gallery.getAdapter().getView(0, null, gallery);
        assertEquals(1, AdHelper.getShowCount(activity, scroll));
        assertEquals(setting("colt"), setting("kanwal"));
        assertFalse(AdHelper.isAdReady(activity));

        // After pause and resume, and an idle to run the load callback, the helper holds a ready
        // ad again.
        launched.pause().resume();
        idle();
        assertTrue(AdHelper.isAdReady(activity));
        return activity;
    }
}
