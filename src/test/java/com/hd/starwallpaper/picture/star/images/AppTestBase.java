package com.hd.starwallpaper.picture.star.images;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Consumer;

/** Starts the app the way its launcher does and reads back what it stores. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<freak> launched;

    @Before
    public void resetHost() throws Exception {
        // AsyncTask work runs at once, and FileProvider forgets the roots of an earlier test's folders.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void clearRemote() {
        if (!setting("baghdad").isEmpty()) {
            remote().setValue(null);
        }
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("dignity", 0);
    }

    String setting(String key) {
        return prefs().getString(key, "");
    }

    DatabaseReference remote() {
        return FirebaseDatabase.getInstance().getReference(setting("baghdad") + setting("salads"));
    }

    AdConfig config() {
        return new Gson().fromJson(setting("hearts"), AdConfig.class);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    freak launch() {
        if (launched != null) {
            launched.pause().stop().destroy();
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launched = Robolectric.buildActivity(freak.class, intent).setup();
        idle();
        return launched.get();
    }

    /** Publishes the config remotely under the given version, then starts the app again. */
    freak relaunchWith(AdConfig config, long wishes) {
        ConfigState state = new ConfigState();
        state.wishes = wishes;
        state.naughty = config;
        remote().setValue(state);
        return launch();
    }

    /** A first start, then one with the config changed as edit says, under a newer version. */
    freak launchWithRules(Consumer<AdConfig> edit) {
        launch();
        AdConfig config = config();
        edit.accept(config);
        return relaunchWith(config, prefs().getLong("juicy", 0) + 1);
    }

    /** Opens the next screen that from started, with its intent. */
    <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    int picture(int arrayId, int position) {
        String name = app.getResources().getStringArray(arrayId)[position];
        return app.getResources().getIdentifier(name, setting("fool"), app.getPackageName());
    }
}
