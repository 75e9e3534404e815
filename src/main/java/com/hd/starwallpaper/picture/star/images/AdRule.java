package com.hd.starwallpaper.picture.star.images;

// Parses an ad rule record: the day's show and click limits, the wait delay in ms, the start,
// frequency and maximum for AdHelper.shouldShowAd, then the ad type and the ad unit.
public class AdRule {

    long showLimit;
    long clickLimit;
    long delay;
    long start;
    long frequency;
    long maximum;
    String adType;
    String adUnit;
    public AdRule(String inputString) {
        // split drops trailing empty fields, so "1,2,3,4,5,6,a," yields seven parts and takes the
        // zero defaults.
        String[] parts = inputString.split(",");

        if (parts.length<8){
            showLimit = 0;
            clickLimit = 0;
            delay = 0;
            start = 0;
            frequency = 0;
            maximum = 0;
            adType = "";
            adUnit = "";

        }
        else if (isNumeric(parts[0].replace(" ","")) && isNumeric(parts[1].replace(" ","")) && isNumeric(parts[2].replace(" ",""))
                && isNumeric(parts[3].replace(" ","")) && isNumeric(parts[4].replace(" ","")) && isNumeric(parts[5].replace(" ","")))
        {
            // Spaces are removed before parsing, so " 1 2" reads as 12.
            showLimit = Long.parseLong(parts[0].replace(" ", ""));
            clickLimit = Long.parseLong(parts[1].replace(" ", ""));
            delay = Long.parseLong(parts[2].replace(" ", ""));
            start = Long.parseLong(parts[3].replace(" ", ""));
            frequency = Long.parseLong(parts[4].replace(" ", ""));
            // Zero or negative values are raised to 1, so "-3" becomes 1.
            if (frequency < 1) {
                frequency = 1;
            }
            maximum = Long.parseLong(parts[5].replace(" ", ""));
            // The ad type is lowercased as well, so " Ad Mob" becomes "admob"; the ad unit keeps its
            // case.
            adType = parts[6].replace(" ", "").toLowerCase();
            adUnit = parts[7].replace(" ", "");
        } else
        {

            showLimit = 0;
            clickLimit = 0;
            delay = 0;
            start = 0;
            frequency = 0;
            maximum = 0;
            adType = "";
            adUnit = "";
        }
    }public boolean isNumeric(String str) {
        // False for empty input and for values outside the long range.
        try {
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }

    }
}
