/*
 * Follows a start-up ad rule with a 500 ms delay. The app starts WaitActivity for a result, which
 * shows the hari text and sets kanwal to offer. It finishes with RESULT_OK once 500 ms pass, and
 * handing that result back to freak shows the ad, leaving kanwal at colt.
 */
package com.hd.starwallpaper.picture.star.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

public class WaitScreenTest extends AppTestBase {

    @Test
    public void waitScreenShowsItsTextThenClosesWithResultOkAndTheAdShows() {
        // The third field, 500, is the delay in ms that AdRule reads.
        freak activity = launchWithRules(config -> config.myth21 = "1,1,500,0,1,1000," + setting("astm") + ",unit-wait");
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WaitActivity.class.getName(), request.intent.getComponent().getClassName());

        WaitActivity wait = Robolectric.buildActivity(WaitActivity.class, request.intent).setup().get();
        // The text is the first child of the root layout inside the content view.
        ViewGroup layout = (ViewGroup) ((ViewGroup) wait.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(setting("hari"), ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals(setting("offer"), setting("kanwal"));

        // 400 ms leaves the screen open; 100 ms more reaches 500 and it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(wait.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(wait.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());

        // The result is passed to freak by hand, since the two activities were built separately.
        shadowOf(activity).receiveResult(request.intent, shadowOf(wait).getResultCode(), shadowOf(wait).getResultIntent());
        assertEquals(setting("colt"), setting("kanwal"));
    }
}
