/*
 * Shows a gallery of bundled wallpaper thumbnails, decodes the full-size image of the selected
 * item in a background task, and offers buttons to set it as wallpaper, copy it to Downloads or
 * share it through a FileProvider. On creation it decodes key/value settings from an XOR-encoded
 * raw resource into the "dignity" preferences, and nearly every later name, path and number is
 * read back from there. It then compares the ad configuration version stored locally ("juicy",
 * with the JSON in "hearts") against the "wishes" value in Firebase, downloads or creates the
 * remote configuration when needed, and hands the result to applyConfig, which requests ads
 * through AdHelper. Gallery scrolling and returns to the activity can also show or preload
 * interstitials. After each preference write, prefs is fetched again, and editor is shared across
 * methods.
 */
package com.hd.starwallpaper.picture.star.images;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Receives gallery selections through onItemSelected and button taps through onClick, so both
 * listeners are wired to this activity in initViews.
 */
public class freak extends Activity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Thumbnail drawable ids resolved from the "epstein" string array and shown by ImageAdapter;
     * gallery positions index this list and resIds together.
     */
    private ArrayList<Integer> thumbResIds;
    /**
     * defaultWishes comes from "redeem" and carlosDefault from "carlos"; randomRoll is a draw in
     * 1..limit, resumeCount counts onResume calls, and scrollCount counts interstitial attempts
     * made from getView.
     */
    long carlosDefault, defaultWishes, randomRoll, resumeCount, scrollCount;
    /**
     * Path pieces, column names and labels read from preferences in onCreate; each is empty when
     * its key is absent.
     */
    String cacheDirName, chooserTitle, databaseRoot, dataColumnSuffix, dateAddedColumn, fileExtension,
            fileJoiner, fileName, fileSuffix, mimeTypeColumn, pathSeparator, resourceType,
            shrigopalValue, statusValue, wallpaperName;
    /**
     * Full-size resource ids resolved from the "bananas" array; because unresolved names are
     * skipped, a position points at the same picture in both lists only if both arrays resolve
     * entry for entry.
     */
    private ArrayList<Integer> resIds;

    private Gallery gallery;
    /**
     * Bitmap currently shown in wallpaperView; it is recycled when a newer decode replaces it.
     */
    private Bitmap previousBitmap;
    private ImageView wallpaperView;
    /**
     * The decode currently in flight, cleared when it finishes successfully, so onItemSelected can
     * cancel a stale one.
     */
    private WallpaperLoadTask loadTask;
    /**
     * fallbackNumber (from "incidents") is the default string for the numeric keys parsed in
     * onCreate, and empty is the default for all other string lookups.
     */
    String complied, coltValue, empty, fallbackNumber, languagesValue, offer, overcomeValue, rolled, textsValue;
    /**
     * Ad configuration parsed from the "hearts" JSON; Gson yields null for an empty string.
     */
    AdConfig config;
    /**
     * dataLoaded turns true once the first Firebase read finishes or is cancelled; while
     * suppressLoad is true, selections start no decode.
     */
    boolean dataLoaded, suppressLoad;
    /**
     * Placement names for ad requests; each one also gets a random "hazel"-prefixed value in
     * onCreate.
     */
    String startPlacement, altarValue, challengedKey, kanwalValue, galleryPlacement, palashranjanKey, rallyKey,
            reviewerKey, roseValue, ratePlacement, rateHeldPlacement, moreAppsPlacement;
    /**
     * limit bounds the random draws and is passed as PNG quality; scrollSteps counts getView calls
     * since the last interstitial check succeeded.
     */
    int limit, scrollSteps = 0;
    /**
     * Remembers which action waits for the storage permission: 1 saves to Downloads, 2 shares;
     * onRequestPermissionsResult replays it.
     */
    int pendingPermissionAction;
    int permissionRequestCode;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * localWishes is the configuration version held in preferences and remoteWishes the one read
     * from Firebase; equal values mean the local JSON is current.
     */
    Long localWishes, remoteWishes;
    /**
     * Each state pairs a version number (wishes) with an AdConfig (naughty), the same shape that
     * createRemoteConfig writes to Firebase.
     */
    ConfigState localState;
    ConfigState remoteState;

    FirebaseDatabase database;
    DatabaseReference wishesRef;
    AdConfig newConfig;

    /**
     * A result of 0 is PackageManager.PERMISSION_GRANTED.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    /**
     * The answer arrives asynchronously in onRequestPermissionsResult, which then runs the action
     * saved in pendingPermissionAction.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, this.permissionRequestCode);
    }

    /**
     * Besides supplying thumbnail views, getView is called as items scroll into view, so it also
     * serves as the scroll counter that triggers interstitials.
     */
    private class ImageAdapter extends BaseAdapter {
        freak activity;

        private LayoutInflater inflater;

        ImageAdapter(freak context) {
            this.activity = context;
            this.inflater = context.getLayoutInflater();
        }

        public int getCount() {
            return this.activity.thumbResIds.size();
        }

        /**
         * Returns the position itself rather than a resource id; callers use positions to index
         * the id lists.
         */
        public Object getItem(int position) {
            return Integer.valueOf(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Each call counts one scroll step on the activity and may show an interstitial before it
         * binds the thumbnail.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image;
            scrollSteps++;
            // The configuration is parsed again on each call, so a change saved by
            // loadRemoteConfig takes effect without restarting the gallery.
            config = new Gson().fromJson(prefs.getString("hearts", empty), AdConfig.class);
            // The first interstitial waits a few extra scroll steps; later ones use the regular interval.
            if (config != null) {
                if (scrollCount == 0) {
                    // With addictive = 3, the first interstitial check fires once scrollSteps
                    // reaches 9, because 9 - 5 = 4 > 3.
                    if (this.activity.scrollSteps - 5 > config.addictive) {
                        this.activity.showInterstitialIfDue();
                        this.activity.scrollSteps = 0;
                        scrollCount++;
                    }
                } else if (this.activity.scrollSteps > config.zealand) {
                    this.activity.showInterstitialIfDue();
                    this.activity.scrollSteps = 0;
                    scrollCount++;
                }
            }
            // A recycled view is reused, so only the image resource changes; new views are
            // inflated from the "boats" layout.
            if (convertView == null) {
                image = (ImageView) this.inflater.inflate(R.layout.boats, parent, false);
            } else {
                image = (ImageView) convertView;
            }
            int thumbRes = ((Integer) this.activity.thumbResIds.get(position)).intValue();
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            // A null drawable means setImageResource loaded nothing for this id, so the failure is
            // logged with the id and position instead of being dithered.
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("fourth", String.format("lynx", new Object[]{Integer.valueOf(thumbRes), Integer.valueOf(position)}));
            }
            return image;
        }
    }

    /**
     * Decodes one full-size wallpaper off the UI thread and swaps it into wallpaperView unless the
     * decode was cancelled in the meantime.
     */
    class WallpaperLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        freak activity;
        BitmapFactory.Options options;

        /**
         * Decoding to ARGB_8888 without dithering keeps full colour; dithering is applied to the
         * drawable after display.
         */
        WallpaperLoadTask(freak activity2) {
            this.activity = activity2;
            this.options = new BitmapFactory.Options();
            this.options.inDither = false;
            this.options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode asks BitmapFactory to abort a decode already running, and
         * cancel(true) also interrupts the worker thread; both are needed because a decode in
         * progress does not poll isCancelled.
         */
        void cancelDecode() {
            this.options.requestCancelDecode();
            super.cancel(true);
        }

        /**
         * params[0] is the gallery position, used as an index into resIds; null is returned for a
         * cancelled task or when memory runs out.
         */
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(this.activity.getResources(), ((Integer) freak.this.resIds.get(params[0].intValue())).intValue(), this.options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        /**
         * A null result leaves the view unchanged and loadTask still set; onItemSelected then sees
         * a finished task and does not cancel it.
         */
        protected void onPostExecute(Bitmap b) {
            if (b == null) {
               return;
            }
            // mCancel is set by requestCancelDecode, so a bitmap that arrives after cancellation
            // is freed instead of being shown.
            if (isCancelled() || this.options.mCancel) {
                b.recycle();
                return;
            }
            if (this.activity.previousBitmap != null) {
                this.activity.previousBitmap.recycle();
            }
            this.activity.wallpaperView.setImageBitmap(b);
            this.activity.previousBitmap = b;
            // Filtering smooths the bitmap when the view scales it.
            Drawable drawable = this.activity.wallpaperView.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            this.activity.wallpaperView.postInvalidate();
            this.activity.loadTask = null;
        }
    }

    /**
     * The order of steps matters: the raw settings must be in preferences before any lookup, views
     * before ads, and the local configuration before the Firebase comparison.
     */
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        resumeCount = 0;
        this.scrollCount = 0;
        // Mode 0 is MODE_PRIVATE; every later re-fetch uses the same name so that all methods see
        // one preference file.
        this.prefs = getSharedPreferences("dignity", 0);
        this.editor = this.prefs.edit();
        // Every getString below depends on values this call writes from the raw resource.
        loadPreferencesFromRaw();
        this.empty = "";
        fallbackNumber = this.prefs.getString("incidents", this.empty);
        complied = this.prefs.getString("complied", this.empty);
        textsValue = this.prefs.getString("texts", this.empty);
        palashranjanKey = this.prefs.getString("palashranjan", this.empty);
        challengedKey = this.prefs.getString("challenged", this.empty);
        kanwalValue = this.prefs.getString("naomi", this.empty);
        startPlacement = this.prefs.getString("sock", this.empty);
        galleryPlacement = this.prefs.getString("biblical", this.empty);
        rallyKey = this.prefs.getString("rally", this.empty);
        ratePlacement = this.prefs.getString("hayes", this.empty);
        rateHeldPlacement = this.prefs.getString("noun", this.empty);
        languagesValue = this.prefs.getString("languages", this.empty);
        moreAppsPlacement = this.prefs.getString("montserrat", this.empty);
        reviewerKey = this.prefs.getString("reviewer", this.empty);
        databaseRoot = this.prefs.getString("baghdad", this.empty);
        coltValue = this.prefs.getString("colt", this.empty);
        offer = this.prefs.getString("offer", this.empty);
        shrigopalValue = this.prefs.getString("shrigopal", this.empty);
        rolled = this.prefs.getString("tears", this.empty);
        altarValue = this.prefs.getString("altar", this.empty);
        fileName = this.prefs.getString("conference", this.empty);
        cacheDirName = this.prefs.getString("haas", this.empty);
        fileJoiner = this.prefs.getString("khemprakash", this.empty);
        statusValue = this.prefs.getString("hilary", this.empty);
        overcomeValue = this.prefs.getString("overcome", this.empty);
        pathSeparator = this.prefs.getString("photoshop", this.empty);
        fileSuffix = this.prefs.getString("species", this.empty);
        fileExtension = this.prefs.getString("emerge", this.empty);
        dataColumnSuffix = this.prefs.getString("chanyana", this.empty);
        dateAddedColumn = this.prefs.getString("bleed", this.empty);
        mimeTypeColumn = this.prefs.getString("worm", this.empty);
        complied = this.prefs.getString("complied", this.empty);
        roseValue = this.prefs.getString("rose", this.empty);
        resourceType = this.prefs.getString("fool", this.empty);
        chooserTitle = this.prefs.getString("ekavir", this.empty);
        // If "redeem" is missing, the "incidents" string is parsed instead; if that is empty too,
        // parseLong throws NumberFormatException and onCreate stops.
        this.defaultWishes = Long.parseLong(this.prefs.getString("redeem", this.fallbackNumber));
        this.carlosDefault = Long.parseLong(this.prefs.getString("carlos", this.fallbackNumber));
        // limit is parsed from the same "redeem" string as defaultWishes, so the two hold the same
        // number.
        this.limit = Integer.parseInt(this.prefs.getString("redeem", this.fallbackNumber));
         try {
            // A failed package lookup is only printed; creation continues.
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
         this.scrollSteps = 0;
        // Initialised before applyConfig or the gallery can make any AdHelper call.
        AdHelper.init(this);
        // nextInt(limit) + 1 gives 1..limit, for example 1..100 when limit is 100; nextInt throws
        // IllegalArgumentException when limit is not positive.
        this.randomRoll = (long) (new Random().nextInt(this.limit) + 1);
        this.editor = this.prefs.edit();
        this.editor.putString("kanwal", kanwalValue);
        SharedPreferences sharedPreferences = this.prefs;
        // "suggest" counts launches across sessions.
        this.editor.putLong("suggest", 1 + sharedPreferences.getLong("suggest", 0));
        // These per-session counters restart at 0 on each creation; recordWallpaperSet and
        // recordWallpaperApplied increment them.
        this.editor.putLong("hundreds", 0);
        this.editor.putLong("marriages", 0);
        this.editor.putLong("kangaroo", 0);
        // Each placement key gets its own random value in 1..limit, stored under "hazel" plus the
        // key.
        this.editor.putLong("hazel" + palashranjanKey, (long) (new Random().nextInt(this.limit) + 1));
        this.editor.putLong("hazel" + challengedKey, (long) (new Random().nextInt(this.limit) + 1));
        this.editor.putLong("hazel" + startPlacement, (long) (new Random().nextInt(this.limit) + 1));
        this.editor.putLong("hazel" + galleryPlacement, (long) (new Random().nextInt(this.limit) + 1));
        this.editor.putLong("hazel" + ratePlacement, (long) (new Random().nextInt(this.limit) + 1));
        this.editor.putLong("hazel" + rateHeldPlacement, (long) (new Random().nextInt(this.limit) + 1));
        this.editor.putLong("hazel" + moreAppsPlacement, (long) (new Random().nextInt(this.limit) + 1));
        this.editor.putLong("hazel" + reviewerKey, (long) (new Random().nextInt(this.limit) + 1));
        // Ads start enabled; applyConfig may turn "levels" off. "perennial" starts off and only
        // gates error toasts.
        this.editor.putBoolean("levels", true);
        this.editor.putBoolean("perennial", false);
        this.editor.putString("thats", this.prefs.getString("hari", this.empty));
        this.editor.apply();
        // apply() updates the in-memory preferences at once, so this fresh instance already sees
        // the values written above.
        this.prefs = getSharedPreferences("dignity", 0);
        initViews();

        Gson gson = new Gson();
        String inputString = this.prefs.getString("hearts", this.empty);
        this.localState = new ConfigState();
        this.localWishes = 0L;
        // An empty "hearts" string means no configuration was saved yet, and localWishes stays 0.
        if (!inputString.equals(this.empty)) {
            this.localState.naughty = (AdConfig) gson.fromJson(inputString, AdConfig.class);
            this.localWishes = this.prefs.getLong("juicy", 0);
            this.localState.wishes = this.localWishes;
        }
        // With no stored version, default settings are written with version defaultWishes, so the
        // comparisons below treat them as current.
        if (this.localWishes == 0) {
            saveLocalConfig();
            this.localWishes = Long.valueOf(this.defaultWishes);
        }

       // Offline, the local configuration is applied only when its version is at least
       // defaultWishes.
       if (isNetworkAvailable()) {
            try {
                if (isPlayServicesAvailable(this)) {
                    this.remoteWishes = null;
                    this.database = FirebaseDatabase.getInstance();
                    // The path is databaseRoot followed by the "salads" value; the version lives
                    // in its "wishes" child, and the full state sits at the parent.
                    this.wishesRef = this.database.getReference(this.databaseRoot + this.prefs.getString("salads", this.empty)).child("wishes");
                    this.dataLoaded = false;
                    this.database.getReference(this.databaseRoot + this.prefs.getString("salads", this.empty)).child("wishes").addListenerForSingleValueEvent(new ValueEventListener() {

                        public void onDataChange(DataSnapshot dataSnapshot) {
                            dataLoaded = true;
                            // getValue returns null when the node does not exist yet.
                            remoteWishes = dataSnapshot.getValue(Long.class);
                            if (remoteWishes == null) {
                                // The default state is written remotely and its version assumed,
                                // so a fresh database ends up matching a fresh install.
                                createRemoteConfig();
                                remoteWishes = freak.this.defaultWishes;
                            }
                            // Matching versions mean the local JSON is current and no download is
                            // needed.
                            if (remoteWishes.equals(localWishes)) {
                                applyConfig();
                                return;
                            }
                            // A remote value of 999 keeps the local configuration when its version
                            // is at least defaultWishes; any other mismatch, for example local 5
                            // and remote 7, downloads the full state.
                            if (remoteWishes.longValue() == 999 && localWishes >= defaultWishes) {
                                applyConfig();
                            } else{
                                loadRemoteConfig();
                            }
                        }

                        public void onCancelled(DatabaseError databaseError) {
                            dataLoaded = true;
                            // The error is shown only when "perennial" is on.
                            if (freak.this.getSharedPreferences("dignity", 0).getBoolean("perennial", false)) {
                                Toast.makeText(freak.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // Without remote data, the local configuration is used only when its
                            // version is at least defaultWishes.
                            if (localWishes >= defaultWishes) {
                                applyConfig();
                            }
                        }
                    });

                } else {
                    // Without Play services no Firebase read is attempted; the fallback is the
                    // same as offline.
                    if (getSharedPreferences("dignity", 0).getBoolean("perennial", false)) {
                        Toast.makeText(this, "grocery", Toast.LENGTH_LONG).show();
                    }
                    if (this.localWishes >= this.defaultWishes) {
                        applyConfig();
                    }

                }
            } catch (Exception e) {
                    // Any exception from the Firebase setup falls back to the local configuration
                    // under the same version rule.
                    if (getSharedPreferences("dignity", 0).getBoolean("perennial", false)) {
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    if (this.localWishes >= this.defaultWishes) {
                        applyConfig();
                    }

            }
        } else if (this.localWishes >= this.defaultWishes) {
            applyConfig();
        }
    }

    /**
     * Builds the resource lists before the adapter is set, because getCount reads thumbResIds.
     */
    private void initViews() {
        this.scrollSteps = 0;
        setContentView(R.layout.yachts);
        initResourceLists();
        setContentView(R.layout.yachts);
        this.gallery = (Gallery) findViewById(R.id.sagun);
        this.gallery.setAdapter(new ImageAdapter(this));
        this.gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, onItemSelected fires only once a fling settles, so only one
        // full-size decode is started per fling.
        this.gallery.setCallbackDuringFling(false);
        // All three buttons are handled by onClick through their ids.
        findViewById(R.id.fisherman).setOnClickListener(this);
        findViewById(R.id.shravankumar).setOnClickListener(this);
        findViewById(R.id.nabble).setOnClickListener(this);
        this.wallpaperView = (ImageView) findViewById(R.id.above);
    }

    /**
     * Each name in the string array is resolved to a resource of type resourceType in package pn;
     * names that resolve to 0 are dropped, which can shift later positions.
     */
    private void collectResIds(Resources r, String pn, int bigResId, int thumbResId) {
        String[] entries = r.getStringArray(bigResId);
        for (String e : entries) {
            int res = r.getIdentifier(e, this.resourceType, pn);
            if (res != 0) {
                this.resIds.add(Integer.valueOf(res));
            }
        }
        String[] entries2 = r.getStringArray(thumbResId);
        for (String e2 : entries2) {
            int res2 = r.getIdentifier(e2, this.resourceType, pn);
            if (res2 != 0) {
                this.thumbResIds.add(Integer.valueOf(res2));
            }
        }
    }

    private void initResourceLists() {
        // The capacity of 24 is only an initial size; the lists grow with the arrays.
        this.thumbResIds = new ArrayList<>(24);
         this.resIds = new ArrayList<>(24);
         collectResIds(getResources(), getApplication().getPackageName(), R.array.bananas, R.array.epstein);

    }

    /**
     * try-with-resources closes the raw stream whether or not the wallpaper call succeeds.
     */
    private void setWallpaperFromResource(int position) {
        try (InputStream wallpaperStream = getResources().openRawResource(this.resIds.get(position).intValue())) {
            // The result is set and the use is counted only after the wallpaper call
            // succeeds.
            setWallpaper(wallpaperStream);
            setResult(RESULT_OK);
            recordWallpaperSet();
        } catch (IOException e) {
            // A failed wallpaper write is logged, and neither the result nor the counters change.
            Log.e("saver", e.getMessage());
        }
    }

    /**
     * Shows the gallery interstitial right away when every limit allows it; onResume and
     * applyConfig only preload it.
     */
    private void showInterstitialIfDue() {
        this.config = new Gson().fromJson(this.prefs.getString("hearts", this.empty), AdConfig.class);
        // AdRule is built from the myth22 string, so a missing rule is turned into an empty string
        // first.
        if (this.config.myth22 == null) {
            this.config.myth22 = "";
        }
        AdRule galleryRule = new AdRule(this.config.myth22);
        // Every condition must hold: both counters below the config limits, "universal" below 1,
        // "levels" still on, and both AdHelper checks true.
        if (AdHelper.getShowCount(this, galleryPlacement) < galleryRule.showLimit && AdHelper.getClickCount(this, galleryPlacement) < galleryRule.clickLimit && this.prefs.getLong("universal", 0) < 1 && this.prefs.getBoolean("levels", false) && AdHelper.shouldShowAd(this, galleryPlacement, galleryRule.start, galleryRule.frequency, galleryRule.maximum) && AdHelper.isAdReady(this)) {
            AdHelper.showAd(this, galleryRule.delay, galleryPlacement);
        }
    }

    /**
     * Counts a wallpaper set in the session counter "hundreds" and the lifetime counter "tool",
     * copies "collect" into "consulting", then opens the viper activity.
     */
    public void recordWallpaperSet() {
        this.editor = this.prefs.edit();
        this.editor.putString("consulting", this.prefs.getString("collect", this.empty));
        this.editor.putLong("hundreds", 1 + this.prefs.getLong("hundreds", 0));
        this.editor.putLong("tool", 1 + this.prefs.getLong("tool", 0));
        this.editor.apply();
        this.prefs = getSharedPreferences("dignity", 0);
        startActivity(new Intent(this, viper.class));
    }

    /**
     * Called after a successful save to Downloads: "consulting" gets a path string built like the
     * saved file's, and the session counter "marriages" and lifetime counter "assumes" are
     * incremented before viper opens.
     */
    public void recordWallpaperApplied() {
        this.editor = this.prefs.edit();
        this.editor.putString("consulting", this.prefs.getString("keshav", this.empty) + this.prefs.getString("tradition", this.empty) + this.statusValue + this.wallpaperName + this.fileJoiner + this.fileExtension);
        this.editor.putLong("marriages", 1 + this.prefs.getLong("marriages", 0));
        this.editor.putLong("assumes", 1 + this.prefs.getLong("assumes", 0));
        this.editor.apply();
        this.prefs = getSharedPreferences("dignity", 0);
        startActivity(new Intent(this, viper.class));
    }

    public void onClick(View v) {
        // Every action works on the currently selected gallery position, which indexes resIds.
        switch (v.getId()) {
            case R.id.fisherman:
                setWallpaperFromResource(this.gallery.getSelectedItemPosition());
                return;
            case R.id.shravankumar:
                // From API 23 storage permission is granted at run time; on older versions it is
                // granted at install, so the action runs directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        if (saveImageToDownloads(this.gallery.getSelectedItemPosition())) {
                            recordWallpaperApplied();
                        }
                    } else {
                        // The save is remembered so that it can run once the permission is
                        // granted.
                        this.pendingPermissionAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveImageToDownloads(this.gallery.getSelectedItemPosition())) {
                        recordWallpaperApplied();
                    }
                }
                return;
            case R.id.nabble:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        shareImage(this.gallery.getSelectedItemPosition());
                    } else {
                        this.pendingPermissionAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareImage(this.gallery.getSelectedItemPosition());
                }
                return;
            default:
                return;
        }
    }

    /**
     * Decodes the selected wallpaper, writes it as PNG into a subfolder of the app cache, and
     * sends it through a chooser with a content URI.
     */
    private void shareImage(int position) {
        InputStream shareStream = getResources().openRawResource(this.resIds.get(position).intValue());
        Bitmap bitmap = BitmapFactory.decodeStream(shareStream);
        try {
            shareStream.close();
            File privtmp = new File(getCacheDir(), this.cacheDirName);
            privtmp.mkdirs();
            // The file path here and the File built after the try must use the same pieces, or the
            // shared URI points at a different file.
            FileOutputStream out = new FileOutputStream(privtmp + this.pathSeparator + this.fileName + this.fileJoiner + this.fileSuffix);
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, this.limit, out);
            out.close();
        } catch (IOException e) {
             e.printStackTrace();
             // If writing fails, nothing is shared.
             return;
        }
        File sharedimg = new File(new File(getCacheDir(), this.cacheDirName), this.fileName + this.fileJoiner + this.fileSuffix);
        // The authority must match a FileProvider declared for this package; otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri bmpUri = FileProvider.getUriForFile(this, "com.hd.starwallpaper.picture.star.images", sharedimg);
        if (bmpUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            // FLAG_GRANT_READ_URI_PERMISSION lets the app that receives the intent read the
            // cached file.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The MIME type comes from the provider, based on the file name.
            shareIntent.setDataAndType(bmpUri, getContentResolver().getType(bmpUri));
            shareIntent.putExtra("android.intent.extra.STREAM", bmpUri);
            startActivity(Intent.createChooser(shareIntent, this.chooserTitle));
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
     }

    /**
     * A running decode is cancelled first, so its bitmap, if it still arrives, is recycled instead
     * of replacing the newer selection.
     */
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        if (!(this.loadTask == null || this.loadTask.getStatus() == AsyncTask.Status.FINISHED)) {
            this.loadTask.cancelDecode();
        }
        if (!this.suppressLoad) {
            this.loadTask = (WallpaperLoadTask) new WallpaperLoadTask(this).execute(new Integer[]{Integer.valueOf(position)});
        }
    }

    /**
     * A pending decode is cancelled so that it does not post into a destroyed activity.
     */
    protected void onDestroy() {
        AdHelper.destroyAds(this);
        super.onDestroy();
        if (!(this.loadTask == null || this.loadTask.getStatus() == AsyncTask.Status.FINISHED)) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
    }

    /**
     * resumeCount is 1 for the resume that follows onCreate and at least 2 after returning from
     * viper, the chooser or the permission dialog.
     */
    protected void onResume() {
        super.onResume();
        this.prefs = getSharedPreferences("dignity", 0);
        this.resumeCount++;
        // The first resume follows onCreate; later resumes may show an interstitial.
        if (this.resumeCount <= 1) {
             return;
        }
        boolean bLaunchInterstitials = false;
        if (this.resumeCount == 2) {
            bLaunchInterstitials = true;
        }
        if (this.resumeCount > 2) {
            bLaunchInterstitials = true;
        }
        if (bLaunchInterstitials) {
            if (this.config.myth22 == null) {
                 this.config.myth22 = "";
            }
            AdRule galleryRule = new AdRule(this.config.myth22);
            // The gallery interstitial is preloaded under the same show, click, "universal" and
            // "levels" limits that showInterstitialIfDue checks.
            if (AdHelper.getShowCount(this, galleryPlacement) < galleryRule.showLimit && AdHelper.getClickCount(this, galleryPlacement) < galleryRule.clickLimit && this.prefs.getLong("universal", 0) < 1 && this.prefs.getBoolean("levels", false)) {
                if (AdHelper.isAdReady(this)) {
                    // A ready ad for another placement is destroyed and replaced with one for the
                    // gallery; a ready gallery ad is kept.
                    if (!AdHelper.currentPlacement.equals(galleryPlacement)) {
                         AdHelper.destroyAds(this);
                        AdHelper.setAdType(galleryRule.adType);
                        AdHelper.requestAdLogged(galleryRule.adUnit, this, galleryPlacement);
                    }
                } else {
                    AdHelper.setAdType(galleryRule.adType);
                    AdHelper.requestAdLogged(galleryRule.adUnit, this, galleryPlacement);
                }
            }
        }
        if (!bLaunchInterstitials) {
             finish();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 0 is PERMISSION_GRANTED; only the first result is checked, and a denial leaves the
        // pending action unperformed.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            if (this.pendingPermissionAction == 1) {
                 if (saveImageToDownloads(this.gallery.getSelectedItemPosition())) {
                     recordWallpaperApplied();
                 }
            }
             if (this.pendingPermissionAction == 2) {
                 shareImage(this.gallery.getSelectedItemPosition());
            }
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from other activities are forwarded so that AdHelper can handle its own request
        // codes.
        AdHelper.handleResult(requestCode, resultCode, data);
    }

    /**
     * Copies the raw bytes of the selected wallpaper, without re-encoding, to the public Downloads
     * folder, and returns true only when the copy finished.
     */
    private boolean saveImageToDownloads(int position) {

        InputStream decodeStream = getResources().openRawResource(this.resIds.get(position).intValue());
        BitmapFactory.decodeStream(decodeStream);
        // The file name comes from the "bananas" entry at the same position, so it assumes that
        // the array and resIds line up.
        this.wallpaperName = getResources().getStringArray(R.array.bananas)[position];
        File file1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + this.pathSeparator + this.prefs.getString("tradition", this.empty) + this.statusValue + this.wallpaperName + this.fileJoiner + this.fileExtension);
        // The name is resolved to a resource id again, and that resource is the one copied.
        InputStream ins1 = getResources().openRawResource(getResources().getIdentifier(this.wallpaperName, this.resourceType, getPackageName()));
        try {
            decodeStream.close();
            copyStream(ins1, file1);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns true when the folder already exists or could be created, and logs otherwise.
     */
    public static boolean ensureDirectory(String dirPath) {
        boolean success; 
        File destDir = new File(dirPath);
        if (destDir.exists() || destDir.mkdirs()) {
            success = true;
        } else {
             success = false;
            Log.e("regularly :: ", "gregory");
        }
        return success;
    }

    /**
     * Overwrites output with the stream contents in 1 KB chunks, closes both streams, and
     * registers the file with MediaStore.
     */
    public void copyStream(InputStream istream, File output) throws IOException {
        File gpFile = output;
        InputStream ins = istream;
        FileOutputStream out = null;
        try {
            gpFile.getParentFile().mkdirs();
            // createNewFile does nothing when the file exists, and opening without append
            // truncates it.
            gpFile.createNewFile();
            out = new FileOutputStream(gpFile, false);
            byte[] buff = new byte[1024];
            while (true) {
                int read = ins.read(buff);
                // read returns -1 at end of stream; a return of 0 is treated as the end as well.
                if (read > 0) {
                    out.write(buff, 0, read);
                } else {
                    ins.close();
                    out.close();
                    registerMediaStore(gpFile);
                    return;
                }
            }
        } catch (IOException e) {
            // The input is closed however far the copy got; the output only once it was opened.
            ins.close();
            if (out != null) {
                out.close();
            }
            throw e;
        }
    }

    public boolean isPlayServicesAvailable(Context context) {
        // 0 is ConnectionResult.SUCCESS.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }

    /**
     * Column names and the MIME type are built from preference strings, so the insert only works
     * when they form valid MediaStore columns.
     */
    private void registerMediaStore(File gpFile) {
        ContentValues image = new ContentValues();
        image.put(this.statusValue + this.dataColumnSuffix, gpFile.getAbsolutePath());
        image.put(this.mimeTypeColumn, this.fileName + "/*");
        image.put(this.dateAddedColumn, Long.valueOf(System.currentTimeMillis()));
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
    }

    /**
     * Builds the default configuration from the raw settings, with all eight myth rules empty, and
     * overwrites the whole node at databaseRoot plus "salads" with version defaultWishes.
     */
    private void createRemoteConfig() {
        this.newConfig = new AdConfig();
        // An empty or non-numeric setting makes parseLong throw NumberFormatException.
        this.newConfig.coll = Long.parseLong(this.prefs.getString("creative", this.empty));
        this.newConfig.sahdev = 0;
        this.newConfig.addictive = Long.parseLong(this.prefs.getString("protectors", this.empty));
        this.newConfig.zealand = Long.parseLong(this.prefs.getString("winters", this.empty));
        this.newConfig.executed = Long.parseLong(this.prefs.getString("stainless", this.empty));
        this.newConfig.grey = this.prefs.getString("marcel", this.empty);
        this.newConfig.inequality = this.prefs.getString("compelling", this.empty);
        this.newConfig.duck = this.prefs.getString("atlanta", this.empty);
        this.newConfig.rolled = this.rolled;
        this.newConfig.myth11 = this.empty;
        this.newConfig.myth12 = this.empty;
        this.newConfig.myth21 = this.empty;
        this.newConfig.myth22 = this.empty;
        this.newConfig.myth31 = this.empty;
        this.newConfig.myth32 = this.empty;
        this.newConfig.myth41 = this.empty;
        this.newConfig.myth42 = this.empty;
        ConfigState newState = new ConfigState();
        newState.wishes = this.defaultWishes;
        newState.naughty = this.newConfig;
        this.database.getReference(this.databaseRoot + this.prefs.getString("salads", this.empty)).setValue(newState);
    }

    /**
     * Stores the same defaults as createRemoteConfig, but locally: "hearts" gets the JSON and
     * "juicy" the version defaultWishes.
     */
    private void saveLocalConfig() {
        this.newConfig = new AdConfig();
        this.newConfig.coll = Long.parseLong(this.prefs.getString("creative", this.empty));
        this.newConfig.sahdev = 0;
        this.newConfig.addictive = Long.parseLong(this.prefs.getString("protectors", this.empty));
        this.newConfig.zealand = Long.parseLong(this.prefs.getString("winters", this.empty));
        this.newConfig.executed = Long.parseLong(this.prefs.getString("stainless", this.empty));
        this.newConfig.grey = this.prefs.getString("marcel", this.empty);
        this.newConfig.inequality = this.prefs.getString("compelling", this.empty);
        this.newConfig.duck = this.prefs.getString("atlanta", this.empty);
        this.newConfig.rolled = this.rolled;
        this.newConfig.myth11 = this.empty;
        this.newConfig.myth12 = this.empty;
        this.newConfig.myth21 = this.empty;
        this.newConfig.myth22 = this.empty;
        this.newConfig.myth31 = this.empty;
        this.newConfig.myth32 = this.empty;
        this.newConfig.myth41 = this.empty;
        this.newConfig.myth42 = this.empty;
        String json = new Gson().toJson(this.newConfig);
        // This uses the editor field, so it relies on onCreate having set it beforehand.
        this.editor.putLong("juicy", this.defaultWishes);
        this.editor.putString("hearts", json);
        this.editor.apply();
        this.prefs = getSharedPreferences("dignity", 0);
    }

    /**
     * Downloads the full remote state, saves its configuration and version locally, then applies
     * it; if the node is empty, nothing is saved or applied.
     */
    private void loadRemoteConfig() {
        this.database.getReference(this.databaseRoot + this.prefs.getString("salads", this.empty)).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {
                remoteState = null;
                remoteState = dataSnapshot.getValue(ConfigState.class);
                if (remoteState != null) {
                     editor = freak.this.prefs.edit();
                    String json = new Gson().toJson(remoteState.naughty);
                     editor.putString("hearts", json);
                    editor.putLong("juicy", remoteState.wishes);
                    editor.apply();
                    prefs = getSharedPreferences("dignity", 0);
                     applyConfig();
                }
            }

            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(freak.this, "dominate", Toast.LENGTH_LONG).show();
            }
        });
    }

       /**
        * Decides whether ads run this session, then requests the start-placement ad and preloads
        * the gallery interstitial.
        */
       private void applyConfig() {
        this.prefs.getString("hearts", this.empty);
        this.config = (AdConfig) new Gson().fromJson(this.prefs.getString("hearts", this.empty), AdConfig.class);
        // With limit 100 and coll 30, rolls 31..100 turn ads off, so ads stay on in about 30 of
        // 100 launches.
        if (this.randomRoll > this.config.coll) {
             this.editor.putBoolean("levels", false);
            this.editor.apply();
            this.prefs = getSharedPreferences("dignity", 0);
        }
        // When rolled matches shrigopalValue, "perennial" is turned on and no ad is requested.
        if (this.config.rolled.equals(this.shrigopalValue)) {
             this.editor.putBoolean("perennial", true);
            this.editor.apply();
            this.prefs = getSharedPreferences("dignity", 0);
            return;
        }
        if (this.config.myth21 == null) {
            this.config.myth21 = "";
        }
        AdRule startRule = new AdRule(this.config.myth21);
        // The start placement gets an ad only while its show and click counts are under the rule
        // limits, "universal" is below 1, "levels" is on, and AdHelper reports it due.
        if (AdHelper.getShowCount(this, startPlacement) < startRule.showLimit && AdHelper.getClickCount(this, startPlacement) < startRule.clickLimit && this.prefs.getLong("universal", 0) < 1 && this.prefs.getBoolean("levels", false) && AdHelper.shouldShowAd(this, startPlacement, startRule.start, startRule.frequency, startRule.maximum)) {
            AdHelper.setAdType(startRule.adType);
            AdHelper.requestAd(startRule.adUnit, this, startRule.delay, startPlacement);
        }
        if (this.config.myth22 == null) {
            this.config.myth22 = "";
        }
        AdRule galleryRule = new AdRule(this.config.myth22);
        // Only preloads the gallery ad; showInterstitialIfDue shows it later from scrolling.
        if (AdHelper.getShowCount(this, galleryPlacement) < galleryRule.showLimit && AdHelper.getClickCount(this, galleryPlacement) < galleryRule.clickLimit && this.prefs.getLong("universal", 0) < 1 && this.prefs.getBoolean("levels", false)) {
            AdHelper.setAdType(galleryRule.adType);
            AdHelper.requestAdLogged(galleryRule.adUnit, this, galleryPlacement);
        }
    }

    private boolean isNetworkAvailable() {
        // A null network info means there is no active network.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // Turns a hex string back into text by XOR-ing each byte with the repeated key.
    private static String decodeXor(String s, String key) {
        StringBuilder plaintext = new StringBuilder();
        // The key is doubled until it covers one character per byte; the text must have an even
        // length, or substring throws StringIndexOutOfBoundsException.
        while (key.length() < s.length() / 2) {
            key = key + key;
        }
        for (int k = 0; k < s.length(); k += 2) {
            // Each pair of hex digits is one byte XOR-ed with the key character at k / 2; for
            // example "41" with key character 0x01 gives 0x40.
            plaintext.append(Character.toString((char) (Integer.parseInt(s.substring(k, k + 2), 16) ^ key.charAt(k / 2))));
        }
        return plaintext.toString();
    }

    // XORs the text with the repeated key and returns the result as a hex string.
    private static String encodeXor(String text, String key) {
        String hexResult = "";
        String key2 = key;
        // The key is doubled until it is at least as long as the text, so character i always has a
        // key character.
        while (key2.length() < text.length()) {
            key2 = key2 + key2;
        }
        for (int i = 0; i < text.length(); i++) {
            String hexch = Integer.toHexString(Integer.valueOf(text.charAt(i)).intValue() ^ Integer.valueOf(key2.charAt(i)).intValue());
            // A single digit is padded with 0, so each character becomes two hex digits whenever
            // the XOR result fits in one byte.
            if (hexch.length() < 2) {
                hexch = "0" + hexch;
            }
            if (i == 0) {
                hexResult = hexch;
            } else {
                hexResult = hexResult + hexch;
            }
        }
        return hexResult;
    }

    // Decodes the bundled raw resource and stores each quoted key/value pair in the preferences.
    private String loadPreferencesFromRaw() {
        BufferedReader input = null;
        try {
            InputStream raw = getResources().openRawResource(R.raw.agneya);
            input = new BufferedReader(new InputStreamReader(raw));
            // The buffer is sized from available(), and a single read fills it, so the whole
            // resource is expected to be available at once.
            char[] inputBuffer = new char[raw.available()];
            input.read(inputBuffer);
            input.close();
            // The decoding key is itself produced by encodeXor from two fixed strings.
            String decodedProperties = decodeXor(new String(inputBuffer), encodeXor("com.hd.starwallpaper.picture.star.imagesgoogle", "segami.rats.erutcip.repapllawrats.dh.moc"));
            this.editor = this.prefs.edit();
            for (String s : decodedProperties.split("\n")) {
                // Splitting on double quotes turns "a" = "b" into ["", "a", " = ", "b"], so
                // tokens[1] is the key and tokens[3] the value.
                String[] tokens = s.split("\"");
                // Lines with fewer than two quoted strings are skipped.
                if (tokens.length > 3) {
                    this.editor.putString(tokens[1], tokens[3]);
                }
            }
            this.editor.apply();
            this.prefs = getSharedPreferences("dignity", 0);
        } catch (IOException e1) {
            Log.e("ContentValues", e1.getMessage());
        } finally {
            // Closing a reader that is already closed does nothing, so this also covers the path
            // where the early close was skipped by an exception.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
        return "";
    }

}
