/*
 * Shows full-screen interstitial ads from Google Mobile Ads, Facebook Audience Network or Unity
 * Ads, and keeps daily show and click counters in the "dignity" preferences. The network is picked
 * by matching adType against network names stored in those preferences. init must run first, then
 * setAdType. requestAd loads an ad and shows it once the network reports it ready, while
 * requestAdLogged only preloads into the Shared slots so a caller can poll isAdReady and then call
 * showAd. Either show path may pass through WaitActivity, whose result reaches showPendingAd via
 * handleResult; all state is static, so the latest request's activity, placement and slots govern
 * every later callback.
 */
package com.hd.starwallpaper.picture.star.images;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdHelper {

    /**
     * Application context, assigned only by showAd; the toasts in isAdReady, showAd and
     * showPendingAd are made with it.
     */
    private static Context appContext;
    /**
     * hostContext and hostActivity hold the activity from the latest requestAd or requestAdLogged
     * call; isAdReady and showAd compare callers against it, and recordAndShow launches the wait
     * screen from it.
     */
    private static Context hostContext;
    private static Activity hostActivity;

    /**
     * Activity passed to the latest showAd; it starts the wait screen on that path, so its result
     * comes back there.
     */
    private static Activity currentActivity;
    /**
     * Slot filled by requestAdLogged; isAdReady polls it and showPendingAd shows it when
     * fromRecords is false.
     */
    public static InterstitialAd adMobInterstitialShared;
    /**
     * Facebook counterpart of adMobInterstitialShared, filled by requestAdLogged and used the same
     * way.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitialShared;
    /**
     * Unity game and placement parsed by requestAdLogged; isAdReady checks lastUnityPlacement and
     * showPendingAd shows it when fromRecords is false.
     */
    public static String lastUnityGameId = "";
    public static String lastUnityPlacement = "";

    /**
     * Lower-cased by setAdType and compared by equals with adMobType, facebookType and unityType;
     * a value matching none of them loads nothing.
     */
    private static String adType;

    /**
     * These network names and errorSuffix come from preferences in init; errorSuffix is appended
     * to load-error messages.
     */
    private static String adMobType;
    private static String facebookType;
    private static String unityType;
    private static String errorSuffix;

    /**
     * Fallback string for requestCode when the "manav" preference is absent.
     */
    private static String manavDefault;
    /**
     * Shared "dignity" preferences handle, reassigned by most methods from their activity
     * argument; callbacks and showPendingAd read whichever handle was assigned last.
     */
    private static SharedPreferences prefs;

    /**
     * Set true by recordAndShow and false by showAd; showPendingAd uses it to choose between the
     * requestAd slots and the Shared slots.
     */
    private static boolean fromRecords;
    private static String spare;

    private static String empty;

    /**
     * Placement of the latest requestAdLogged call; its click callbacks read this field when they
     * fire, so a newer request changes where an earlier ad's clicks are counted.
     */
    public static String loggedPlacement;
    /**
     * Request code for the wait screen; handleResult ignores results carrying any other code.
     */
    private static int requestCode;

    /**
     * Hyphen removed from java.sql.Date text, so the daily keys carry yyyymmdd digits.
     */
    private static String dateSeparator;


    /**
     * Slots created by requestAd; showPendingAd shows them when fromRecords is true.
     */
    private static InterstitialAd adMobInterstitial;
    private static com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * Unity game and placement parsed by requestAd; isAdReady clears both.
     */
    public static String unityGameId = "";
    public static String unityPlacement = "";
    /**
     * Placement of the latest requestAd call, read by its click callbacks at the moment they fire.
     */
    public static String adPlacement;
    public static String currentPlacement;

    /**
     * Requests made since init reset it to zero; isAdReady answers false while it is still zero.
     */
    private static int loadAttempts;

    private static AdRequest adRequest;

    /**
     * Placement last passed to showAd or recordAndShow.
     */
    public static String shownPlacement;

    /**
     * The stored network names must be lower case to ever match; a null type throws here.
     */
    public static void setAdType(String type) {
        adType = type.toLowerCase();
    }

    // Loads the network identifiers and settings from preferences once.
    public static void init(Activity ctx){
        // facebookType stays null until this block runs, so only the first call loads the values;
        // a missing key yields the empty string, never null.
        if (facebookType == null){
            prefs = ctx.getSharedPreferences("dignity", 0);

            loadAttempts = 0;
            empty = "";
            errorSuffix = prefs.getString("altar", empty);
            manavDefault = prefs.getString("incidents", empty);
            facebookType = prefs.getString("desired", empty);
            adMobType = prefs.getString("astm", empty);
            unityType = prefs.getString("finest", empty);
            // The "manav" string, or "incidents" when that is absent, must be a decimal integer;
            // otherwise Integer.parseInt throws NumberFormatException and dateSeparator below is
            // never set.
            requestCode = Integer.parseInt(prefs.getString("manav", manavDefault));
            dateSeparator = "-";
        }
    }

    /**
     * Reads today's show counter, which showAd and recordAndShow increment. The key is "kaushik",
     * the day as yyyymmdd digits, then the placement, so each day starts again from zero. Needs
     * init first, because String.replace throws on a null dateSeparator.
     */
    public static long getShowCount(Activity ctx, String placement){
        String prefix = "kaushik";
        // java.sql.Date prints yyyy-mm-dd in the default time zone; removing the hyphens leaves
        // eight digits.
        String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
        String suffix = placement;
        String key = prefix + date + suffix;

        long count = 0;
        prefs = ctx.getSharedPreferences("dignity", 0);
        count = Long.valueOf(prefs.getLong(key, 0));

        return count;
    }

    /**
     * Same key scheme with the "ibhya" prefix; the click and Unity finish callbacks increment it.
     */
    public static long getClickCount(Activity ctx, String placement){
        String prefix = "ibhya";
        String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
        String suffix = placement;
        String key = prefix + date + suffix;

        long count = 0;
        prefs = ctx.getSharedPreferences("dignity", 0);
        count = Long.valueOf(prefs.getLong(key, 0));

        return count;
    }

    // Counts each request; an ad is due after "start" requests, then every "frequency" requests, while below "maximum".
    public static Boolean shouldShowAd(Activity ctx, String placement, Long start, Long frequency, Long maximum){

        // Every call is counted, even when the answer is false, and the count persists across app
        // runs per placement.
        boolean result = false;
        prefs = ctx.getSharedPreferences("dignity", 0);
        SharedPreferences.Editor editor = prefs.edit();

        String key = "crawl" + placement;

        long loadTimes = prefs.getLong(key, 0);
        loadTimes = loadTimes + 1;
        editor.putLong(key, loadTimes);

        editor.apply();

        prefs = ctx.getSharedPreferences("dignity", 0);
        // The cap compares maximum with the stored "hazel" count for the placement, not with
        // loadTimes.
        long storedCount = prefs.getLong("hazel" + placement, 0);

        Long sinceStart = loadTimes;

        // With start 2 and frequency 3, calls 3, 6 and 9 give sinceStart 0, 3 and 6, which pass
        // the modulo test, while call 4 gives 1 and fails. A zero frequency throws
        // ArithmeticException, and null arguments throw on unboxing.
        sinceStart = sinceStart - start;
        sinceStart = sinceStart - 1;

        // The loadTimes test excludes early calls: with start 2 and frequency 1, call 1 gives
        // sinceStart -2, whose remainder is also zero.
        if (loadTimes > start &&
                sinceStart % frequency == 0 &&
                storedCount < maximum) {
            result = true;
        }

        return result;

    }

    /**
     * Creates a fresh ad for the current adType and shows it once loaded. AdMob goes through
     * recordAndShow with the timer, Facebook shows at once, and Unity shows when its placement
     * becomes ready. Any exception, including a null adType before setAdType, is printed, and
     * toasted when the "perennial" flag is on.
     */
    public static void requestAd(final String adUnit, Activity ctx, Long timer, final String placement) {
        prefs = ctx.getSharedPreferences("dignity", 0);

        try {
            // Stored statically so the asynchronous callbacks use this activity and placement; a
            // later request overwrites them before earlier callbacks fire.
            hostActivity = ctx;
            hostContext = ctx;
            adPlacement = placement;
            currentPlacement = placement;
            loadAttempts = loadAttempts + 1;

            if (adType.equals(adMobType)) {
                // Replacing the field discards any earlier requestAd ad; the listener tests the
                // field, not the ad it was attached to.
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(ctx);
                adMobInterstitial.setAdUnitId(adUnit);

                adRequest = new AdRequest.Builder().build();

                // Copied into finals so the listener keeps this call's timer and placement.
                final long delay = timer;
                final String placementloc = placement;

                adMobInterstitial.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        if (adMobInterstitial != null) {
                            // Passes hostActivity as it is at load time, which is the activity of
                            // the most recent request.
                            recordAndShow(hostActivity, delay, placementloc);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        System.out.println(i + errorSuffix);
                        // The "perennial" preference gates every error toast in this class; the
                        // console print always happens.
                        if (prefs.getBoolean("perennial", false)) {
                            Toast.makeText(hostContext, i + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {

                        SharedPreferences.Editor editor = prefs.edit();

                        String prefix = "ibhya";
                        String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
                        String suffix = adPlacement;
                        String key = prefix + date + suffix;

                        long count = 0;
                        count = prefs.getLong(key, 0);
                        count = count + 1;
                        editor.putLong(key, count);

                        prefix = "ibhya";
                        date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
                        suffix = prefs.getString("containing", empty);
                        String totalKey = prefix + date + suffix;

                        long totalCount = 0;
                        totalCount = prefs.getLong(totalKey, 0);
                        totalCount = totalCount + 1;
                        editor.putLong(totalKey, totalCount);

                        editor.apply();
                        // Refreshes prefs from hostActivity for the next read.
                        prefs = hostActivity.getSharedPreferences("dignity", 0);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                    public void onAdOpened() {

                    }
                });

                adMobInterstitial.loadAd(adRequest);

            } else if (adType.equals(facebookType)) {

                // The Facebook ad is shown straight from onAdLoaded, so this path neither waits on
                // a timer nor increments the show counters.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(ctx, adUnit);

                facebookInterstitial.setAdListener(new InterstitialAdListener() {

                    public void onError(Ad ad, AdError error) {
                        System.out.println(error.getErrorMessage());
                        if (prefs.getBoolean("perennial", false)) {
                            Toast.makeText(hostContext, error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdLoaded(Ad ad) {
                        if (facebookInterstitial != null) {
                            facebookInterstitial.show();
                        }
                    }

                    // Same two click counters as the AdMob path, filed under adPlacement.
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();

                        String prefix = "ibhya";
                        String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
                        String suffix = adPlacement;
                        String key = prefix + date + suffix;

                        long count = 0;
                        count = prefs.getLong(key, 0);
                        count = count + 1;
                        editor.putLong(key, count);

                        prefix = "ibhya";
                        date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
                        suffix = prefs.getString("containing", empty);
                        String totalKey = prefix + date + suffix;

                        long totalCount = 0;
                        totalCount = prefs.getLong(totalKey, 0);
                        totalCount = totalCount + 1;
                        editor.putLong(totalKey, totalCount);

                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("dignity", 0);
                    }

                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                });

                facebookInterstitial.loadAd();

            } else if (adType.equals(unityType)) {

                // The unit string holds "gameId#placementId".
                String[] data = adUnit.split("#");
                // Cleared first so a malformed unit leaves both empty; a unit that does not split
                // into exactly two parts, such as "abc" or "a#b#c", only toasts the "spouses"
                // message.
                unityGameId = "";
                unityPlacement = "";

                if (data.length == 2) {
                    unityGameId = data[0];
                    unityPlacement = data[1];

                    // When the placement is already ready, nothing is shown here; the ad shows
                    // only from onUnityAdsReady after a new initialize.
                    if (!UnityAds.isReady(unityPlacement)) {

                        // The final argument passes the "perennial" flag as the SDK's test-mode
                        // switch.
                        UnityAds.initialize(hostActivity, unityGameId, new IUnityAdsListener() {

                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Readiness is reported per placement; only the placement parsed
                                // above is shown.
                                if (placementId.equals(unityPlacement)) {
                                    UnityAds.show(hostActivity, unityPlacement);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

                                // A completed or failed playback increments both click counters; a
                                // skipped one counts nothing.
                                if (result == UnityAds.FinishState.COMPLETED) {

                                    SharedPreferences.Editor editor = prefs.edit();

                                    String prefix = "ibhya";
                                    String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
                                    String suffix = adPlacement;
                                    String key = prefix + date + suffix;

                                    long count = 0;
                                    count = prefs.getLong(key, 0);
                                    count = count + 1;
                                    editor.putLong(key, count);

                                    prefix = "ibhya";
                                    date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
                                    suffix = prefs.getString("containing", empty);
                                    String totalKey = prefix + date + suffix;

                                    long totalCount = 0;
                                    totalCount = prefs.getLong(totalKey, 0);
                                    totalCount = totalCount + 1;
                                    editor.putLong(totalKey, totalCount);

                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("dignity", 0);

                                } else if (result == UnityAds.FinishState.SKIPPED) {

                                } else if (result == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor editor = prefs.edit();

                                    String prefix = "ibhya";
                                    String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
                                    String suffix = adPlacement;
                                    String key = prefix + date + suffix;

                                    long count = 0;
                                    count = prefs.getLong(key, 0);
                                    count = count + 1;
                                    editor.putLong(key, count);

                                    prefix = "ibhya";
                                    date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
                                    suffix = prefs.getString("containing", empty);
                                    String totalKey = prefix + date + suffix;

                                    long totalCount = 0;
                                    totalCount = prefs.getLong(totalKey, 0);
                                    totalCount = totalCount + 1;
                                    editor.putLong(totalKey, totalCount);

                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("dignity", 0);

                                }
                            }
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("perennial", false)) {
                                    Toast.makeText(hostContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("perennial", false));
                    }
                }
                else{
                    if (prefs.getBoolean("perennial", false)) {
                        Toast.makeText(hostContext, prefs.getString("spouses", empty), Toast.LENGTH_LONG).show();
                    }
                }

            }
        } catch (Exception error) {
            // Failures are only reported; no ad is shown and loadAttempts stays incremented.
            System.out.println(error.getMessage());
            if (prefs.getBoolean("perennial", false)) {
                Toast.makeText(hostContext, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads an interstitial into the Shared slot and lastUnityPlacement without showing it.
     * Callers check isAdReady and then call showAd. Counts are filed under loggedPlacement, read
     * when each callback fires.
     */
    public static void requestAdLogged(final String adUnit, Activity ctx, final String placement) {

        prefs = ctx.getSharedPreferences("dignity", 0);

        try {
            hostActivity = ctx;
            hostContext = ctx;
            loggedPlacement = placement;
            currentPlacement = placement;
            // Any request at all lets isAdReady get past its zero-attempts check.
            loadAttempts = loadAttempts + 1;

            if (adType.equals(adMobType)) {

                adMobInterstitialShared = new com.google.android.gms.ads.InterstitialAd(ctx);
                adMobInterstitialShared.setAdUnitId(adUnit);

                adRequest = new AdRequest.Builder().build();

                adMobInterstitialShared.setAdListener(new AdListener() {

                    // Nothing happens on load; the ad waits in the Shared slot until showAd.
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // Unlike requestAd, errors here go to the log with errorSuffix as well as
                        // to the optional toast.
                        Log.e("larkfield", i + errorSuffix);
                        if (prefs.getBoolean("perennial", false)) {
                            Toast.makeText(hostContext, i + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {

                        SharedPreferences.Editor editor = prefs.edit();

                        String prefix = "ibhya";
                        String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
                        String suffix = loggedPlacement;
                        String key = prefix + date + suffix;

                        long count = 0;
                        count = prefs.getLong(key, 0);
                        count = count + 1;
                        editor.putLong(key, count);

                        prefix = "ibhya";
                        date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
                        suffix = prefs.getString("containing", empty);
                        String totalKey = prefix + date + suffix;

                        long totalCount = 0;
                        totalCount = prefs.getLong(totalKey, 0);
                        totalCount = totalCount + 1;
                        editor.putLong(totalKey, totalCount);

                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("dignity", 0);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                    public void onAdOpened() {

                    }
                });

                adMobInterstitialShared.loadAd(adRequest);

            } else if (adType.equals(facebookType)) {

                facebookInterstitialShared = new com.facebook.ads.InterstitialAd(ctx, adUnit);

                facebookInterstitialShared.setAdListener(new InterstitialAdListener() {

                    public void onError(Ad ad, AdError error) {
                        Log.e("larkfield", error.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("perennial", false)) {
                            Toast.makeText(hostContext, error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // The Facebook ad stays in facebookInterstitialShared until showAd.
                    public void onAdLoaded(Ad ad) {
                    }

                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor editor = prefs.edit();

                        String prefix = "ibhya";
                        String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
                        String suffix = loggedPlacement;
                        String key = prefix + date + suffix;

                        long count = 0;
                        count = prefs.getLong(key, 0);
                        count = count + 1;
                        editor.putLong(key, count);

                        prefix = "ibhya";
                        date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
                        suffix = prefs.getString("containing", empty);
                        String totalKey = prefix + date + suffix;

                        long totalCount = 0;
                        totalCount = prefs.getLong(totalKey, 0);
                        totalCount = totalCount + 1;
                        editor.putLong(totalKey, totalCount);

                        editor.apply();
                        prefs = hostActivity.getSharedPreferences("dignity", 0);
                    }

                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                });

                facebookInterstitialShared.loadAd();

            } else if (adType.equals(unityType)) {

                // The unit string holds "gameId#placementId".
                String[] data = adUnit.split("#");
                lastUnityGameId = "";
                lastUnityPlacement = "";

                if (data.length == 2) {
                    lastUnityGameId = data[0];
                    lastUnityPlacement = data[1];

                    // When the placement is already ready, no initialize is made; isAdReady then
                    // reports it ready and showPendingAd shows it.
                    if (!UnityAds.isReady(lastUnityPlacement)) {

                        UnityAds.initialize(hostActivity, lastUnityGameId, new IUnityAdsListener() {

                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

                                if (result == UnityAds.FinishState.COMPLETED) {

                                    SharedPreferences.Editor editor = prefs.edit();

                                    String prefix = "ibhya";
                                    String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
                                    String suffix = loggedPlacement;
                                    String key = prefix + date + suffix;

                                    long count = 0;
                                    count = prefs.getLong(key, 0);
                                    count = count + 1;
                                    editor.putLong(key, count);

                                    prefix = "ibhya";
                                    date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
                                    suffix = prefs.getString("containing", empty);
                                    String totalKey = prefix + date + suffix;

                                    long totalCount = 0;
                                    totalCount = prefs.getLong(totalKey, 0);
                                    totalCount = totalCount + 1;
                                    editor.putLong(totalKey, totalCount);

                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("dignity", 0);

                                } else if (result == UnityAds.FinishState.SKIPPED) {

                                } else if (result == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor editor = prefs.edit();

                                    String prefix = "ibhya";
                                    String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
                                    String suffix = loggedPlacement;
                                    String key = prefix + date + suffix;

                                    long count = 0;
                                    count = prefs.getLong(key, 0);
                                    count = count + 1;
                                    editor.putLong(key, count);

                                    prefix = "ibhya";
                                    date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
                                    suffix = prefs.getString("containing", empty);
                                    String totalKey = prefix + date + suffix;

                                    long totalCount = 0;
                                    totalCount = prefs.getLong(totalKey, 0);
                                    totalCount = totalCount + 1;
                                    editor.putLong(totalKey, totalCount);

                                    editor.apply();
                                    prefs = hostActivity.getSharedPreferences("dignity", 0);

                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("perennial", false)) {
                                    Toast.makeText(hostContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("perennial", false));
                    }
                }


            } else {
                // An adType matching no network only toasts; here the "spouses" text is read
                // through hostContext's preferences.
                if (prefs.getBoolean("perennial", false)) {
                    SharedPreferences hostPrefs = hostContext.getSharedPreferences("dignity", 0);
                    Toast.makeText(hostContext, hostPrefs.getString("spouses", empty), Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception error) {
            System.out.println(error.getMessage());
            Log.e("larkfield", error.getMessage() + errorSuffix);
            if (prefs.getBoolean("perennial", false)) {
                Toast.makeText(hostContext, error.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Answers whether showAd can show now. It returns false when no request has run, when the
     * caller's class differs from the requesting activity's, or when the current network has no
     * loaded Shared ad; errors also yield false.
     */
    public static boolean isAdReady(Activity ctx) {

        if (hostActivity == null){
            return false;
        }

        if (ctx == null){
            return false;
        }

        prefs = ctx.getSharedPreferences("dignity", 0);

        // Only local class names are compared, so a new instance of the same activity class
        // passes.
        if (!hostActivity.getLocalClassName().equals(ctx.getLocalClassName())){
            return false;
        }

        try {
            if (loadAttempts == 0) {
                return false;
            }
            if (adType.equals(adMobType)) {
                if (adMobInterstitialShared == null) {
                    return false;
                }
                return adMobInterstitialShared.isLoaded();
            } else if (adType.equals(facebookType)) {
                if (facebookInterstitialShared == null) {
                    return false;
                }
                return facebookInterstitialShared.isAdLoaded();
            } else if (adType.equals(unityType)) {
                // Clears the requestAd Unity fields, then checks the placement that
                // requestAdLogged stored.
                unityGameId = "";
                unityPlacement = "";
                return UnityAds.isReady(lastUnityPlacement);
            } else {
                if (prefs.getBoolean("perennial", false)) {
                    Toast.makeText(appContext, prefs.getString("spouses", empty), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception error) {
            Log.e("larkfield", error.getMessage() + errorSuffix);
            if (prefs.getBoolean("perennial", false)) {
                Toast.makeText(appContext, error.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Shows the preloaded Shared-slot ad. It counts a show for the placement and for the
     * "containing" total, then either waits timer milliseconds on WaitActivity or shows at once.
     * It refuses, toasting "toward" when "perennial" is on, if called from a different activity
     * class than the last request; a null hostActivity throws into the catch.
     */
    public static void showAd(Activity ctx, long timer, String placement) {

        prefs = ctx.getSharedPreferences("dignity", 0);
        // startPrefs keeps this call's handle, because prefs is static and gets reassigned.
        final SharedPreferences startPrefs = prefs;
        // false routes showPendingAd to the Shared slots.
        fromRecords = false;

        try {
            currentActivity = ctx;
            appContext = ctx.getApplicationContext();
            if (!hostActivity.getLocalClassName().equals(currentActivity.getLocalClassName())){
                if (prefs.getBoolean("perennial", false)) {
                    Toast.makeText(appContext, prefs.getString("toward", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }
            shownPlacement = placement;

            // Counts are written before the ad shows, so a cancelled wait or an empty slot still
            // counts as a show.
            SharedPreferences.Editor editor = startPrefs.edit();

            String prefix = "kaushik";
            String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
            String suffix = placement;
            String key = prefix + date + suffix;

            long count = 0;
            count = startPrefs.getLong(key, 0);
            count = count + 1;
            editor.putLong(key, count);

            prefix = "kaushik";
            date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
            suffix = startPrefs.getString("containing", empty);
            String totalKey = prefix + date + suffix;

            long totalCount = 0;
            totalCount = startPrefs.getLong(totalKey, 0);
            totalCount = totalCount + 1;
            editor.putLong(totalKey, totalCount);

            editor.apply();

            prefs = ctx.getSharedPreferences("dignity", 0);

            if (timer != 0) {
                // Show a waiting screen first; the ad follows in handleResult.
                Intent intent = new Intent(appContext, WaitActivity.class);
                // Timer milliseconds go under "sound" and the label under "thats"; WaitActivity
                // reads the same keys.
                intent.putExtra("sound", timer);
                intent.putExtra("thats", prefs.getString("thats", empty));
                // The result returns to currentActivity with requestCode, and only handleResult
                // turns it into a show.
                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                showPendingAd();
            }
        } catch (Exception error) {
            Log.e("larkfield", error.getMessage() + errorSuffix);
            if (startPrefs.getBoolean("perennial", false)) {
                Toast.makeText(appContext, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Runs when a requestAd AdMob ad loads. It counts a show, then shows from the requestAd slots,
     * with no class check; any wait screen is launched from hostActivity.
     */
    public static void recordAndShow(Activity ctx, long timer, String placement) {

        prefs = ctx.getSharedPreferences("dignity", 0);
        final SharedPreferences startPrefs = prefs;
        fromRecords = true;

        try {

            shownPlacement = placement;

            SharedPreferences.Editor editor = startPrefs.edit();

            String prefix = "kaushik";
            String date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
            String suffix = placement;
            String key = prefix + date + suffix;

            long count = 0;
            count = startPrefs.getLong(key, 0);
            count = count + 1;
            editor.putLong(key, count);

            prefix = "kaushik";
            date = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty);
            suffix = startPrefs.getString("containing", empty);
            String totalKey = prefix + date + suffix;

            long totalCount = 0;
            totalCount = startPrefs.getLong(totalKey, 0);
            totalCount = totalCount + 1;
            editor.putLong(totalKey, totalCount);

            editor.apply();

            prefs = ctx.getSharedPreferences("dignity", 0);

            if (timer != 0) {
                // Writes "kanwal" from "offer" before the wait screen; WaitActivity writes the
                // same value again in onCreate.
                prefs.edit().putString("kanwal", prefs.getString("offer", empty)).apply();
                Intent intent = new Intent(hostContext, WaitActivity.class);
                intent.putExtra("sound", timer);
                intent.putExtra("thats", prefs.getString("thats", empty));
                hostActivity.startActivityForResult(intent, requestCode);
            } else {
                showPendingAd();
            }
        } catch (Exception error) {
            if (startPrefs.getBoolean("perennial", false)) {
                Toast.makeText(hostContext, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * AdMob ads are only dereferenced, while Facebook ads are destroyed but stay in their fields.
     * Unity keeps no ad objects here, and a null adType does nothing.
     */
    public static void destroyAds(Activity ctx) {

        final Context toastContext = ctx;

        try {
            if (adType == null) {
            } else if (adType.equals(adMobType)) {
                if (adMobInterstitialShared == null) {
                } else {
                    adMobInterstitialShared = null;
                }
                if (adMobInterstitial == null) {
                } else {
                    adMobInterstitial = null;
                }

            } else if (adType.equals(facebookType)) {
                if (facebookInterstitialShared == null) {
                } else {
                    facebookInterstitialShared.destroy();
                }
                if (facebookInterstitial == null) {
                } else {
                    facebookInterstitial.destroy();
                }
            } else if (adType.equals(unityType)) {
            } else {
                if (prefs.getBoolean("perennial", false)) {
                    Toast.makeText(toastContext, prefs.getString("spouses", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception error) {
            Log.e("larkfield", error.getMessage());
            if (prefs.getBoolean("perennial", false)) {
                Toast.makeText(toastContext, error.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Shows the pending ad only for the wait screen's request code with RESULT_OK; a back press
     * skips the ad even though the show was already counted.
     */
    static void handleResult(int code, int resultCode, Intent data) {
        if (code == requestCode) {
            if (resultCode != Activity.RESULT_OK) {
            } else {
                showPendingAd();
            }
        }
    }

    /**
     * Shows from the slot chosen by adType and fromRecords, storing the "colt" preference under
     * "kanwal" first; an empty AdMob or Facebook slot shows nothing.
     */
    static void showPendingAd() {

        try {

            // Uses whichever prefs handle was assigned last, possibly from another activity.
            SharedPreferences savedPrefs = prefs;
            String shownValue = prefs.getString("colt", empty);

            if (adType.equals(adMobType)) {
                if (fromRecords) {
                    if (adMobInterstitial == null) {
                    } else {
                        savedPrefs.edit().putString("kanwal", shownValue).apply();
                        adMobInterstitial.show();
                    }
                } else {
                    if (adMobInterstitialShared == null) {
                    } else {
                        savedPrefs.edit().putString("kanwal", shownValue).apply();
                        adMobInterstitialShared.show();
                    }
                }
            } else if (adType.equals(facebookType)) {
                if (fromRecords) {
                    if (facebookInterstitial == null) {
                    } else {
                        savedPrefs.edit().putString("kanwal", shownValue).apply();
                        facebookInterstitial.show();
                    }
                } else {
                    if (facebookInterstitialShared == null) {
                    } else {
                        savedPrefs.edit().putString("kanwal", shownValue).apply();
                        facebookInterstitialShared.show();
                    }
                }
            } else if (adType.equals(unityType)) {
                // Unity has no slot to check; the placement string set by the matching request
                // method is passed straight to the SDK.
                if (fromRecords) {
                    savedPrefs.edit().putString("kanwal", shownValue).apply();
                    UnityAds.show(hostActivity, unityPlacement);
                } else {
                    savedPrefs.edit().putString("kanwal", shownValue).apply();
                    UnityAds.show(hostActivity, lastUnityPlacement);
                }
            } else {
                if (prefs.getBoolean("perennial", false)) {
                    Toast.makeText(appContext, prefs.getString("spouses", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception error) {
            Log.e("larkfield", error.getMessage());
            if (prefs.getBoolean("perennial", false)) {
                Toast.makeText(appContext, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
