/*
 * Checks a first start through the launcher. It checks that every key in SETTINGS is stored and
 * that counters and markers start at known values. It checks that the default config and version
 * are stored locally and written to the remote database. It also checks that the gallery adapter
 * gives one thumbnail per epstein entry.
 */
package com.hd.starwallpaper.picture.star.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Gallery;
import android.widget.ImageView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;

public class LaunchTest extends AppTestBase {
    /**
     * Space-separated keys that must each hold a non-empty string after launch; MoreAppsTest
     * reuses some of them as title and link keys.
     */
    static final String SETTINGS = "hoped outer defect cavalier asserted weymouth tertiary showcase recover rebels"
            + " hanson jagesh eric predictive scotia collect keshav hari ekavir spouses toward altar atoms spray"
            + " senmal atlanta airfares walking commander average punjab navaneetnavnit kentucky bhaskar worker"
            + " oldsmobile naomi rally languages offer colt read sock biblical hayes noun montserrat palashranjan"
            + " challenged reviewer containing astm desired finest redeem carlos incidents creative protectors"
            + " winters stainless manav complied sequel marcel compelling tears shrigopal rose payable superpages"
            + " fool conference haas khemprakash species emerge photoshop hilary chanyana bleed worm tradition"
            + " texts overcome poultry france baghdad salads";

    @Test
    public void launcherStartsFreakWithItsSettingsConfigAndGallery() {
        freak activity = launch();

        for (String key : SETTINGS.split(" ")) {
            assertFalse(key, setting(key).isEmpty());
        }
        assertEquals(1, prefs().getLong("suggest", 0));
        // The -1 default tells a stored 0 apart from a missing key; perennial at 489 uses a true
        // default the same way.
        assertEquals(0, prefs().getLong("hundreds", -1));
        assertEquals(setting("naomi"), setting("kanwal"));
        assertFalse(prefs().getBoolean("perennial", true));
        // The default version is stored as text under redeem and must equal the numeric juicy
        // version.
        long defaultWishes = Long.parseLong(setting("redeem"));
        assertEquals(defaultWishes, prefs().getLong("juicy", 0));
        assertEquals(Long.parseLong(setting("creative")), config().coll);
        assertEquals(setting("tears"), config().rolled);

        // With no remote config yet, the defaults are written there.
        Long[] remoteWishes = new Long[1];
        // The single-value read calls back only when the looper is idled at 505, so a one-element
        // array carries the value out of the listener.
        remote().child("wishes").addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                remoteWishes[0] = snapshot.getValue(Long.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        assertEquals(Long.valueOf(defaultWishes), remoteWishes[0]);

        Gallery gallery = activity.findViewById(R.id.sagun);
        int count = app.getResources().getStringArray(R.array.epstein).length;
        assertEquals(count, gallery.getAdapter().getCount());
        // Each position gets a null convertView, so every thumbnail is built fresh.
        for (int i = 0; i < count; i++) {
            ImageView thumb = (ImageView) gallery.getAdapter().getView(i, null, gallery);
            assertNotNull(thumb.getDrawable());
            assertEquals(picture(R.array.epstein, i), shadowOf(thumb.getDrawable()).getCreatedFromResId());
        }
        // A child count above zero shows the gallery itself has laid out views.
        assertTrue(gallery.getChildCount() > 0);
    }
}
