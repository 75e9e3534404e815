/*
 * Full-screen wait screen that shows centred white text for a given number of milliseconds, then
 * finishes with RESULT_OK so that AdHelper.handleResult shows the pending ad. The delay comes from
 * the "sound" extra and the text from "thats", both put there by AdHelper's show methods.
 */
package com.hd.starwallpaper.picture.star.images;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WaitActivity extends Activity {

    /**
     * Extra name for the result intent, read from the "france" preference.
     */
    String resultKey;
    SharedPreferences prefs;
    Bundle extras;
    long duration;
    String text;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        // Without extras the delay is 0, so no timer runs and the screen stays until it is closed
        // another way, which returns RESULT_CANCELED.
        if (extras == null) {
            duration = 0;
            text = "";
        } else {
            // A missing "sound" extra reads as 0, with the same effect as having no extras.
            duration = extras.getLong("sound");
            text = extras.getString("thats");
        }
        prefs = getSharedPreferences("dignity", 0);
        resultKey = prefs.getString("france", "");
        prefs.edit().putString("kanwal", prefs.getString("offer", "")).apply();
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout layout = new RelativeLayout(this);
        TextView label = new TextView(this);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        label.setTextColor(0xFFFFFFFF);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(label, params);
        setContentView(layout);
        if (duration > 0) {
            // Close after the given delay and report success to the caller.
            timer = new CountDownTimer(duration, duration) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    Intent result = new Intent();
                    result.putExtra(resultKey, "");
                    setResult(RESULT_OK, result);
                    finish();
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from calling setResult and finish after the screen is gone,
        // such as when the user leaves early.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
