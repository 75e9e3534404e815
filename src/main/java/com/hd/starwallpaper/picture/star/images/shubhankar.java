/*
 * Shows a screen of eight app cards whose titles, labels and link suffixes all come from the
 * "dignity" SharedPreferences, and may request one ad for this screen's placement. onCreate reads
 * string settings into fields once, stores the "languages" value under "kanwal", fills the views,
 * and wires each card so a tap calls openStoreLink with that card's suffix. openStoreLink builds a
 * URI from the "atoms" prefix and starts it in the activity of the "airfares" package if one
 * resolves, otherwise it opens the "spray" prefix plus the suffix as a plain view intent. The
 * options menu shares the "spray" prefix plus this app's package name, and activity results go to
 * AdHelper.handleResult.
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
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class shubhankar extends Activity {
    /**
     * The "dignity" preferences, opened with mode 0 (MODE_PRIVATE) in onCreate; every setting on
     * this screen is read from it.
     */
    SharedPreferences abhinav;
    SharedPreferences.Editor inspiron;
    /**
     * Filled once in onCreate from string settings with empty defaults: placement names the ad
     * placement, targets and passive are the app-link and web-link prefixes that openStoreLink
     * puts before the suffix, and fictional is the package whose activity is preferred.
     */
    String daemon, placement, targets, passive, gradual, thistle, fictional, status;
    /**
     * exporting is the empty default for every getString lookup and must be set before the first
     * read; moreover holds the MIME type for the share intent.
     */
    String exporting, moreover;

    /**
     * Closes the screen; a public method taking a View matches the signature Android needs for an
     * onClick handler named in a layout.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.handset);

        // The "ryna" view closes the screen, just as exits does.
        findViewById(R.id.ryna).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Every lookup below passes exporting as its default, so it is assigned before the first
        // getString.
        abhinav = getSharedPreferences("dignity", 0);
        exporting = "";
        daemon = abhinav.getString("languages", exporting);
        placement = abhinav.getString("montserrat", exporting);
        targets = abhinav.getString("atoms", exporting);
        passive = abhinav.getString("spray", exporting);
        gradual = abhinav.getString("senmal", exporting);
        thistle = abhinav.getString("poultry", exporting);
        fictional = abhinav.getString("airfares", exporting);
        moreover = abhinav.getString("walking", exporting);
        status = abhinav.getString("hilary", exporting);

        // Stores the "languages" value under "kanwal"; viper.onResume compares "kanwal" against
        // its own markers to decide whether to stay open. apply updates the in-memory map at once
        // and writes to disk in the background.
        SharedPreferences sp = getSharedPreferences("dignity", 0);
        SharedPreferences.Editor spe = sp.edit();
        spe.putString("kanwal", daemon).apply();

        ((TextView) findViewById(R.id.epidemic)).setText(abhinav.getString("hoped", exporting));
        ((TextView) findViewById(R.id.mira)).setText(abhinav.getString("outer", exporting));
        ((TextView) findViewById(R.id.malaya)).setText(abhinav.getString("rebels", exporting));

        // Each card repeats the same pattern: a title, the shared "rebels" label, and a click that
        // passes a per-card preference value to openStoreLink as the link suffix. All values are read
        // at click time, so later preference changes are seen.
        findViewById(R.id.falcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStoreLink(shubhankar.this, abhinav.getString("commander", exporting));
            }
        });
        ((TextView) findViewById(R.id.stephan)).setText(abhinav.getString("defect", exporting));
        ((TextView) findViewById(R.id.thrice)).setText(abhinav.getString("rebels", exporting));
        findViewById(R.id.lawrence).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStoreLink(shubhankar.this, abhinav.getString("average", exporting));
            }
        });
        ((TextView) findViewById(R.id.aquarium)).setText(abhinav.getString("cavalier", exporting));
        ((TextView) findViewById(R.id.irony)).setText(abhinav.getString("rebels", exporting));
        findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStoreLink(shubhankar.this, abhinav.getString("punjab", exporting));
            }
        });

        ((TextView) findViewById(R.id.xhtml)).setText(abhinav.getString("asserted", exporting));
        ((TextView) findViewById(R.id.relative)).setText(abhinav.getString("rebels", exporting));
        findViewById(R.id.vikings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStoreLink(shubhankar.this, abhinav.getString("navaneetnavnit", exporting));
            }
        });

        ((TextView) findViewById(R.id.under)).setText(abhinav.getString("weymouth", exporting));
        ((TextView) findViewById(R.id.each)).setText(abhinav.getString("rebels", exporting));
        findViewById(R.id.trivid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStoreLink(shubhankar.this, abhinav.getString("kentucky", exporting));
            }
        });

        ((TextView) findViewById(R.id.campus)).setText(abhinav.getString("tertiary", exporting));
        ((TextView) findViewById(R.id.millennium)).setText(abhinav.getString("rebels", exporting));
        findViewById(R.id.chaarudatt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStoreLink(shubhankar.this, abhinav.getString("bhaskar", exporting));
            }
        });

        ((TextView) findViewById(R.id.backstage)).setText(abhinav.getString("showcase", exporting));
        ((TextView) findViewById(R.id.blade)).setText(abhinav.getString("rebels", exporting));
        findViewById(R.id.gull).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStoreLink(shubhankar.this, abhinav.getString("worker", exporting));
            }
        });

        ((TextView) findViewById(R.id.eka)).setText(abhinav.getString("recover", exporting));
        ((TextView) findViewById(R.id.handheld)).setText(abhinav.getString("rebels", exporting));
        findViewById(R.id.ontology).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStoreLink(shubhankar.this, abhinav.getString("oldsmobile", exporting));
            }
        });
        // The root layout gets a fixed black background set in code, whatever the layout file
        // says.
        findViewById(R.id.mainLL).setBackgroundColor(Color.rgb(0, 0, 0));
        // Requires "hearts" to hold an AdConfig JSON object; only a null myth41 is replaced with an
        // empty string.
        AdConfig hearts = new Gson().fromJson(abhinav.getString("hearts", exporting), AdConfig.class);
        if (hearts.myth41 == null) {
            hearts.myth41 = "";
        }
        // AdHelper.init runs before any AdHelper counter lookup below.
        AdHelper.init(this);
        // The AdRule parsed from myth41 supplies the limits, the start/frequency/maximum schedule,
        // the ad type, the unit and the delay used below.
        AdRule rule = new AdRule(hearts.myth41);
        // All five checks must pass: both AdHelper counts for placement under the rule's limits,
        // "universal" still below 1, "levels" true, and shouldShowAd accepting the rule's three values.
        // Because && short-circuits, shouldShowAd runs only when the first four pass.
        if (AdHelper.getShowCount(shubhankar.this, placement) < rule.showLimit && AdHelper.getClickCount(shubhankar.this, placement) < rule.clickLimit && abhinav.getLong("universal", ((long) 0)) < 1 && abhinav.getBoolean("levels", false) && AdHelper.shouldShowAd(shubhankar.this, placement, rule.start, rule.frequency, rule.maximum)) {
            // The ad type is set before requestAd, which also receives the rule's delay and this
            // screen's placement.
            AdHelper.setAdType(rule.adType);
            AdHelper.requestAd(rule.adUnit, this, rule.delay, placement);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the "fortunate" menu, which supplies the action_share item handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.fortunate, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case R.id.action_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the "spray" value with this package name appended, the same
                // prefix openStoreLink uses for its web fallback. The MIME type comes from "walking".
                sendIntent.putExtra(Intent.EXTRA_TEXT, passive + getPackageName());
                sendIntent.setType(moreover);
                startActivity(sendIntent);
                return true;
            default:
                // Any other item falls through to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Opens the link in the preferred store app if it is installed, otherwise as a web URL.
    public void openStoreLink(Context cntx, String dbs) {
        // Example: with "atoms" = P and suffix S the app intent targets P+S; if no activity of the
        // "airfares" package can open it, the fallback opens the "spray" value followed by S.
        Intent storeAppIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(targets + dbs));
        PackageManager manager = cntx.getPackageManager();
        // With flags 0 this lists every activity that can view the URI; the loop picks the first
        // one whose package equals the "airfares" value.
        List<ResolveInfo> infos = manager.queryIntentActivities(storeAppIntent, 0);
        boolean found = false;

        for (ResolveInfo info : infos) {
            if (info.activityInfo.applicationInfo.packageName.equals(fictional)) {
                ActivityInfo activity = info.activityInfo;
                ComponentName componentName = new ComponentName(
                        activity.applicationInfo.packageName, activity.name);
                // NEW_TASK is needed when cntx is not an Activity; RESET_TASK_IF_NEEDED and
                // CLEAR_TOP reuse and reset an existing task of that app rather than stacking
                // another copy on it.
                storeAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                storeAppIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                storeAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Naming the component makes the intent explicit, so no app chooser is shown.
                storeAppIntent.setComponent(componentName);
                cntx.startActivity(storeAppIntent);
                found = true;
                // Stops at the first match so only one activity is started and the fallback is
                // skipped.
                break;
            }
        }
        if (!found) {
            // Nothing here catches ActivityNotFoundException; viper.RateClickListener catches it around
            // its call.
            String url = passive + dbs;
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            cntx.startActivity(i);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to AdHelper.handleResult; super is not called.
        AdHelper.handleResult(requestCode, resultCode, data);
    }
}
