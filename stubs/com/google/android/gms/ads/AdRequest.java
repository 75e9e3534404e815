// Stand-in for the AdMob ad request of Google Mobile Ads: the stand-in InterstitialAd needs no targeting.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
