/*
 * Checks how a remote config published under a version is applied at the next launch. A newer
 * version replaces the local config, version 999 leaves it alone, and coll decides the levels
 * flag.
 */
package com.hd.starwallpaper.picture.star.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RemoteConfigTest extends AppTestBase {

    @Test
    public void aNewerRemoteVersionReplacesTheLocalConfigAndTheSameVersionApplies() {
        launchWithRules(config -> config.rolled = setting("shrigopal"));

        // The local version becomes redeem + 1 and rolled takes the remote value.
        assertEquals(Long.parseLong(setting("redeem")) + 1, prefs().getLong("juicy", 0));
        assertEquals(setting("shrigopal"), config().rolled);
        assertTrue(prefs().getBoolean("perennial", false));

        // A relaunch under the same version keeps perennial true.
        launch();
        assertTrue(prefs().getBoolean("perennial", false));
    }

    @Test
    public void version999KeepsTheLocalConfig() {
        launch();
        AdConfig remoteConfig = config();
        remoteConfig.rolled = setting("shrigopal");

        relaunchWith(remoteConfig, 999);

        // Under 999, rolled stays tears, juicy stays redeem and perennial stays false.
        assertEquals(setting("tears"), config().rolled);
        assertEquals(Long.parseLong(setting("redeem")), prefs().getLong("juicy", 0));
        assertFalse(prefs().getBoolean("perennial", true));
    }

    @Test
    public void aRollAboveCollTurnsLevelsOff() {
        launch();
        assertTrue(prefs().getBoolean("levels", false));

        // With coll 0 levels turns off; with coll from creative it was on.
        launchWithRules(config -> config.coll = 0);

        assertFalse(prefs().getBoolean("levels", true));
    }
}
