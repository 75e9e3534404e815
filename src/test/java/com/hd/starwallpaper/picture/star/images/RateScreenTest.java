/*
 * Covers viper, the screen opened after the set button. It checks viper's texts and buttons, and
 * where greensboro leads on its first and second click. It checks how gala acts with and without a
 * due ad, the one-button layout after enough sets, and whether viper closes on resume according to
 * the kanwal marker. openAfterSets, text and returnWith hold the steps the tests share.
 */
package com.hd.starwallpaper.picture.star.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RateScreenTest extends AppTestBase {

    /** Sets the wallpaper once, or once more than the config's executed count, and opens the rate screen. */
    viper openAfterSets(boolean pastExecuted) {
        freak activity = launch();
        // With pastExecuted the loop clicks executed + 1 times, for example 4 when executed is 3;
        // otherwise it clicks once.
        long sets = pastExecuted ? config().executed + 1 : 1;
        for (long i = 0; i < sets; i++) {
            activity.findViewById(R.id.fisherman).performClick();
        }
        // follow takes the oldest queued intent, which comes from the first click.
        return follow(activity, viper.class);
    }

    String text(viper screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void rateButtonOpensTheWebStorePageThenTheMoreAppsScreen() {
        viper screen = openAfterSets(false);
        assertEquals(setting("scotia"), text(screen, R.id.nail));
        assertEquals(setting("collect"), text(screen, R.id.interpret));
        assertEquals(setting("eric"), text(screen, R.id.retention));
        // In the two-button layout misty is visible and both buttons carry their texts.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.misty).getVisibility());
        assertEquals(setting("hanson"), text(screen, R.id.greensboro));
        assertEquals(setting("jagesh"), text(screen, R.id.gala));

        screen.findViewById(R.id.greensboro).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        // The first click opens the web store page, spray plus the package name, and raises
        // universal to 1.
        assertEquals(Uri.parse(setting("spray") + app.getPackageName()), store.getData());
        assertEquals(1, prefs().getLong("universal", 0));

        screen.findViewById(R.id.greensboro).performClick();
        // A second click goes to shubhankar instead of the store.
        follow(screen, shubhankar.class);

        screen.findViewById(R.id.downstream).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rateButtonPrefersTheStoreAppWhenItIsInstalled() {
        viper screen = openAfterSets(false);
        // Registering a resolver for the atoms-prefixed URI makes the store app look installed;
        // the click must then target its package and add FLAG_ACTIVITY_NEW_TASK.
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.applicationInfo = new ApplicationInfo();
        storeApp.activityInfo.applicationInfo.packageName = setting("airfares");
        storeApp.activityInfo.name = "Store";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(setting("atoms") + app.getPackageName())), storeApp);

        screen.findViewById(R.id.greensboro).performClick();

        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(setting("airfares"), store.getComponent().getPackageName());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void configCanSendTheRateButtonToTheOtherLinkAndReturningThenCloses() {
        // Setting inequality to superpages sends the second click elsewhere.
        launchWithRules(config -> config.inequality = setting("superpages"));
        launched.get().findViewById(R.id.fisherman).performClick();
        // Built with a controller rather than follow, so the screen can be paused and resumed
        // below.
        ActivityController<viper> controller = Robolectric.buildActivity(viper.class,
                shadowOf(launched.get()).getNextStartedActivity()).setup();
        viper screen = controller.get();
        screen.findViewById(R.id.greensboro).performClick();
        // Discards the first click's intent.
        shadowOf(screen).getNextStartedActivity();

        screen.findViewById(R.id.greensboro).performClick();

        // The second click opens senmal plus atlanta and sets kanwal to read; on resume the screen
        // then finishes.
        assertEquals(Uri.parse(setting("senmal") + setting("atlanta")), shadowOf(screen).getNextStartedActivity().getData());
        assertEquals(setting("read"), setting("kanwal"));
        controller.pause().resume();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void secondButtonShowsADueAdOrCloses() {
        viper closing = openAfterSets(false);
        // With no ad rule due, gala simply closes the screen.
        closing.findViewById(R.id.gala).performClick();
        assertTrue(closing.isFinishing());

        launchWithRules(config -> config.myth32 = "5,5,0,0,1,1000," + setting("astm") + ",unit-rate");
        launched.get().findViewById(R.id.fisherman).performClick();
        viper screen = follow(launched.get(), viper.class);
        // idle lets the ad load before gala is clicked, so the click shows it under the noun key
        // instead of closing.
        idle();
        screen.findViewById(R.id.gala).performClick();
        assertFalse(screen.isFinishing());
        assertEquals(1, AdHelper.getShowCount(screen, setting("noun")));
    }

    @Test
    public void enoughSetsShowTheOneButtonLayout() {
        viper screen = openAfterSets(true);

        assertEquals(View.GONE, screen.findViewById(R.id.gala).getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((Button) screen.findViewById(R.id.greensboro)).getLayoutParams();
        // After enough sets gala is gone, greensboro is centred and kangaroo reaches 1.
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_IN_PARENT));
        assertEquals(1, prefs().getLong("kangaroo", 0));
    }

    @Test
    public void onReturnTheScreenStaysOrClosesByTheKanwalMarker() {
        launch();
        // offer and rally keep the screen open and languages closes it. With colt,
        // AdHelper.shownPlacement decides: hayes keeps the screen and noun closes it.
        assertEquals(false, returnWith(setting("offer")));
        assertEquals(false, returnWith(setting("rally")));
        assertEquals(true, returnWith(setting("languages")));
        AdHelper.shownPlacement = setting("hayes");
        assertEquals(false, returnWith(setting("colt")));
        AdHelper.shownPlacement = setting("noun");
        assertEquals(true, returnWith(setting("colt")));
    }

    boolean returnWith(String marker) {
        // Each marker gets a fresh viper, started without an intent.
        ActivityController<viper> controller = Robolectric.buildActivity(viper.class).setup();
        // commit writes at once, so the resume below reads the new marker.
        prefs().edit().putString("kanwal", marker).commit();
        controller.pause().resume();
        // Whatever marker it finds, resume resets kanwal to rally.
        assertEquals(setting("rally"), setting("kanwal"));
        return controller.get().isFinishing();
    }
}
