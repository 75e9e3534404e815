/*
 * Runs a rate-or-continue prompt screen whose texts, thresholds and link parts come from the
 * "dignity" preferences and from a JSON AdConfig stored under "hearts". onCreate loads settings
 * and stored counters, decides whether to show the rating bar and whether to collapse to one
 * button, and may request up to two ads for the "hayes" and "noun" placements. The first button
 * (RateClickListener) opens this app's store link, opens a link built from "senmal", or moves on
 * to shubhankar; the second (SecondClickListener) shows a ready ad or closes. The shared "kanwal"
 * preference marks the last active screen: this screen writes its "rally" value on create, on
 * destroy and on each later resume, and onResume finishes unless the marker matches one of its
 * expected values.
 */
package com.hd.starwallpaper.picture.star.images;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class viper extends Activity {
    AdConfig config;
    SharedPreferences abhinav;
    SharedPreferences.Editor inspiron;
    private InterstitialAd manually;
    /**
     * String settings read once in onCreate with empty defaults. ratePlacement, heldPlacement and
     * totalPlacement name the placements whose AdHelper counters drive the prompts; historical,
     * quasim and harishchandra are the "kanwal" markers onResume accepts.
     */
    String passive, harishchandra, gangesh, targets, exporting, ratePlacement,
            heldPlacement, frustrated, totalPlacement, gradual, historical, fictional,
            quasim, brahmadutt, mosaic, finding, cant, thistle,
            shachin, passages, carpenter, remain, designated, nightclub;
    /**
     * stable is the first (rate) button and windsor the second; their captions come from "hanson"
     * and "jagesh".
     */
    Button stable, windsor;
    /**
     * buyers counts onResume calls since onCreate; the rest are counter snapshots taken in
     * onCreate, and managerial and josef are also raised in memory whenever their stored values
     * are raised.
     */
    long buyers, commuter, decor, pachaimani, cloning, does, managerial, josef;
    /**
     * Intent flags parsed from "sequel" (default: the "complied" value) and added to the link
     * intent in RateClickListener.
     */
    int drum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset here so the first onResume after creation is skipped.
        buyers = 0;
        config = new AdConfig();
        abhinav = getSharedPreferences("dignity", 0);
        harishchandra = abhinav.getString("rally", "");
        ratePlacement = abhinav.getString("hayes", "");
        heldPlacement = abhinav.getString("noun", "");
        historical = abhinav.getString("offer", "");
        quasim = abhinav.getString("colt", "");
        mosaic = abhinav.getString("read", "");
        totalPlacement = abhinav.getString("containing", "");
        frustrated = abhinav.getString("payable", "");
        remain = abhinav.getString("superpages", "");
        fictional = abhinav.getString("airfares", "");
        exporting = "";
        brahmadutt = abhinav.getString("altar", "");
        finding = abhinav.getString("conference", "");
        shachin = abhinav.getString("khemprakash", "");
        cant = abhinav.getString("overcome", "");
        passages = abhinav.getString("photoshop", "");
        carpenter = abhinav.getString("species", "");
        gangesh = abhinav.getString("emerge", "");
        targets = abhinav.getString("atoms", "");
        passive = abhinav.getString("spray", "");
        gradual = abhinav.getString("senmal", "");
        thistle = abhinav.getString("poultry", "");
        designated = abhinav.getString("complied", "");
        nightclub = abhinav.getString("rose", "");
        // The value must be a decimal integer, or Integer.parseInt throws NumberFormatException
        // and onCreate fails.
        drum = Integer.parseInt(abhinav.getString("sequel", designated));

        // Records this screen's "rally" marker under "kanwal", which onResume accepts as its own.
        SharedPreferences sp = getSharedPreferences("dignity", 0);
        SharedPreferences.Editor spe = sp.edit();
        spe.putString("kanwal", harishchandra).apply();

        String json = abhinav.getString("hearts", exporting);
        // myth31 and myth32 are the rule strings handed to AdRule for the two ad prompts;
        // executed, grey and inequality feed the button logic below.
        AdConfig hearts = new Gson().fromJson(json, AdConfig.class);
        // The first two counters and the next two are only ever used as sums below. "universal"
        // counts store opens from RateClickListener, and "kangaroo" counts how often the single-button
        // layout was shown.
        commuter = abhinav.getLong("hundreds", ((long) 0));
        decor = abhinav.getLong("marriages", ((long) 0));
        pachaimani = abhinav.getLong("tool", ((long) 0));
        cloning = abhinav.getLong("assumes", ((long) 0));
        does = abhinav.getLong("suggest", ((long) 0));
        managerial = abhinav.getLong("universal", ((long) 0));
        josef = abhinav.getLong("kangaroo", ((long) 0));
        // The layout is set only after the settings are read, and every findViewById call follows
        // it.
        setContentView(R.layout.that);

        stable = findViewById(R.id.greensboro);
        stable.setText(abhinav.getString("hanson", exporting));
        windsor = findViewById(R.id.gala);
        windsor.setText(abhinav.getString("jagesh", exporting));
        stable.setOnClickListener(new RateClickListener());
        windsor.setOnClickListener(new SecondClickListener());

        final Button cbc = findViewById(R.id.downstream);
        RatingBar misty = findViewById(R.id.misty);
        // The rating bar starts hidden and is shown only in the rating branch below.
        misty.setVisibility(View.GONE);
        // cbc closes the screen with no other effect.
        cbc.setOnClickListener(new CloseClickListener());

        if (hearts.myth31 == null) {
            hearts.myth31 = "";
        }
        // AdHelper.init must precede the counter calls that follow.
        AdHelper.init(this);
        AdRule rule = new AdRule(hearts.myth31);

        // Computed once so the rating decision and the later ad request use the same answer; the
        // request itself waits until the views are filled.
        boolean startAdDue;
        if (AdHelper.getShowCount(viper.this, ratePlacement) < rule.showLimit && AdHelper.getClickCount(viper.this, ratePlacement) < rule.clickLimit && abhinav.getLong("universal", ((long) 0)) < 1 && abhinav.getBoolean("levels", false) && AdHelper.shouldShowAd(viper.this, ratePlacement, rule.start, rule.frequency, rule.maximum)) {
            startAdDue = true;
        } else {
            startAdDue = false;
        }
        // Zero, to compare show counts against.
        long can = 0;
        // The rating view appears only when totalPlacement's show count is exactly 0, the first
        // prompt is not due, "universal" is below 1, and "kangaroo" is below 5.
        if ((AdHelper.getShowCount(viper.this, totalPlacement) == can) && (startAdDue == false)
                && (managerial < 1) && (josef < 5)) {
            ((TextView) findViewById(R.id.retention)).setText(abhinav.getString("eric", exporting));

            misty.setVisibility(View.VISIBLE);
            // Re-reads "hearts", replacing the earlier parse, so the checks below and the later
            // secondRule use this copy.
            json = abhinav.getString("hearts", exporting);
            hearts = new Gson().fromJson(json, AdConfig.class);
            if (hearts.myth32 == null) {
                hearts.myth32 = "";
            }
            new AdRule(hearts.myth32);
            // Since && binds tighter than ||, this reads (A && B && C) || (D && E). Inside this
            // branch the show count is already 0, so A holds and the first part needs
            // commuter+decor above executed and grey equal to the "rose" value. Example:
            // pachaimani+cloning = 16 and commuter+decor = 2 satisfy the second part whatever the
            // config holds.
            if (((!abhinav.getBoolean("levels", false)) || (AdHelper.getShowCount(viper.this, totalPlacement) == can)) && ((commuter + decor) > hearts.executed)
                    && (hearts.grey.equals(nightclub))
                    || ((pachaimani + cloning) > 15)
                    && ((commuter + decor) > 1)) {
                // Hide the second button and center the remaining one.
                ((Button) findViewById(R.id.gala)).setVisibility(View.GONE);
                Button butt = (Button) findViewById(R.id.greensboro);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) butt.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                butt.setLayoutParams(params);
                // Persists the one-button count and mirrors it in josef; once it reaches 5, later
                // onCreate calls no longer enter the rating branch and RateClickListener skips the
                // store branch.
                inspiron = abhinav.edit();
                inspiron.putLong("kangaroo", 1 + (abhinav.getLong("kangaroo", ((long) 0))));
                inspiron.apply();
                abhinav = getSharedPreferences("dignity", 0);
                josef = josef + 1;
            }
        } else {
            ((TextView) findViewById(R.id.retention)).setText(abhinav.getString("predictive", exporting));
        }

        ((TextView) findViewById(R.id.nail)).setText(abhinav.getString("scotia", exporting));
        ((TextView) findViewById(R.id.interpret)).setText(abhinav.getString("consulting", exporting));

        // The first ad is requested only now, after all views are set.
        if (startAdDue == true) {
            AdHelper.setAdType(rule.adType);
            AdHelper.requestAd(rule.adUnit, this, rule.delay, ratePlacement);
        }
        if (hearts.myth32 == null) {
            hearts.myth32 = "";
        }
        // Built from the same myth32 string, after the null replacement above.
        AdRule secondRule = new AdRule(hearts.myth32);

        // Unlike the first rule, this one skips shouldShowAd. Both prompts can fire in a single
        // onCreate.
        if (AdHelper.getShowCount(viper.this, heldPlacement) < secondRule.showLimit && AdHelper.getClickCount(viper.this, heldPlacement) < secondRule.clickLimit && abhinav.getLong("universal", ((long) 0)) < 1 && abhinav.getBoolean("levels", false)) {
            AdHelper.setAdType(secondRule.adType);
            // requestAdLogged takes no delay, unlike requestAd.
            AdHelper.requestAdLogged(secondRule.adUnit, this, heldPlacement);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves "kanwal" set to this screen's marker when it is destroyed.
        SharedPreferences sp = getSharedPreferences("dignity", 0);
        SharedPreferences.Editor spe = sp.edit();
        spe.putString("kanwal", harishchandra).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // buyers is 1 on the first resume after onCreate.
        buyers++;
        // Only react when returning to this screen, not on the first resume.
        if (buyers > 1) {
            boolean checkDetect;
            // First match wins: the "offer" value, then the "colt" value (only when AdHelper.shownPlacement
            // equals the "hayes" value), then this screen's own "rally" value. Any other marker
            // closes the screen.
            if (getSharedPreferences("dignity", 0).getString("kanwal", "").equals(historical)) {
                checkDetect = true;
            } else if (getSharedPreferences("dignity", 0).getString("kanwal", "").equals(quasim)) {
                if (AdHelper.shownPlacement.equals(ratePlacement)) {
                    checkDetect = true;
                } else {
                    checkDetect = false;
                }
            } else if (getSharedPreferences("dignity", 0).getString("kanwal", "").equals(harishchandra)) {
                checkDetect = true;
            } else {
                checkDetect = false;
            }
            // The rule is re-read on each resume, so changes to "hearts" since onCreate apply
            // here.
            if (checkDetect == true) {
                String json = abhinav.getString("hearts", exporting);
                AdConfig hearts = new Gson().fromJson(json, AdConfig.class);
                if (hearts.myth32 == null) {
                    hearts.myth32 = "";
                }
                AdRule rule = new AdRule(hearts.myth32);
                if (AdHelper.getShowCount(viper.this, heldPlacement) < rule.showLimit && AdHelper.getClickCount(viper.this, heldPlacement) < rule.clickLimit && abhinav.getLong("universal", ((long) 0)) < 1 && abhinav.getBoolean("levels", false)) {
                    if (AdHelper.isAdReady(viper.this)) {
                        // When isAdReady is true, the prompt appears only if AdHelper.currentPlacement differs from
                        // heldPlacement, and destroyAds runs before it.
                        if (!AdHelper.currentPlacement.equals(heldPlacement)) {
                            AdHelper.destroyAds(viper.this);
                            AdHelper.setAdType(rule.adType);
                            AdHelper.requestAdLogged(rule.adUnit, this, heldPlacement);
                        }
                    } else {
                        // With no ad ready, a new request is made for heldPlacement directly.
                        AdHelper.setAdType(rule.adType);
                        AdHelper.requestAdLogged(rule.adUnit, this, heldPlacement);
                    }
                }
            }
            // Either way "kanwal" is reset to the "rally" value so the next resume compares
            // against this screen's marker; only the no-match case also finishes.
            if (checkDetect == false) {
                SharedPreferences sp = getSharedPreferences("dignity", 0);
                SharedPreferences.Editor spe = sp.edit();
                spe.putString("kanwal", harishchandra).apply();
                finish();
            } else {
                SharedPreferences sp = getSharedPreferences("dignity", 0);
                SharedPreferences.Editor spe = sp.edit();
                spe.putString("kanwal", harishchandra).apply();
            }
        }
    }

    // Opens the link in the preferred store app if it is installed, otherwise as a web URL.
    public void openStoreLink(Context cntx, String dbs) {
        // Same link logic as shubhankar.openStoreLink, using this screen's "atoms", "airfares" and
        // "spray" values; RateClickListener passes getPackageName() as the suffix.
        Intent storeAppIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(targets + dbs));
        PackageManager manager = cntx.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(storeAppIntent, 0);
        boolean found = false;

        for (ResolveInfo info : infos) {
            if (info.activityInfo.applicationInfo.packageName.equals(fictional)) {
                ActivityInfo activity = info.activityInfo;
                ComponentName componentName = new ComponentName(
                        activity.applicationInfo.packageName, activity.name);
                storeAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                storeAppIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                storeAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                storeAppIntent.setComponent(componentName);
                cntx.startActivity(storeAppIntent);
                found = true;
                break;
            }
        }
        if (!found) {
            // Any ActivityNotFoundException from this start reaches the caller.
            String url = passive + dbs;
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            cntx.startActivity(i);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results go only to AdHelper.handleResult; super is not called.
        AdHelper.handleResult(requestCode, resultCode, data);
    }

    class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only closes the screen.
            finish();
        }
    }

    class SecondClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The rule is read at click time, so it reflects the current "hearts" value.
            String json = abhinav.getString("hearts", exporting);
            AdConfig hearts = new Gson().fromJson(json, AdConfig.class);
            if (hearts.myth32 == null) {
                hearts.myth32 = "";
            }
            AdRule rule = new AdRule(hearts.myth32);
            // Opens showAd only when all five checks pass and isAdReady is true; every other outcome
            // closes the screen.
            if (AdHelper.getShowCount(viper.this, heldPlacement) < rule.showLimit && AdHelper.getClickCount(viper.this, heldPlacement) < rule.clickLimit && abhinav.getLong("universal", ((long) 0)) < 1 && abhinav.getBoolean("levels", false) && AdHelper.shouldShowAd(viper.this, heldPlacement, rule.start, rule.frequency, rule.maximum)) {
                if (AdHelper.isAdReady(viper.this)) {
                    // This is the only path of this listener that does not call finish.
                    AdHelper.showAd(viper.this, rule.delay, heldPlacement);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    class RateClickListener implements View.OnClickListener {
        AdConfig storedConfig;

        /**
         * storedConfig is parsed once, when the listener is created in onCreate, so later changes
         * to "hearts" are not seen by its clicks.
         */
        private RateClickListener() {
            storedConfig = new Gson().fromJson(abhinav.getString("hearts", exporting), AdConfig.class);
        }

        @Override
        public void onClick(View v) {
            long can = 0;
            // The "universal" count rises only if openStoreLink returns without throwing. If no
            // handler exists, the screen closes and nothing is counted.
            if ((AdHelper.getShowCount(viper.this, totalPlacement) == can) && (managerial < 1)
                    && (josef < 5)) {
                try {
                    openStoreLink(viper.this, getPackageName());
                    inspiron = abhinav.edit();
                    inspiron.putLong("universal", 1 + (abhinav.getLong("universal", ((long) 0))));
                    inspiron.apply();
                    abhinav = getSharedPreferences("dignity", 0);
                    managerial = managerial + 1;
                } catch (android.content.ActivityNotFoundException e) {
                    finish();
                }
            } else if (((((commuter + decor) % 2) == 0) && (storedConfig.inequality.toLowerCase().equals(frustrated)))
                    || (storedConfig.inequality.toLowerCase().equals(remain))) {
                // Reached when the store branch is skipped, and only if inequality, lower-cased,
                // equals the "superpages" value, or equals the "payable" value while
                // commuter+decor is even; e.g. a sum of 4 accepts either value, a sum of 3 only
                // the "superpages" one.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(gradual + abhinav.getString("atlanta", exporting)));
                // drum is applied as raw intent flags.
                intent.addFlags(drum);
                try {
                    // "kanwal" is set to the "read" value before the link opens, so on return
                    // onResume keeps this screen only if that value matches one of its markers.
                    SharedPreferences sp = getSharedPreferences("dignity", 0);
                    SharedPreferences.Editor spe = sp.edit();
                    spe.putString("kanwal", mosaic).apply();
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    finish();
                }
            } else {
                // Every remaining case moves on to shubhankar without finishing this screen.
                Intent i = new Intent(viper.this, shubhankar.class);
                startActivity(i);
            }
        }
    }
}
