/*
 * Checks how AdRule turns a comma-separated record into its limits, timing values, ad type and ad
 * unit. It covers a full record, records that fall back to all-zero fields, and the floor on
 * frequency.
 */
package com.hd.starwallpaper.picture.star.images;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdRuleTest {

    @Test
    public void aFullRecordParsesWithTheLabelLowercasedAndTheTextKept() {
        AdRule rule = new AdRule("5, 3,250,2,4,1000, Ad Mob ,Unit-A");

        assertEquals(5, rule.showLimit);
        assertEquals(3, rule.clickLimit);
        assertEquals(250, rule.delay);
        assertEquals(2, rule.start);
        assertEquals(4, rule.frequency);
        assertEquals(1000, rule.maximum);
        assertEquals("admob", rule.adType);
        assertEquals("Unit-A", rule.adUnit);
    }

    @Test
    public void aShortOrNonNumericRecordGivesARuleThatAllowsNothing() {
        // Each record fails a different way: empty, only seven fields, a letter in field 1, 3 or 4
        // (counting from 0), or a maximum of just a space, which becomes empty once spaces are
        // removed and so fails isNumeric. The record is the assertion message, so a failure names
        // its input.
        for (String record : new String[]{"", "5,3,0,0,1,1000,admob", "5,x,0,0,1,1000,admob,unit",
                "5,3,0,x,1,1000,admob,unit", "5,3,0,0,x,1000,admob,unit", "5,3,0,0,1, ,admob,unit"}) {
            AdRule rule = new AdRule(record);
            assertEquals(record, 0, rule.showLimit);
            assertEquals(record, 0, rule.clickLimit);
            assertEquals(record, "", rule.adType);
        }
    }

    @Test
    public void aFrequencyBelowOneIsRaisedToOne() {
        assertEquals(1, new AdRule("1,1,0,0,0,5,admob,unit").frequency);
        assertEquals(1, new AdRule("1,1,0,0,-3,5,admob,unit").frequency);
    }
}
