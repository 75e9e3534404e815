package com.hd.starwallpaper.picture.star.images;

// Parses a comma-separated record of six numbers followed by a label and a text.
public class AdRule {

    long firstNumber;
    long secondNumber;
    long thirdNumber;
    long fourthNumber;
    long fifthNumber;
    long sixthNumber;
    String label;
    String text;
    public AdRule(String inputString) {
        // split drops trailing empty fields, so "1,2,3,4,5,6,a," yields seven parts and takes the
        // zero defaults.
        String[] parts = inputString.split(",");

        if (parts.length<8){
            firstNumber = 0;
            secondNumber = 0;
            thirdNumber = 0;
            fourthNumber = 0;
            fifthNumber = 0;
            sixthNumber = 0;
            label = "";
            text = "";

        }
        else if (isNumeric(parts[0].replace(" ","")) && isNumeric(parts[1].replace(" ","")) && isNumeric(parts[2].replace(" ",""))
                && isNumeric(parts[3].replace(" ","")) && isNumeric(parts[4].replace(" ","")) && isNumeric(parts[5].replace(" ","")))
        {
            // Spaces are removed before parsing, so " 1 2" reads as 12.
            firstNumber = Long.parseLong(parts[0].replace(" ", ""));
            secondNumber = Long.parseLong(parts[1].replace(" ", ""));
            thirdNumber = Long.parseLong(parts[2].replace(" ", ""));
            fourthNumber = Long.parseLong(parts[3].replace(" ", ""));
            fifthNumber = Long.parseLong(parts[4].replace(" ", ""));
            // Zero or negative values are raised to 1, so "-3" becomes 1.
            if (fifthNumber < 1) {
                fifthNumber = 1;
            }
            sixthNumber = Long.parseLong(parts[5].replace(" ", ""));
            // The label is lowercased as well, so " My Tag" becomes "mytag"; the text keeps its
            // case.
            label = parts[6].replace(" ", "").toLowerCase();
            text = parts[7].replace(" ", "");
        } else
        {

            firstNumber = 0;
            secondNumber = 0;
            thirdNumber = 0;
            fourthNumber = 0;
            fifthNumber = 0;
            sixthNumber = 0;
            label = "";
            text = "";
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
