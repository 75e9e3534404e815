/*
 * Walks from the set button through the screen it opens to shubhankar, reached by the second
 * greensboro click. It then checks shubhankar's header, its eight titled cards and their store
 * links, the share menu item and the close button.
 */
package com.hd.starwallpaper.picture.star.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;

public class MoreAppsTest extends AppTestBase {
    /**
     * The four arrays are parallel: card i has title view TITLES[i], text from TITLE_KEYS[i] and a
     * link made of spray followed by LINK_KEYS[i].
     */
    static final int[] CARDS = {R.id.falcon, R.id.lawrence, R.id.refresh, R.id.vikings, R.id.trivid, R.id.chaarudatt, R.id.gull, R.id.ontology};
    static final int[] TITLES = {R.id.mira, R.id.stephan, R.id.aquarium, R.id.xhtml, R.id.under, R.id.campus, R.id.backstage, R.id.eka};
    static final String[] TITLE_KEYS = "outer defect cavalier asserted weymouth tertiary showcase recover".split(" ");
    static final String[] LINK_KEYS = "commander average punjab navaneetnavnit kentucky bhaskar worker oldsmobile".split(" ");

    @Test
    public void moreAppsScreenOpensEachCardsStoreLinkSharesTheAppAndCloses() {
        freak gallery = launch();
        gallery.findViewById(R.id.fisherman).performClick();
        viper rate = follow(gallery, viper.class);
        rate.findViewById(R.id.greensboro).performClick();
        // The first greensboro click opens a store page, whose intent is taken off the queue here;
        // only the second click opens shubhankar.
        shadowOf(rate).getNextStartedActivity();
        rate.findViewById(R.id.greensboro).performClick();
        shubhankar screen = follow(rate, shubhankar.class);

        // Reaching shubhankar leaves kanwal equal to languages.
        assertEquals(setting("languages"), setting("kanwal"));
        assertEquals(setting("hoped"), ((TextView) screen.findViewById(R.id.epidemic)).getText().toString());
        for (int i = 0; i < CARDS.length; i++) {
            assertEquals(setting(TITLE_KEYS[i]), ((TextView) screen.findViewById(TITLES[i])).getText().toString());
            screen.findViewById(CARDS[i]).performClick();
            Uri link = shadowOf(screen).getNextStartedActivity().getData();
            assertEquals(Uri.parse(setting("spray") + setting(LINK_KEYS[i])), link);
        }

        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(setting("walking"), share.getType());
        // The shared text is spray followed by the app's own package name.
        assertEquals(setting("spray") + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.ryna).performClick();
        // ryna closes the screen.
        assertTrue(screen.isFinishing());
    }
}
