/*
 * Drives the screen the launcher opens: choosing a thumbnail, then the set, save and share
 * buttons. Each test selects a position with launchAt and clicks a button. It then checks
 * Android's side through Robolectric shadows: the wallpaper manager, permission requests, content
 * resolver inserts and started intents. It also checks counters and markers in the shared
 * preferences.
 */
package com.hd.starwallpaper.picture.star.images;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

public class GalleryTest extends AppTestBase {

    freak launchAt(int position) {
        freak activity = launch();
        ((Gallery) activity.findViewById(R.id.sagun)).setSelection(position);
        idle();
        return activity;
    }

    @Test
    public void selectingAThumbnailShowsItsFullSizeWallpaper() {
        freak activity = launchAt(2);

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.above)).getDrawable()).getBitmap();
        // Resource ids are compared, not pixels: the bitmap must have been decoded from the
        // drawable named at index 2 of bananas.
        assertEquals(picture(R.array.bananas, 2), shadowOf(shown).getCreatedFromResId());
    }

    @Test
    public void setWallpaperCountsItAndOpensTheRateScreen() {
        freak activity = launchAt(1);

        activity.findViewById(R.id.fisherman).performClick();

        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // One set leaves both the hundreds and tool counters at 1, and consulting equal to
        // collect.
        assertEquals(1, prefs().getLong("hundreds", 0));
        assertEquals(1, prefs().getLong("tool", 0));
        assertEquals(setting("collect"), setting("consulting"));
        follow(activity, viper.class);
    }

    @Test
    public void saveAsksForStorageThenCopiesIntoDownloadsWhenGranted() throws Exception {
        freak activity = launchAt(1);
        ShadowActivity shadow = shadowOf(activity);
        // The expected name joins five settings around the bananas entry for position 1, so a
        // change to any of them moves the file.
        String name = setting("tradition") + setting("hilary") + app.getResources().getStringArray(R.array.bananas)[1]
                + setting("khemprakash") + setting("emerge");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);

        activity.findViewById(R.id.shravankumar).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Clears what has been started so far, so the check below sees only what a denied result
        // starts.
        shadow.clearNextStartedActivities();
        // Three -1 results deny every requested permission, so no file is written and no screen
        // opens.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1, -1});
        assertTrue(!saved.exists() && shadow.getNextStartedActivity() == null);

        // The permissions are granted in the shadow application and reported as 0, granted, for
        // all three.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0});

        try (InputStream original = app.getResources().openRawResource(picture(R.array.bananas, 1))) {
            // The saved file must match the raw resource byte for byte, so the copy is not
            // re-encoded.
            assertArrayEquals(original.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        // The first insert registers the file with MediaStore images, with the path stored under
        // the column named by hilary plus chanyana.
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals(saved.getAbsolutePath(), insert.getContentValues().getAsString(setting("hilary") + setting("chanyana")));
        assertEquals(1, prefs().getLong("marriages", 0));
        assertEquals(1, prefs().getLong("assumes", 0));
        // consulting becomes keshav followed by the saved file name.
        assertEquals(setting("keshav") + name, setting("consulting"));
        follow(activity, viper.class);
    }

    @Test
    public void shareSendsTheCachedImageThroughTheFileProvider() throws Exception {
        // Storage permission is granted up front, so this test covers only the granted path.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        freak activity = launchAt(0);

        activity.findViewById(R.id.nabble).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(setting("ekavir"), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Without the read-grant flag the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(app.getPackageName(), stream.getAuthority());
        // Reading goes through FileProvider, whose root cache resetHost clears between tests.
        try (InputStream shared = app.getContentResolver().openInputStream(stream)) {
            assertTrue(shared.readAllBytes().length > 0);
        }
    }
}
